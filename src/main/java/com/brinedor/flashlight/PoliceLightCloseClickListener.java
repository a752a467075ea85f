/*
 * Finishes the police light activity when the close control is clicked, ending that screen.
 */
package com.brinedor.flashlight;

import android.view.View;

class PoliceLightCloseClickListener
    implements View.OnClickListener
{

    final PoliceLightActivity policeLightActivity;

    PoliceLightCloseClickListener(PoliceLightActivity policelightactivity)
    {
        policeLightActivity = policelightactivity;
    }

    @Override
    public void onClick(View view)
    {
        policeLightActivity.finish();
    }
}
