package com.brinedor.flashlight;

import android.view.animation.Animation;

class BounceAnimationListener implements Animation.AnimationListener
{

    final MainActivity mainActivity;

    BounceAnimationListener(MainActivity mainactivity)
    {
        mainActivity = mainactivity;
    }

    /**
     * Nothing happens around the bounce. The activity reference is kept but never read.
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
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
