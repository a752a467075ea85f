/*
 * Switches the neon settings view to its third tab. It keeps the three panels passed in and, on a
 * click, shows only the install panel while the other two stay INVISIBLE and keep their space.
 */
package com.brinedor.flashlight;

import android.view.View;
import android.widget.RelativeLayout;

class NeonTabThreeClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;
    private final RelativeLayout colorPanel;
    private final RelativeLayout typePanel;
    private final RelativeLayout installPanel;

    /**
     * Panels are captured once here, so later clicks always act on these same view instances.
     */
    NeonTabThreeClickListener(NeonActivity neonActivity, RelativeLayout colorPanel, RelativeLayout typePanel, RelativeLayout installPanel) {
        this.neonActivity = neonActivity;
        this.colorPanel = colorPanel;
        this.typePanel = typePanel;
        this.installPanel = installPanel;
    }

    /**
     * Tab three shows the install panel and hides the other two.
     */
    @Override
    public void onClick(View view) {
        colorPanel.setVisibility(View.INVISIBLE);
        typePanel.setVisibility(View.INVISIBLE);
        installPanel.setVisibility(View.VISIBLE);
    }
}
