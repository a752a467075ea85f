/*
 * Robolectric tests of the settings screen. The notification and float-view switches store their
 * flags and start or stop their services. A label shows the stored start and stop times. Tapping
 * it opens a dialog with two time pickers: OK saves zero-padded times and updates the label, and
 * cancel changes nothing. When the device brand is Xiaomi, turning on the float switch opens the
 * overlay-permission settings instead, and the flag stays false. A stored time with no colon makes
 * the label show its "not set" text.
 */
package com.brinedor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brinedor.flashlight.service.FloatMonitorService;
import com.brinedor.flashlight.service.NotificationService;
import com.brinedor.flashlight.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Test
    public void settingsStoreSwitchesAndTimeRange() {
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        TextView time = (TextView) activity.findViewById(R.id.float_time_text);
        // The default times, stored as "19:0" and "7:0", are shown with two-digit hours and
        // minutes.
        assertEquals("19:00 - 07:00", time.getText().toString());

        CompoundButton notification = (CompoundButton) activity.findViewById(R.id.switch_view);
        notification.setChecked(true);
        assertTrue(PreferenceHelper.getBoolean("NOTIFICATION_STATE", false));
        // Each getNext call takes the oldest recorded intent, so the starts and stops are checked
        // in the order they happened.
        assertEquals(new ComponentName(activity, NotificationService.class), shadowOf(activity).getNextStartedService().getComponent());
        notification.setChecked(false);
        assertFalse(PreferenceHelper.getBoolean("NOTIFICATION_STATE", true));
        assertEquals(new ComponentName(activity, NotificationService.class), shadowOf(activity).getNextStoppedService().getComponent());

        CompoundButton floatSwitch = (CompoundButton) activity.findViewById(R.id.float_view);
        floatSwitch.setChecked(true);
        assertTrue(PreferenceHelper.getBoolean("FLOAT_VIEW_STATE", false));
        assertEquals(new ComponentName(activity, FloatMonitorService.class), shadowOf(activity).getNextStartedService().getComponent());
        floatSwitch.setChecked(false);
        assertFalse(PreferenceHelper.getBoolean("FLOAT_VIEW_STATE", true));
        assertEquals(new ComponentName(activity, FloatMonitorService.class), shadowOf(activity).getNextStoppedService().getComponent());

        activity.findViewById(R.id.float_time_layout).performClick();
        // The looper is idled so the dialog is actually shown.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        // A cancel leaves the label, and so the stored times, unchanged.
        assertEquals("19:00 - 07:00", time.getText().toString());

        activity.findViewById(R.id.float_time_layout).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's custom frame holds a row two levels down, with the start and end pickers at
        // its children 1 and 3.
        ViewGroup range = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0);
        TimePicker start = (TimePicker) range.getChildAt(1);
        TimePicker end = (TimePicker) range.getChildAt(3);
        // 7:05 is expected to be saved as "07:05", with the hour padded to two digits.
        start.setHour(7);
        start.setMinute(5);
        end.setHour(22);
        end.setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("07:05", PreferenceHelper.getString("FLOAT_VIEW_START_TIME", ""));
        assertEquals("22:30", PreferenceHelper.getString("FLOAT_VIEW_STOP_TIME", ""));
        assertEquals("07:05 - 22:30", time.getText().toString());

        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());

        // Only screens built after this call see the brand.
        ShadowBuild.setBrand("Xiaomi");
        activity = Robolectric.setupActivity(SetupActivity.class);
        ((CompoundButton) activity.findViewById(R.id.float_view)).setChecked(true);
        // The flag stays false, and the settings action is started instead.
        assertFalse(PreferenceHelper.getBoolean("FLOAT_VIEW_STATE", false));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void timeWithoutColonKeepsDefaultLabel() {
        // "22" has no colon, so it cannot be split into an hour and a minute.
        PreferenceHelper.putString("FLOAT_VIEW_STOP_TIME", "22");
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        TextView time = (TextView) activity.findViewById(R.id.float_time_text);
        assertEquals(activity.getString(R.string.setup_time_not_set), time.getText().toString());
    }
}
