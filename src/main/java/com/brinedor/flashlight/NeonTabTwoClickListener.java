package com.brinedor.flashlight;

import android.view.View;
import android.widget.RelativeLayout;

class NeonTabTwoClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;
    private final RelativeLayout firstPanel;
    private final RelativeLayout secondPanel;
    private final RelativeLayout thirdPanel;

    NeonTabTwoClickListener(NeonActivity neonActivity1, RelativeLayout layout1, RelativeLayout layout2, RelativeLayout layout3) {
        neonActivity = neonActivity1;
        firstPanel = layout1;
        secondPanel = layout2;
        thirdPanel = layout3;
    }

    /**
     * Tab two shows the first layout it was given and hides the second and third. Hidden layouts
     * stay INVISIBLE, so they keep their space.
     */
    @Override
    public void onClick(View view) {
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.INVISIBLE);
        thirdPanel.setVisibility(View.INVISIBLE);
    }
}
