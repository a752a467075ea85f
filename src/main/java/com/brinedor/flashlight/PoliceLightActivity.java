package com.brinedor.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.brinedor.flashlight.utils.BrightnessHelper;

/**
 * Warning light screen. Two images alternate on and off once per second at full system brightness,
 * raised in onResume and restored in onPause.
 */
public class PoliceLightActivity extends Activity {
	private ImageView topLight;
	private ImageView bottomLight;
	private ImageView closeView;

	private final int interval = 1000;

	private int savedBrightness = -1;
	private volatile boolean running = true;
	private volatile PoliceLightThread blinkThread;
	boolean topLightNext = false;

	private Handler handler = new PoliceLightBlinkHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_police_light);

		topLight = (ImageView) findViewById(R.id.img_top);
		bottomLight = (ImageView) findViewById(R.id.img_bottom);

		closeView = (ImageView) findViewById(R.id.img_close_color);

		closeView.setOnClickListener(new PoliceLightCloseClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		savedBrightness = BrightnessHelper.getBrightness(this);
		BrightnessHelper.setBrightness(getContentResolver(), 255);

		// Posts an empty message every 1000 ms until onPause clears running, or until a resume
		// starts a newer thread. The handler switches the lights on the main thread.
		running = true;
		blinkThread = new PoliceLightThread();
		blinkThread.start();
	}

	/**
	 * Exactly one of the two lights is on after either call.
	 */
	final void setTopLightOn() {
		topLight.setImageResource(R.drawable.w_warning_light_on);
		bottomLight.setImageResource(R.drawable.w_warning_light_off);
	}

	final void setBottomLightOn() {
		topLight.setImageResource(R.drawable.w_warning_light_off);
		bottomLight.setImageResource(R.drawable.w_warning_light_on);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			running = false;
			// Restores only when a value was saved in onResume.
			if (savedBrightness != -1) {
				BrightnessHelper.setBrightness(getContentResolver(), savedBrightness);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}

	class PoliceLightThread extends Thread {

		@Override
		public void run() {

			while (running && blinkThread == this) {
				try {
					Message msg = new Message();
					handler.sendMessage(msg);
					sleep(interval);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
