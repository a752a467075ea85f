package com.brinedor.flashlight;

import android.view.View;
import android.widget.RelativeLayout;

class NeonTabOneClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;
    private final RelativeLayout firstPanel;
    private final RelativeLayout secondPanel;
    private final RelativeLayout thirdPanel;

    NeonTabOneClickListener(NeonActivity neonActivity1, RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3) {
        neonActivity = neonActivity1;
        firstPanel = layout1;
        secondPanel = layout2;
        thirdPanel = layout3;
    }

    /**
     * Tab one shows the second layout it was given and keeps the other two invisible but still
     * laid out.
     */
    @Override
    public void onClick(View view) {
        firstPanel.setVisibility(View.INVISIBLE);
        secondPanel.setVisibility(View.VISIBLE);
        thirdPanel.setVisibility(View.INVISIBLE);
    }
}
