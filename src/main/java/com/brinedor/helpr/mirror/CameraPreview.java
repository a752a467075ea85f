/*
 * Hosts a single SurfaceView that shows the camera preview. setCamera picks the preview size
 * nearest the screen, reports it through PreviewSizeCallback, starts the preview and attaches the
 * surface. onLayout centers the surface, and the surface callbacks reattach or stop the preview as
 * the surface comes and goes. The previewing flag is shared between setCamera and stopPreviewing
 * so the preview is stopped at most once.
 */
package com.brinedor.helpr.mirror;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.List;

class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

    private final String logTag = "Preview";
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    List<Size> supportedSizes;
    Camera camera;
    Size layoutSize;
    public Size previewSize = null;
    private PreviewSizeCallback sizeCallback;
    private boolean previewing = false;


    public CameraPreview(Context context, PreviewSizeCallback cb) {
        super(context);
        sizeCallback = cb;

        surfaceView = new SurfaceView(context);
        addView(surfaceView);

        // 设置监听surfaceView状态的回调函数。
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Older platforms need push buffers for camera preview; newer ones set this automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * A null camera only drops the reference. Parameters are set before startPreview so the chosen
     * preview size takes effect.
     */
    public void setCamera(Camera c){
        camera = c;
        if (camera != null) {
            supportedSizes = camera.getParameters().getSupportedPreviewSizes();
            configureParameters();
            camera.startPreview();
            // Lets surfaceDestroyed know a preview is running and must be stopped.
            previewing = true;
            try {
                c.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                Log.e(logTag, "IOException caused by setPreviewDisplay()", e);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Under an exact spec the view takes the parent's size.
        final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        if (changed && getChildCount() > 0){
            final View child = getChildAt(0);
            final int width = r - l;
            final int height = b - t;

            // Defaults swap the view's own sides, so the ratios are equal and the child fills the
            // whole view.
            int previewWidth = height;
            int previewHeight = width;
            if (layoutSize != null) {
                // 交换两个边界，因为我们已经翻转了摄像头的方向。
                previewHeight = layoutSize.height;
                previewWidth = layoutSize.width;
            }

            // Cross-multiplies to compare the aspect ratios without division. Example: a 1200x1600
            // view with previewWidth 1600 and previewHeight 900 gives 1,920,000 > 1,440,000, so
            // the child is 900 wide, placed at 150..1050.
            if (width * previewWidth > height * previewHeight) {

                final int scaledChildWidth = previewHeight * height / previewWidth;
                child.layout((width - scaledChildWidth) / 2, 0,
                        (width + scaledChildWidth) / 2, height);
            } else {

                final int scaledChildHeight = previewWidth * width / previewHeight;
                child.layout(0, (height - scaledChildHeight) / 2,
                        width, (height + scaledChildHeight) / 2);
            }
        }
    }

    /**
     * Reattaches the camera when a new surface appears, for example after the activity returns
     * from the background.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        System.out.println("camera_surface,created!");
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            Log.e(logTag, "IOException caused by setPreviewDisplay()", e);

        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        System.out.println("camera_surface,destroyed!");
        try {
            // Any exception here is ignored.
            stopPreviewing();
        }catch (Exception e){

        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        System.out.println("camera_surface,changed!");
    }

    // 找到最接近屏幕尺寸的相机预览分辨率。
    public Size findOptimalSize(List<Size> sizes, int width, int height){
        final double minDiff = 0.05;
        Size optimalSize = null;
        double diff = Double.MAX_VALUE;
        double targetRatio = (double) width / height;
        if (sizes == null) return optimalSize;

        // 尝试找一个与目标尺寸最匹配的大小。
        for (Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // First pass: only sizes within 0.05 of the target ratio, taking the closest height.
            if (Math.abs(ratio - targetRatio) > minDiff) continue;
            if (Math.abs(size.height - height) < diff) {
                optimalSize = size;
                diff = Math.abs(size.height - height);
            }
        }

        // 找到与当前目标纵横比最匹配的大小。
        if (optimalSize == null){
            double ratioDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) > ratioDiff || ratio <= 1.0) continue;
                // A closer ratio wins; an equal ratio wins only with a closer height.
                if (Math.abs(ratio - targetRatio) < ratioDiff || Math.abs(size.height - height) < diff) {
                    optimalSize = size;
                    ratioDiff = Math.abs(ratio - targetRatio);
                    diff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;
    }

    private void configureParameters(){
        Parameters p = camera.getParameters();
        // Exposure compensation 0 is the neutral value.
        p.setExposureCompensation(0);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        // Screen height and width are passed swapped to match the camera's landscape sizes.
        previewSize = findOptimalSize(p.getSupportedPreviewSizes(), screenHeight, screenWidth);
        //Setting preview size on Camera object
        if (previewSize != null) {
            p.setPreviewSize(previewSize.width, previewSize.height);
            // The layout is resized before setParameters; with no match the camera keeps its
            // current preview size and the callback is skipped.
            sizeCallback.onSizeSelected(previewSize);
        }

        camera.setParameters(p);
    }

    private void stopPreviewing(){
        // The guard makes repeated calls no-ops until setCamera starts a preview again.
        if (previewing){
            previewing = false;
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
        }
    }

    public interface PreviewSizeCallback{
        void onSizeSelected(Camera.Size s);
    }

}
