package com.brinedor.flashlight;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class NeonPanelHideClickListener implements View.OnClickListener {

    private final Animation animation;
    private final FrameLayout panel;
    final NeonActivity neonActivity;

    NeonPanelHideClickListener(NeonActivity neonActivity, FrameLayout panel, Animation animation) {
        this.neonActivity = neonActivity;
        this.panel = panel;
        this.animation = animation;
    }

    /**
     * panelShown is true while the panel is shown. The check stops the hide animation from
     * replaying, and it must stay in step with the show listener, which shares the flag.
     */
    @Override
    public void onClick(View view) {
        if (neonActivity.panelShown) {
            panel.setVisibility(View.INVISIBLE);
            panel.startAnimation(animation);
            neonActivity.panelShown = false;
        }
    }
}
