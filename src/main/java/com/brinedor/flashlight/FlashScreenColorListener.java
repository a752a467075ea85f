/*
 * Applies a colour chosen in the colour picker dialog directly as the background of the flash
 * screen's colour frame, with no further processing.
 */
package com.brinedor.flashlight;

import com.brinedor.flashlight.utils.ColorPickerDialog;

class FlashScreenColorListener
    implements ColorPickerDialog.ColorSelectListener
{

    final FlashScreenActivity flashScreenActivity;

    FlashScreenColorListener(FlashScreenActivity flashscreenactivity)
    {
        flashScreenActivity = flashscreenactivity;
    }

    @Override
    public void onColorSelected(int color)
    {
        flashScreenActivity.colorFrame.setBackgroundColor(color);
    }
}
