package com.brinedor.flashlight;

import android.view.View;

class CandleCloseClickListener implements android.view.View.OnClickListener
{

    final CandleActivity candleActivity;

    CandleCloseClickListener(CandleActivity candleactivity)
    {
        super();
        candleActivity = candleactivity;
    }

    @Override
    public void onClick(View view)
    {
        candleActivity.finish();
    }
}
