package com.brinedor.flashlight;

import android.view.animation.Animation;

// Referenced classes of package com.brinedor.flashlight:
//            MainActivity

class BounceAnimationListener implements android.view.animation.Animation.AnimationListener
{

    final MainActivity mainActivity;

    BounceAnimationListener(MainActivity mainactivity)
    {
        super();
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
