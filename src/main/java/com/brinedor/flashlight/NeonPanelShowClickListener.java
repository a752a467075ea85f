package com.brinedor.flashlight;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class NeonPanelShowClickListener implements View.OnClickListener {

    private final Animation animation;
    private final FrameLayout panel;
    final NeonActivity neonActivity;

    NeonPanelShowClickListener(NeonActivity neonActivity1, FrameLayout frameLayout, Animation animation1) {
        neonActivity = neonActivity1;
        panel = frameLayout;
        animation = animation1;
    }

    /**
     * Runs only while the panel is hidden. It makes the panel visible before the animation starts,
     * then marks it ready so repeated taps do nothing.
     */
    @Override
    public void onClick(View view) {
        if (!neonActivity.ready) {
            panel.setVisibility(View.VISIBLE);
            panel.startAnimation(animation);
            neonActivity.ready = true;
        }
    }
}
