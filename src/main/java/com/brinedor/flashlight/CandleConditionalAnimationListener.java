package com.brinedor.flashlight;

import android.view.animation.Animation;

class CandleConditionalAnimationListener implements Animation.AnimationListener
{

    final CandleActivity candleActivity;
    private final boolean continueRotate;

    /**
     * When continueRotate is true the listener never touches animating, so an endless flicker
     * never marks the candle as busy.
     */
    CandleConditionalAnimationListener(CandleActivity candleactivity, boolean continueRotate)
    {
        candleActivity = candleactivity;
        this.continueRotate = continueRotate;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (!continueRotate)
        {
            candleActivity.animating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        if (!continueRotate)
        {
            candleActivity.animating = true;
        }
    }
}
