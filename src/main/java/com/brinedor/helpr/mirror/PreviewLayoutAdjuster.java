/*
 * Resizes the preview container to the chosen camera size's aspect at full screen width, and gives
 * the space left below it to the bottom bar.
 */
package com.brinedor.helpr.mirror;

import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.brinedor.flashlight.utils.AppUtils;

class PreviewLayoutAdjuster implements CameraPreview.PreviewSizeCallback {
    final CameraMirrorActivity activity;
    PreviewLayoutAdjuster(CameraMirrorActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSizeSelected(Camera.Size s){

        // Camera sizes are landscape while the screen is portrait, so width and height are
        // swapped.
        int w = s.height;
        int h = s.width;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // Equals h × screen width / w. Example: 1280x720 on a 1080-pixel-wide screen gives w 720,
        // h 1280, factor 0.667, height 1920.
        int scaledHeight = (int) (h / ((float) w / dm.widthPixels));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) activity.previewContainer.getLayoutParams();
        // 在frameLayout中，设置surfaceView与可用的相机的长宽所对应的比例。
        lp.height = scaledHeight;
        activity.previewContainer.setLayoutParams(lp);
        int bottomHeight = screenHeight - scaledHeight;
        int buttonViewHeight = AppUtils.dip2px(activity, 60.0F);
        // Example: screen height 2160 and scaledHeight 1920 leave 240; the bar gets 240 only if
        // that exceeds buttonViewHeight, otherwise it keeps its height.
        if(scaledHeight < (screenHeight - buttonViewHeight)){
            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) activity.bottomBar.getLayoutParams();
            lp2.height = bottomHeight;
            activity.bottomBar.setLayoutParams(lp2);
        }
    }
}
