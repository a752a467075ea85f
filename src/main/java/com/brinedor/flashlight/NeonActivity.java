/*
 * Shows a glowstick image tinted with one of 18 colors and lets the user pick the image style, the
 * color and one of three effect modes from a slide-in panel. In twinkle mode a java.util.Timer
 * posts a message to handler every interval ms, and handleTick toggles the image's visibility on
 * each one; while cycleColors is set it also moves to the next color. In shake mode the timer is
 * stopped and onSensorChanged advances the color when the accelerometer reports a fast enough
 * movement. initColors must run before the color buttons are wired, because they read colors by
 * position.
 */
package com.brinedor.flashlight;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class NeonActivity extends Activity implements SensorEventListener {

	private Bitmap glowBitmap;
	private int currentColor;
	private ImageView styleImage;
	private ArrayList<Integer> colors;
	private boolean cycleColors;
	private Region clipRegion = new Region();
	private HashMap<Integer, String> styleNames = null;

	private int colorIndex = 0;

	private NeonRefreshTask timerTask;
	private Timer timer;

	/**
	 * Period of the refresh timer in milliseconds. It is used as both the first delay and the
	 * repeat delay in startTimer.
	 */
	private int interval = 600;
	/**
	 * 1 is static, 2 is twinkle and 3 is shake. setMode switches the timer to match, and
	 * onSensorChanged reacts only in mode 3.
	 */
	private int mode;
	boolean panelShown = false;
	RadioButton staticRadio;
	RadioButton twinkleRadio;
	RadioButton shakeRadio;
	private LinearLayout typeTabLayout;
	private LinearLayout colorTabLayout;
	private LinearLayout installTabLayout;
	private ImageView neonSetView;
	private LinearLayout neonMainLayout;

	/**
	 * Starts at 0, so the first shake reading gets a huge time difference and a speed near zero.
	 * It only serves as the baseline.
	 */
	private long lastSensorTime;
	private float lastX;
	private float lastY;
	private float lastZ;
	private Sensor accelerometer;
	private SensorManager sensorManager;
	/**
	 * Receives the what = 1 messages that NeonRefreshTask sends from the timer thread.
	 */
	Handler handler = new NeonMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_neon);

		// initColors runs before glowBitmap is loaded, so its tintImage call sees a null bitmap
		// and does nothing. It also starts the twinkle timer, whose first tick is 600 ms away.
		initColors();
		initSensor();

		glowBitmap = loadAsset(this, "glowstick01.png");
		styleImage = (ImageView) findViewById(R.id.img_style_main);
		styleImage.setImageBitmap(glowBitmap);

		RelativeLayout lyColors = (RelativeLayout) findViewById(R.id.ly_colors);
		RelativeLayout lyTypes = (RelativeLayout) findViewById(R.id.ly_types);
		RelativeLayout lyInstalls = (RelativeLayout) findViewById(R.id.ly_install);

		Animation animIn = AnimationUtils.loadAnimation(this, R.anim.neno_open);
		Animation animOut = AnimationUtils.loadAnimation(this, R.anim.neno_close);
		FrameLayout neonLin = (FrameLayout) findViewById(R.id.neon_lin);

		staticRadio = (RadioButton) findViewById(R.id.lin_instal_static);
		twinkleRadio = (RadioButton) findViewById(R.id.lin_instal_twinkle);
		shakeRadio = (RadioButton) findViewById(R.id.lin_instal_shake);
		// Twinkle matches mode 2, the mode that initColors sets.
		twinkleRadio.setChecked(true);

		ImageView imgType1 = (ImageView) findViewById(R.id.img_type1);
		ImageView imgType2 = (ImageView) findViewById(R.id.img_type2);
		ImageView imgType3 = (ImageView) findViewById(R.id.img_type3);
		ImageView imgType4 = (ImageView) findViewById(R.id.img_type4);
		ImageView imgType5 = (ImageView) findViewById(R.id.img_type5);
		ImageView imgType6 = (ImageView) findViewById(R.id.img_type6);
		ImageView imgType7 = (ImageView) findViewById(R.id.img_type7);
		ImageView imgType8 = (ImageView) findViewById(R.id.img_type8);
		ImageView imgType9 = (ImageView) findViewById(R.id.img_type9);
		ImageView imgType10 = (ImageView) findViewById(R.id.img_type10);
		imgType1.setOnClickListener(new NeonStyleClickListener(1));
		imgType2.setOnClickListener(new NeonStyleClickListener(2));
		imgType3.setOnClickListener(new NeonStyleClickListener(3));
		imgType4.setOnClickListener(new NeonStyleClickListener(4));
		imgType5.setOnClickListener(new NeonStyleClickListener(5));
		imgType6.setOnClickListener(new NeonStyleClickListener(6));
		imgType7.setOnClickListener(new NeonStyleClickListener(7));
		imgType8.setOnClickListener(new NeonStyleClickListener(8));
		imgType9.setOnClickListener(new NeonStyleClickListener(9));
		imgType10.setOnClickListener(new NeonStyleClickListener(10));

		// The ids are listed in the same order as the entries of colors, so button i paints and
		// selects colors.get(i). Both hold 18 entries.
		int[] btnColors = new int[] { R.id.btn_color1, R.id.btn_color2, R.id.btn_color3, R.id.btn_color4, R.id.btn_color5, R.id.btn_color6, R.id.btn_color7, R.id.btn_color8, R.id.btn_color9, R.id.btn_color10, R.id.btn_color11, R.id.btn_color12, R.id.btn_color13, R.id.btn_color14, R.id.btn_color15,
				R.id.btn_color16, R.id.btn_color17, R.id.btn_color18 };

		for (int i = 0; i < btnColors.length; i++) {
			Button btnColor = (Button) findViewById(btnColors[i]);
			GradientDrawable gradient = (GradientDrawable) btnColor.getBackground();
			gradient.setColor(colors.get(i));

			if (btnColor != null) {
				btnColor.setOnClickListener(new NeonColorClickListener(i));
			}
		}

		twinkleRadio.setChecked(true);
		staticRadio.setOnClickListener(new NeonSelectFirstClickListener(this));
		twinkleRadio.setOnClickListener(new NeonSelectSecondClickListener(this));
		shakeRadio.setOnClickListener(new NeonSelectThirdClickListener(this));

		neonMainLayout = (LinearLayout) findViewById(R.id.neon_main);
		// Tapping the main area slides the panel out, and the gear view below slides it back in.
		neonMainLayout.setOnClickListener(new NeonPanelHideClickListener(this, neonLin, animOut));

		neonSetView = (ImageView) findViewById(R.id.neon_set);
		neonSetView.setOnClickListener(new NeonPanelShowClickListener(this, neonLin, animIn));

		typeTabLayout = (LinearLayout) findViewById(R.id.ly_btn_type);
		typeTabLayout.setOnClickListener(new NeonTabOneClickListener(this, lyColors, lyTypes, lyInstalls));
		colorTabLayout = (LinearLayout) findViewById(R.id.ly_btn_color);
		colorTabLayout.setOnClickListener(new NeonTabTwoClickListener(this, lyColors, lyTypes, lyInstalls));
		installTabLayout = (LinearLayout) findViewById(R.id.ly_btn_install);
		installTabLayout.setOnClickListener(new NeonTabThreeClickListener(this, lyColors, lyTypes, lyInstalls));

		// The panel starts out open, so panelShown starts true.
		neonLin.setVisibility(View.VISIBLE);
		neonLin.startAnimation(animIn);
		panelShown = true;
	}

	public void doBack(View v) {
		this.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Registers again at UI rate each time the activity resumes. Any failure, including a
			// missing sensor, is swallowed.
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
		catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			if (accelerometer != null) {
				sensorManager.unregisterListener(this);
			}
		}
		catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer so that no more ticks reach the handler once the activity is gone.
		stopTimer();
	}

	private void initSensor() {
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// The listener is registered only if the device reports an accelerometer. Otherwise shake
		// mode never sees events.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
			Log.i("SensorManager", "Present");
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
		}
		else {
			Log.i("SensorManager", "Not-Found");
		}
	}

	private void initColors() {
		// Keys 1 to 10 match the indexes that the style click listeners pass to selectStyle.
		styleNames = new HashMap<Integer, String>();
		styleNames.put(1, "glowstick01.png");
		styleNames.put(2, "glowstick02.png");
		styleNames.put(3, "glowstick03.png");
		styleNames.put(4, "glowstick04.png");
		styleNames.put(5, "glowstick05.png");
		styleNames.put(6, "glowstick06.png");
		styleNames.put(7, "glowstick07.png");
		styleNames.put(8, "glowstick08.png");
		styleNames.put(9, "glowstick09.png");
		styleNames.put(10, "glowstick10.png");

		colors = new ArrayList<Integer>();
		colors.add(Color.rgb(155, 232, 255));
		colors.add(Color.rgb(205, 12, 193));
		colors.add(Color.rgb(230, 32, 150));
		colors.add(Color.rgb(251, 0, 10));
		colors.add(Color.rgb(251, 30, 114));
		colors.add(Color.rgb(223, 189, 10));

		colors.add(Color.rgb(255, 255, 11));
		colors.add(Color.rgb(35, 201, 81));
		colors.add(Color.rgb(118, 23, 68));

		colors.add(Color.rgb(32, 178, 170));
		colors.add(Color.rgb(0, 82, 255));
		colors.add(Color.rgb(0, 109, 31));
		colors.add(Color.rgb(253, 109, 31));
		colors.add(Color.rgb(135, 206, 250));
		colors.add(Color.rgb(118, 135, 8));
		colors.add(Color.rgb(135, 52, 213));
		colors.add(Color.rgb(0, 191, 255));
		colors.add(Color.rgb(30, 155, 255));

		// Starts in twinkle mode with color cycling on and the first color shown.
		cycleColors = true;
		currentColor = colors.get(0);
		mode = 2;

		tintImage(glowBitmap, styleImage, currentColor);
		startTimer();
	}

	class NeonRefreshTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer's own thread, so it only posts a message and the view changes
			// happen through handler.
			Message msg = new Message();
			// 将来标识，以区分不同的Message。
			msg.what = 1;

			handler.sendMessage(msg);
		}
	}

	public void startTimer() {
		// Cancelling the previous timer and task means only one refresh task posts ticks at a time.
		stopTimer();
		timer = new Timer();

		timerTask = new NeonRefreshTask();
		timer.schedule(timerTask, interval, interval);
	}

	public void stopTimer() {
		// Clearing both references lets startTimer and stopTimer be called in any order and
		// repeatedly.
		if (timer != null) {
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}

			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	/**
	 * When cycling, a hidden image is shown on one tick, and on the next it is recolored and
	 * hidden again, so with a 600 ms interval the color changes every 1200 ms. Without cycling,
	 * each tick only flips visibility.
	 */
	void handleTick(Message msg) {

		if (cycleColors) {
			if (styleImage.getVisibility() == View.INVISIBLE) {
				styleImage.setVisibility(View.VISIBLE);
			}
			else {
				currentColor = nextColor();
				tintImage(glowBitmap, styleImage, currentColor);
				styleImage.setVisibility(View.INVISIBLE);
			}
		}
		else {
			if (styleImage.getVisibility() == View.INVISIBLE) {
				styleImage.setVisibility(View.VISIBLE);
			}
			else {
				styleImage.setVisibility(View.INVISIBLE);
			}

		}
	}

	/**
	 * Returns the color at colorIndex and then advances the index, wrapping to 0. With 18 colors,
	 * index 17 returns the last color and resets the index to 0.
	 */
	private int nextColor() {
		int color = colors.get(colorIndex);
		colorIndex++;
		if (colorIndex >= colors.size()) {
			colorIndex = 0;
		}

		return color;
	}

	void setMode(int mode) {

		// Showing the image first keeps it from staying hidden when a mode that stops the timer
		// takes over mid-twinkle.
		styleImage.setVisibility(View.VISIBLE);

		this.mode = mode;

		if (mode == 1) { // static
			stopTimer();
			tintImage(glowBitmap, styleImage, currentColor);
		}
		else if (mode == 2) { // twinkle
			interval = 600;
			startTimer();
		}
		else if (mode == 3) { // shake, not use timer
			// Color changes in shake mode come only from onSensorChanged.
			stopTimer();
		}
	}

	private void selectStyle(int styleIndex) {
		// Indexes 1 to 10 map to files. Index 0 passes the check but has no key, so loadAsset
		// receives null and glowBitmap becomes null.
		if (styleIndex >= 0 && styleIndex <= styleNames.size()) {
			String fileName = styleNames.get(styleIndex);

			if (glowBitmap != null && !glowBitmap.isRecycled()) {
				// The view lets go of the old bitmap before it is recycled.
				styleImage.setImageBitmap(null);
				glowBitmap.recycle();
			}

			glowBitmap = loadAsset(this, fileName);

			tintImage(glowBitmap, styleImage, currentColor);
			if (mode == 2) { // twinkle
				// Restarting the timer restarts the twinkle phase for the new image.
				stopTimer();
				startTimer();
			}
		}
	}

	/**
	 * Changes the color shown now. The timer and the shake handler later replace currentColor only
	 * when cycling or in shake mode.
	 */
	private void setColor(int c) {

		currentColor = c;
		if (glowBitmap != null) {
			tintImage(glowBitmap, styleImage, currentColor);
		}
	}

	/**
	 * Returns null for a null or empty name, or when the asset cannot be opened or decoded. The
	 * stream is closed in either case.
	 */
	public static Bitmap loadAsset(Context act, String imageName) {
		if (imageName == null || imageName.length() == 0) {
			return null;
		}

		InputStream inputStream = null;
		AssetManager am = act.getAssets();

		Bitmap bitmap = null;

		try {

			inputStream = am.open(imageName);

			if (inputStream != null) {
				bitmap = BitmapFactory.decodeStream(inputStream);
			}

		}
		catch (IOException ex) {
			ex.printStackTrace();
		}

		if (inputStream != null) {
			try {
				inputStream.close();
			}
			catch (IOException iex) {
				iex.printStackTrace();
			}
		}

		return bitmap;
	}

	private void tintImage(Bitmap b, ImageView view, int c) {
		if (b != null) {
			// Works on a copy that is one pixel narrower and shorter than the source, so the
			// loaded glowBitmap keeps its original pixels for later tints.
			Bitmap alphaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth() - 1, b.getHeight() - 1);
			Paint p = new Paint();
			// LightingColorFilter multiplies each channel by the matching channel of c over 255,
			// and the add value 1 raises only blue by one. A white pixel tinted with (251, 0, 10)
			// becomes (251, 0, 11).
			p.setColorFilter(new LightingColorFilter(c, 1));

			view.setImageBitmap(alphaBitmap);
			Canvas c2 = new Canvas(alphaBitmap);
			c2.drawBitmap(alphaBitmap, 0, 0, p);
		}
	}

	class NeonStyleClickListener implements View.OnClickListener {

		int index;

		public NeonStyleClickListener(int index) {

			this.index = index;
		}

		@Override
		public void onClick(View view) {

			selectStyle(index);
		}
	}

	class NeonColorClickListener implements View.OnClickListener {

		int index;

		public NeonColorClickListener(int index) {

			this.index = index;
		}

		@Override
		public void onClick(View view) {

			// The first color button turns cycling back on without changing the current color. Any
			// other button fixes its color and stops cycling in handleTick.
			if (index == 0) {
				cycleColors = true;
			}
			else {
				cycleColors = false;
				int color = colors.get(index);
				setColor(color);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		long curTime = System.currentTimeMillis();

		if (mode == 3) { // shake

			// only allow one update every 50ms.
			if ((curTime - lastSensorTime) >= 50) {
				// Time since the last accepted reading in milliseconds, always at least 50 here.
				long diffTime = (curTime - lastSensorTime);
				lastSensorTime = curTime;

				float x = event.values[0];
				float y = event.values[1];
				float z = event.values[2];
				float deltaX = x - lastX;
				float deltaY = y - lastY;
				float deltaZ = z - lastZ;
				lastX = x;
				lastY = y;
				lastZ = z;
				// Size of the change in acceleration per millisecond, scaled by 10000. A change of
				// (6, 8, 0) over 50 ms gives 10 / 50 * 10000 = 2000, which just reaches the
				// threshold below.
				double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;

				if (speed >= 2000.0) {

					currentColor = nextColor();

					tintImage(glowBitmap, styleImage, currentColor);

				}

			}

		}
	}
}
