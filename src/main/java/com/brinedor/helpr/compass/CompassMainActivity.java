/*
 * A full-screen compass driven by an orientation sensor. CompassSensorListener writes each new
 * heading into targetAngle. CompassUpdater runs on the handler every 20 ms: it eases currentAngle
 * toward targetAngle, turns the CompassView, and rebuilds the direction letters and degree digits
 * through updateCompassViews. The paused flag, set in onPause and cleared in onResume, ends that
 * polling loop, and the sensor listener is registered only between onResume and onPause.
 */
package com.brinedor.helpr.compass;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinedor.flashlight.FullscreenActivity;
import com.brinedor.flashlight.R;

import java.util.List;
import java.util.Locale;

public class CompassMainActivity extends FullscreenActivity {

	CompassView compassView;

	/**
	 * currentAngle is the angle currently drawn and targetAngle is the latest sensor reading. Both
	 * are kept in the 0 to 360 range by normalizeAngle, and both are package-visible so the
	 * listener and the updater can reach them.
	 */
	float currentAngle;
	float targetAngle;
	AccelerateInterpolator interpolator;

	/**
	 * Starts true and is set again by onPause. CompassUpdater stops reposting itself once it sees
	 * this set.
	 */
	boolean paused;

	private SensorManager sensorManager;
	private Sensor sensor;

	private LinearLayout directionLayout, angleLayout;
	private boolean isChinese;

