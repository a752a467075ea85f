/*
 * Click handler that finishes the compass activity it was given; it is attached to the close
 * image.
 */
package com.brinedor.helpr.compass;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	private final CompassMainActivity activity;

	CloseClickListener(CompassMainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
