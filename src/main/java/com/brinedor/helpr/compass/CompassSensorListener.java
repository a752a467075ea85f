/*
 * Stores each orientation reading, negated and normalized, as the activity's target angle; drawing
 * is left to the update loop.
 */
package com.brinedor.helpr.compass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class CompassSensorListener implements SensorEventListener {
	private final CompassMainActivity activity;

	CompassSensorListener(CompassMainActivity activity) {
		this.activity = activity;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// can be safely ignored
	}

	public void onSensorChanged(SensorEvent event) {
		// The first value of an orientation event is the azimuth in degrees. A reading of 90 is
		// stored as 270.
		float angle = event.values[0];
		angle *= -1;
		activity.targetAngle = activity.normalizeAngle(angle);
	}

}
