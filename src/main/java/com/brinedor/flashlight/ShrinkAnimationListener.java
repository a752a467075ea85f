package com.brinedor.flashlight;

import android.view.View;
import android.view.animation.Animation;

class ShrinkAnimationListener implements Animation.AnimationListener
{

    ShrinkAnimationListener()
    {
    }

    /**
     * Once the glow has shrunk, the button shows the off art and the glow is hidden.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        MainActivity.openButton.setBackgroundResource(R.drawable.btb_off);
        MainActivity.buttonGlow.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
