package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            FlashScreenActivity

class FlashScreenLongClickListener
    implements android.view.View.OnLongClickListener
{

    final FlashScreenActivity flashScreenActivity;

    FlashScreenLongClickListener(FlashScreenActivity flashscreenactivity)
    {
        super();
        flashScreenActivity = flashscreenactivity;
    }

    /**
     * Returning false leaves the long press unconsumed. A click listener on the same view can
     * still fire when the touch ends.
     */
    @Override
    public boolean onLongClick(View view)
    {
        flashScreenActivity.openColorDialog(view);
        return false;
    }
}