	private ImageView closeImage;
	private final float scale = 1.0F;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compass_main);
		closeImage = (ImageView) findViewById(R.id.img_close_color);
		initViews();
		initSensor();
		closeImage.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// The fade-out transition is applied only on back; the close button finishes without
		// overriding the animation.
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// sensor stays null when the device lists no orientation sensor. The update loop still
		// runs, but targetAngle then stays at 0.
		if (sensor != null) {
			sensorManager.registerListener(sensorListener, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
		paused = false;
		handler.postDelayed(updateTask, 20);
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		if (sensor != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	/**
	 * Called by {@link #onCreate(Bundle)} to reset the angle state and look
	 * up the compass views.
	 */
	private void initViews() {
		currentAngle = 0;
		targetAngle = 0;
		interpolator = new AccelerateInterpolator();
		paused = true;
		// The language check picks which letter images are used and also the order they appear in
		// within updateCompassViews.
		isChinese = TextUtils.equals(Locale.getDefault().getLanguage(), "zh");

		compassView = (CompassView) findViewById(R.id.compass_pointer);
		directionLayout = (LinearLayout) findViewById(R.id.layout_direction);
		angleLayout = (LinearLayout) findViewById(R.id.layout_angle);
	}

	protected final Handler handler = new Handler();

	protected Runnable updateTask = new CompassUpdater(this);

	private SensorEventListener sensorListener = new CompassSensorListener(this);

	private void initSensor() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Only the first listed orientation sensor is used; an empty list leaves sensor null.
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
		if (sensors.size() > 0) {
			sensor = sensors.get(0);
		}
	}

	final void updateCompassViews() {
		ImageView
				// EAST,
				east = null,
				// WEST,
				west = null,
				// SOUTH,
				south = null,
				// NORTH;
				north = null;
		// One layout params object is shared by every direction letter and by the degree sign.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both rows are cleared and rebuilt from scratch on every call, and CompassUpdater calls
		// this on each 20 ms tick.
		directionLayout.removeAllViews();
		angleLayout.removeAllViews();

		// The heading shown is the negation of the stored target. A sensor reading of 90 is stored
		// as targetAngle 270, and normalizeAngle(-270) gives back 90.
		float bearing = normalizeAngle(-targetAngle);
		// Each letter covers a 135-degree arc, so two letters show near the diagonals. A bearing
		// of 45 yields north and east, while exactly 90 yields east only.
		if (bearing > 22.5f && bearing < 157.5f) {
			east = new ImageView(this);
			east.setImageResource(isChinese ? R.drawable.compass_e_cn
					: R.drawable.compass_e);
			east.setLayoutParams(lp);
		} else if (bearing > 202.5 && bearing < 337.5) {
			west = new ImageView(this);
			west.setImageResource(isChinese ? R.drawable.compass_w_cn
					: R.drawable.compass_w);
			west.setLayoutParams(lp);
		}
		if (bearing > 112.5f && bearing < 247.5f) {
			south = new ImageView(this);
			south.setImageResource(isChinese ? R.drawable.compass_s_cn
					: R.drawable.compass_s);
			south.setLayoutParams(lp);
		} else if (bearing < 67.5 || bearing > 292.5) {
			north = new ImageView(this);
			north.setImageResource(isChinese ? R.drawable.compass_n_cn
					: R.drawable.compass_n);
			north.setLayoutParams(lp);
		}
		// With the Chinese images the east or west letter is added first; otherwise north or south
		// leads.
		if (isChinese) {
			if (east != null) {
				directionLayout.addView(east);
			}
			if (west != null) {
				directionLayout.addView(west);
			}
			if (south != null) {
				directionLayout.addView(south);
			}
			if (north != null) {
				directionLayout.addView(north);
			}
		} else {
			if (south != null) {
				directionLayout.addView(south);
			}
			if (north != null) {
				directionLayout.addView(north);
			}
			if (east != null) {
				directionLayout.addView(east);
			}
			if (west != null) {
				directionLayout.addView(west);
			}
		}

		// Digits are added hundreds first, and zeroAdded forces a tens digit once a hundreds digit
		// exists. For 305 the digits are 3, 0, 5; for 7 only 7 is added. The cast truncates, so
		// 359.9 shows 359.
		int angle = (int) bearing;
		boolean zeroAdded = false;
		if (angle >= 100) {
			angleLayout.addView(createNumberView((angle / 100)));
			angle = angle % 100;
			zeroAdded = true;
		}
		if (angle >= 10 || zeroAdded) {
			angleLayout.addView(createNumberView((angle / 10)));
			angle = angle % 10;
		}
		angleLayout.addView(createNumberView(angle));

		ImageView degreeView = new ImageView(this);
		degreeView.setImageResource(R.drawable.compass_degree);
		degreeView.setLayoutParams(lp);
		angleLayout.addView(degreeView);
	}

	/**
	 * Maps one digit to its image; a value outside 0 to 9 leaves the ImageView without an image.
	 */
	private ImageView createNumberView(int num) {
		ImageView imgView = new ImageView(this);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		switch (num) {
		case 1: {
			imgView.setImageResource(R.drawable.compass_number_1);
			break;
		}
		case 2: {
			imgView.setImageResource(R.drawable.compass_number_2);
			break;
		}
		case 3: {
			imgView.setImageResource(R.drawable.compass_number_3);
			break;
		}
		case 4: {
			imgView.setImageResource(R.drawable.compass_number_4);
			break;
		}
		case 5: {
			imgView.setImageResource(R.drawable.compass_number_5);
			break;
		}
		case 6: {
			imgView.setImageResource(R.drawable.compass_number_6);
			break;
		}
		case 7: {
			imgView.setImageResource(R.drawable.compass_number_7);
			break;
		}
		case 8: {
			imgView.setImageResource(R.drawable.compass_number_8);
			break;
		}
		case 9: {
			imgView.setImageResource(R.drawable.compass_number_9);
			break;
		}
		case 0: {
			imgView.setImageResource(R.drawable.compass_number_0);
			break;
		}
		default:
			break;
		}
		imgView.setLayoutParams(lp);
		return imgView;
	}

	float normalizeAngle(float angle) {
		// Java's % keeps the sign of its left operand, so 720 is added first. Any input above -720
		// then lands in the 0 to 360 range: -90 becomes 630 % 360 = 270.
		return (720 + angle) % 360;
	}
}
