/*
 * Settings screen with switches for a notification and a floating view, plus a time range for the
 * floating view. All of these are stored through PreferenceHelper. The range is kept as two
 * "HH:mm" strings under FLOAT_VIEW_START_TIME and FLOAT_VIEW_STOP_TIME: SetupTimeSetListener
 * writes them and initTimeRange reads them back when the screen opens. On devices whose brand
 * contains xiaomi, onResume checks the overlay permission while waitingPermission is set and then
 * either saves the float state or turns the switch back off.
 */
package com.brinedor.flashlight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.borax12.materialdaterangepicker.RadialPickerLayout;
import com.borax12.materialdaterangepicker.TimePickerDialog;
import com.brinedor.flashlight.utils.OverlayPermissionHelper;
import com.brinedor.flashlight.utils.PreferenceHelper;
import com.brinedor.locker.switchbutton.SwitchButton;

import java.util.Locale;

public class SetupActivity extends Activity {
	private SwitchButton notificationSwitch;
	private RelativeLayout timeLayout;

	private SwitchButton floatViewSwitch;
	private ImageView cancelView;
	private TextView timeText;

	boolean waitingPermission = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);

		this.initSwitches();
		this.initCancel();
		this.initTimeRange();

	}

	private void initTimeRange() {
		timeText = (TextView) findViewById(R.id.float_time_text);
		timeLayout = (RelativeLayout) findViewById(R.id.float_time_layout);

		String startTimeStr = PreferenceHelper.getString("FLOAT_VIEW_START_TIME", "");
		String stopTimeStr = PreferenceHelper.getString("FLOAT_VIEW_STOP_TIME", "");

		// Skips display when either value is empty or only ":", which is what joining two empty
		// parts would produce.
		if (!startTimeStr.equals("") && !startTimeStr.equals(":")
				&& !stopTimeStr.equals("") && !stopTimeStr.equals(":")) {

			// The text color is set before parsing, so it stays black even if a malformed value
			// throws below and the text is left unchanged.
			timeText.setTextColor(Color.BLACK);
			try {
				String[] startTimeOrg = startTimeStr.split(":");
				String[] stopTimeOrg = stopTimeStr.split(":");
				String startHS = "";
				String startMS = "";
				String stopHS = "";
				String stopMS = "";

				// Each part is parsed and padded to two digits, so a stored "7:5" is shown as
				// "07:05".
				if (Integer.parseInt(startTimeOrg[0]) < 10) {
					startHS = "0" + Integer.parseInt(startTimeOrg[0]);
				}
				else {
					startHS = "" + Integer.parseInt(startTimeOrg[0]);
				}

				if (Integer.parseInt(startTimeOrg[1]) < 10) {
					startMS = "0" + Integer.parseInt(startTimeOrg[1]);
				}
				else {
					startMS = "" + Integer.parseInt(startTimeOrg[1]);
				}

				if (Integer.parseInt(stopTimeOrg[0]) < 10) {
					stopHS = "0" + Integer.parseInt(stopTimeOrg[0]);
				}
				else {
					stopHS = "" + Integer.parseInt(stopTimeOrg[0]);
				}

				if (Integer.parseInt(stopTimeOrg[1]) < 10) {
					stopMS = "0" + Integer.parseInt(stopTimeOrg[1]);
				}
				else {
					stopMS = "" + Integer.parseInt(stopTimeOrg[1]);
				}

				String title = startHS + ":" + startMS + " - " + stopHS + ":"
						+ stopMS;
				timeText.setText(title);

			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		timeLayout.setOnClickListener(new SetupTimePickClickListener(this));

	}

	private void initSwitches() {
		notificationSwitch = (SwitchButton) findViewById(R.id.switch_view);
		boolean notificationState = PreferenceHelper.getBoolean(
				"NOTIFICATION_STATE", false);
		notificationSwitch.setChecked(notificationState);
		notificationSwitch
				.setOnCheckedChangeListener(new SetupNotificationSwitchListener(
						this));

		// The brand is passed to the float switch listener, which decides its behavior from it.
		String brand = android.os.Build.BRAND;

		boolean floatState = PreferenceHelper.getBoolean("FLOAT_VIEW_STATE", false);
		floatViewSwitch = (SwitchButton) findViewById(R.id.float_view);
		if (brand.toLowerCase().contains("xiaomi")) {
			floatState = PreferenceHelper.getBoolean("FLOAT_VIEW_STATE", false);
			floatViewSwitch.setChecked(floatState);
		}
		else {
			floatViewSwitch.setChecked(floatState);
		}

		floatViewSwitch
				.setOnCheckedChangeListener(new SetupFloatSwitchListener(this,
						brand));
	}

	private void initCancel() {
		cancelView = (ImageView) findViewById(R.id.btn_cancel);
		cancelView.setOnClickListener(new SetupBackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		String brand = android.os.Build.BRAND;

		try {
			// Runs only on devices whose brand contains xiaomi, and only while waitingPermission
			// is set.
			if ((brand.toLowerCase(Locale.ENGLISH).contains("xiaomi"))
					&& waitingPermission) {
				// If the permission is now granted, the float state is saved as on. Otherwise the
				// switch is unchecked to match.
				if (OverlayPermissionHelper.hasPermission(this)) {
					PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", true);
				}
				else {
					floatViewSwitch.setChecked(false);
				}

				// Clearing the flag means later resumes do not repeat the check.
				waitingPermission = false;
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

	/**
	 * Receives both ends of the chosen range, pads each number to two digits and saves them.
	 * Choosing 9:05 to 18:30 stores "09:05" and "18:30" and shows "09:05 - 18:30".
	 */
	class SetupTimeSetListener implements TimePickerDialog.OnTimeSetListener {

		@Override
		public void onTimeSet(RadialPickerLayout view, int hourOfDay,
				int minute, int hourOfDayEnd, int minuteEnd) {

			String hs = "";
			String ms = "";
			String hsEnd = "";
			String msEnd = "";

			if (hourOfDay < 10) {
				hs = "0" + hourOfDay;
			}
			else {
				hs = "" + hourOfDay;
			}

			if (minute < 10) {
				ms = "0" + minute;
			}
			else {
				ms = "" + minute;
			}

			if (hourOfDayEnd < 10) {
				hsEnd = "0" + hourOfDayEnd;
			}
			else {
				hsEnd = "" + hourOfDayEnd;
			}

			if (minuteEnd < 10) {
				msEnd = "0" + minuteEnd;
			}
			else {
				msEnd = "" + minuteEnd;
			}

			String title = hs + ":" + ms + " - " + hsEnd + ":" + msEnd;
			PreferenceHelper.putString("FLOAT_VIEW_START_TIME", hs + ":" + ms);
			PreferenceHelper.putString("FLOAT_VIEW_STOP_TIME", hsEnd + ":" + msEnd);
			timeText.setTextColor(Color.BLACK);
			timeText.setText(title);

		}
	}
}
