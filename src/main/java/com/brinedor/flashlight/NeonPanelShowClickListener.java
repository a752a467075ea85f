package com.brinedor.flashlight;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class NeonPanelShowClickListener implements View.OnClickListener {

    private final Animation animation;
    private final FrameLayout panel;
    final NeonActivity neonActivity;

    NeonPanelShowClickListener(NeonActivity neonActivity, FrameLayout panel, Animation animation) {
        this.neonActivity = neonActivity;
        this.panel = panel;
        this.animation = animation;
    }

    /**
     * Runs only while the panel is hidden. It makes the panel visible before the animation starts,
     * then marks it shown so repeated taps do nothing.
     */
    @Override
    public void onClick(View view) {
        if (!neonActivity.panelShown) {
            panel.setVisibility(View.VISIBLE);
            panel.startAnimation(animation);
            neonActivity.panelShown = true;
        }
    }
}
