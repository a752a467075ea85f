/*
 * Mirrors the running state of an animation into the candle activity's animating flag. The flag is
 * set true when the animation starts and false when it ends, and repeats leave it unchanged.
 */
package com.brinedor.flashlight;

import android.view.animation.Animation;

class CandleAnimationListener implements Animation.AnimationListener
{

    final CandleActivity candleActivity;

    CandleAnimationListener(CandleActivity candleactivity)
    {
        candleActivity = candleactivity;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        candleActivity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        candleActivity.animating = true;
    }
}
