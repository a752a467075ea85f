/*
 * A floating ImageView that switches the camera flash on a single tap and follows the finger when
 * dragged. onTouchEvent records the raw screen coordinates of every touch, then hands the event to
 * a GestureDetector. Taps reach onSingleTapUp, which opens or releases the camera. Scrolls reach
 * updatePosition, which moves the window using layout params shared through the application
 * object. The camera object is released by a second tap or when the view leaves its window.
 */
package com.brinedor.flashlight.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brinedor.flashlight.FlashlightApplication;
import com.brinedor.flashlight.MainActivity;
import com.brinedor.flashlight.R;
import com.brinedor.flashlight.utils.CameraFlashHelper;

public class MyFloatView extends ImageView {

    private boolean flashOn = false;

    private Camera.Parameters cameraParams;

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;
    private float screenWidth;
    private float screenHeight;

    private Camera camera;
    private float touchRawY;
    private float touchRawX;

    private GestureDetector gestureDetector;

    public MyFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // These params come from the application object, not from here, so updatePosition moves
        // the view with that same shared instance.
        layoutParams = ((FlashlightApplication) getContext().getApplicationContext()).getLayoutParams();
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        setImageResource(R.drawable.icon_flashlight_off);
        // Screen size is read once, at construction. updatePosition measures the window offsets
        // from these edges.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    private class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        /**
         * 点击切换闪光灯
         */
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // State and icon flip before any camera call. If lighting fails (e.g. the camera is
            // held by another app), they flip back to off so the next tap tries again.
            flashOn = !flashOn;
            if (flashOn) {
                setImageResource(R.drawable.icon_flashlight_on);
                try {
                    MainActivity.releaseCamera();
                    // If this view already opened the camera it is reused. Otherwise the camera is
                    // opened and its parameters are cached for the flash helper calls.
                    if (camera == null) {
                        camera = Camera.open();
                        cameraParams = camera.getParameters();
                    }
                    CameraFlashHelper.turnOnFlash(cameraParams, camera);
                } catch (Exception e) {
                    e.printStackTrace();
                    flashOn = false;
                    setImageResource(R.drawable.icon_flashlight_off);
                }
            } else {
                setImageResource(R.drawable.icon_flashlight_off);
                try {
                    // Once the flash is off, the camera is stopped, its callback cleared and the
                    // camera released. The field is then nulled so the next tap to on opens it
                    // afresh.
                    CameraFlashHelper.turnOffFlash(cameraParams, camera);
                    if (camera != null) {
                        camera.stopPreview();
                        camera.setPreviewCallback(null);
                        camera.release();
                        camera = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            // Each scroll step moves the window to the latest raw touch point stored by
            // onTouchEvent.
            updatePosition();
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The raw coordinates must be stored before the detector runs, because onScroll, called
        // from inside it, reads them through updatePosition.
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        Log.i("currP", "currX" + touchRawX + "====currY" + touchRawY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so move and up events keep arriving and the
        // detector can see taps and scrolls.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching releases the camera the same way a tap to off does. flashOn and the icon are
        // not reset here.
        super.onDetachedFromWindow();
        try {
            CameraFlashHelper.turnOffFlash(cameraParams, camera);
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
            }
        }
    }

    private void updatePosition() {
        // x and y are the distances from the touch point to the right and bottom screen edges. On
        // a 1080 by 1920 screen, a touch at (1000, 300) gives x 80 and y 1620.
        layoutParams.x = (int) (screenWidth - (touchRawX));
        layoutParams.y = (int) (screenHeight - (touchRawY));
        windowManager.updateViewLayout(MyFloatView.this, layoutParams);
        // The stored point is cleared after use. The next touch event sets it again before the
        // detector can call this once more.
        touchRawX = 0;
        touchRawY = 0;
    }
}
