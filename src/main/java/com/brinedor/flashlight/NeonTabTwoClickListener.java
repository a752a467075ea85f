package com.brinedor.flashlight;

import android.view.View;
import android.widget.RelativeLayout;

class NeonTabTwoClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;
    private final RelativeLayout colorPanel;
    private final RelativeLayout typePanel;
    private final RelativeLayout installPanel;

    NeonTabTwoClickListener(NeonActivity neonActivity, RelativeLayout colorPanel, RelativeLayout typePanel, RelativeLayout installPanel) {
        this.neonActivity = neonActivity;
        this.colorPanel = colorPanel;
        this.typePanel = typePanel;
        this.installPanel = installPanel;
    }

    /**
     * Tab two shows the colour panel and hides the other two. Hidden panels stay INVISIBLE, so
     * they keep their space.
     */
    @Override
    public void onClick(View view) {
        colorPanel.setVisibility(View.VISIBLE);
        typePanel.setVisibility(View.INVISIBLE);
        installPanel.setVisibility(View.INVISIBLE);
    }
}
