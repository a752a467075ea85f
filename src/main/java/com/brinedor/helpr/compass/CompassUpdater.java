/*
 * One tick of the compass animation. It reposts itself every 20 ms until the activity is paused or
 * has no compass view.
 */
package com.brinedor.helpr.compass;

class CompassUpdater implements Runnable {
	private final CompassMainActivity compassMainActivity;

	CompassUpdater(CompassMainActivity compassMainActivity){
		this.compassMainActivity = compassMainActivity;
	}
	@Override
	public void run() {
		if (compassMainActivity.compassView != null
				&& !compassMainActivity.paused) {
			if (compassMainActivity.currentAngle != compassMainActivity.targetAngle) {
				// figure out which way to turn, between clock and counterclock
				// -wise
				float to = compassMainActivity.targetAngle;
				// The target is shifted by 360 so the pointer turns the shorter way. From 350 to
				// 10, to becomes 370 and the step is positive.
				if (to - compassMainActivity.currentAngle > 180) {
					to -= 360;
				} else if (to - compassMainActivity.currentAngle < -180) {
					to += 360;
				}

				float diff = to - compassMainActivity.currentAngle;
				if (Math.abs(diff) > 1) {// 归一化角度为-1或者1
					if (diff > 0) {
						diff = 1;
					} else {
						diff = -1;
					}
				}

				// Each tick covers a fraction of the remaining gap: AccelerateInterpolator given
				// 0.3 returns 0.09, so a 20-degree gap moves 1.8 degrees.
				float step = (to - compassMainActivity.currentAngle) * compassMainActivity.interpolator
						.getInterpolation(Math.abs(diff) > 1 ? 0.4f : 0.3f);
				compassMainActivity.currentAngle = compassMainActivity.normalizeAngle(compassMainActivity.currentAngle + step);

				// update view
				compassMainActivity.compassView.updateDirection(compassMainActivity.currentAngle);
			}
			// The labels are rebuilt on every tick, even when the angle has not changed.
			compassMainActivity.updateCompassViews();
			compassMainActivity.handler.postDelayed(compassMainActivity.updateTask, 20);
		}
	}
}
