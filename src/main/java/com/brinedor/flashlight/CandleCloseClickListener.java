/*
 * Closes the candle screen when the attached view is clicked, by finishing its activity.
 */
package com.brinedor.flashlight;

import android.view.View;

class CandleCloseClickListener implements View.OnClickListener
{

    final CandleActivity candleActivity;

    CandleCloseClickListener(CandleActivity candleactivity)
    {
        candleActivity = candleactivity;
    }

    @Override
    public void onClick(View view)
    {
        candleActivity.finish();
    }
}
