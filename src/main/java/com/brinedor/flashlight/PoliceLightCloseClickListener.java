package com.brinedor.flashlight;

import android.view.View;

// Referenced classes of package com.brinedor.flashlight:
//            PoliceLightActivity

class PoliceLightCloseClickListener
    implements android.view.View.OnClickListener
{

    final PoliceLightActivity policeLightActivity;

    PoliceLightCloseClickListener(PoliceLightActivity policelightactivity)
    {
        super();
        policeLightActivity = policelightactivity;
    }

    /**
     * Closes the screen only. The blinking has to be stopped by the activity's own lifecycle
     * callbacks.
     */
    @Override
    public void onClick(View view)
    {
        policeLightActivity.finish();
    }
}
