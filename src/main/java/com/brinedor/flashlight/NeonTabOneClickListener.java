/*
 * Switches the neon settings view to its first tab. It holds the three panels given by the caller
 * and, on a click, makes the type panel visible while hiding the colour and install panels.
 */
package com.brinedor.flashlight;

import android.view.View;
import android.widget.RelativeLayout;

class NeonTabOneClickListener implements View.OnClickListener {

    final NeonActivity neonActivity;
    private final RelativeLayout colorPanel;
    private final RelativeLayout typePanel;
    private final RelativeLayout installPanel;

    /**
     * The panels come from the caller, so the visibility set on click acts on whatever views the
     * caller built.
     */
    NeonTabOneClickListener(NeonActivity neonActivity, RelativeLayout colorPanel, RelativeLayout typePanel, RelativeLayout installPanel) {
        this.neonActivity = neonActivity;
        this.colorPanel = colorPanel;
        this.typePanel = typePanel;
        this.installPanel = installPanel;
    }

    /**
     * Tab one shows the type panel and keeps the other two invisible but still laid out.
     */
    @Override
    public void onClick(View view) {
        colorPanel.setVisibility(View.INVISIBLE);
        typePanel.setVisibility(View.VISIBLE);
        installPanel.setVisibility(View.INVISIBLE);
    }
}
