package com.brinedor.flashlight;

import android.view.View;
import android.widget.RelativeLayout;

class NeonTabThreeClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;
    private final RelativeLayout firstPanel;
    private final RelativeLayout secondPanel;
    private final RelativeLayout thirdPanel;

    NeonTabThreeClickListener(NeonActivity neonActivity1, RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3) {
        neonActivity = neonActivity1;
        firstPanel = layout1;
        secondPanel = layout2;
        thirdPanel = layout3;
    }

    /**
     * Tab three shows the third layout it was given and hides the other two. The constructor order
     * of the layouts decides which one appears.
     */
    @Override
    public void onClick(View view) {
        firstPanel.setVisibility(View.INVISIBLE);
        secondPanel.setVisibility(View.INVISIBLE);
        thirdPanel.setVisibility(View.VISIBLE);
    }
}
