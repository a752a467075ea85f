package com.brinedor.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.brinedor.flashlight.utils.BrightnessHelper;
import com.brinedor.flashlight.utils.AppUtils;

/**
 * Flashing screen. It raises system brightness to 255 in onResume and restores the saved value in
 * onPause.
 */
public class PoliceFlashScreenActivity extends Activity {
	RelativeLayout rootLayout;
	private ToggleButton voiceToggle;
	private ImageView closeView;

	private final int interval = 600;

	/**
	 * -1 means no brightness was saved, so onPause leaves brightness alone.
	 */
	private int savedBrightness = -1;
	private volatile boolean running = true;
	private volatile FlashScreenThread flashThread;
	boolean redNext = false;
	private Handler handler = new PoliceFlashBlinkHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_police_flash);

		rootLayout = (RelativeLayout) findViewById(R.id.ly_root);

		voiceToggle = (ToggleButton) findViewById(R.id.btn_voice);
		closeView = (ImageView) findViewById(R.id.img_close_color);

		voiceToggle.setChecked(false);
		voiceToggle.setOnCheckedChangeListener(new PoliceFlashCheckedListener(this));

		closeView.setOnClickListener(new PoliceFlashCloseClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		savedBrightness = BrightnessHelper.getBrightness(this);
		BrightnessHelper.setBrightness(getContentResolver(), 255);

		// A background thread posts an empty message every interval ms, until onPause clears
		// running or a resume starts a newer thread. The handler does the UI change on the main
		// thread.
		running = true;
		flashThread = new FlashScreenThread();
		flashThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Clearing running ends the thread loop after its current sleep.
			running = false;
			if (savedBrightness != -1) {
				BrightnessHelper.setBrightness(getContentResolver(), savedBrightness);
			}

			AppUtils.stop();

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

	class FlashScreenThread extends Thread {

		@Override
		public void run() {

			while (running && flashThread == this) {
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
