package com.brinedor.flashlight;

import android.view.animation.Animation;

class CandleConditionalAnimationListener implements Animation.AnimationListener
{

    final CandleActivity candleActivity;
    private final boolean reverseAnimation;

    /**
     * When flag is true the listener never touches animating, so only forward animations mark the
     * candle as busy.
     */
    CandleConditionalAnimationListener(CandleActivity candleactivity, boolean flag)
    {
        candleActivity = candleactivity;
        reverseAnimation = flag;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (!reverseAnimation)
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
        if (!reverseAnimation)
        {
            candleActivity.animating = true;
        }
    }
}
