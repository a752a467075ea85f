/*
 * Opens the flash screen's colour dialog on a long press, passing along the view that was pressed.
 */
package com.brinedor.flashlight;

import android.view.View;

class FlashScreenLongClickListener
    implements View.OnLongClickListener
{

    final FlashScreenActivity flashScreenActivity;

    FlashScreenLongClickListener(FlashScreenActivity flashscreenactivity)
    {
        flashScreenActivity = flashscreenactivity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        flashScreenActivity.openColorDialog(view);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
