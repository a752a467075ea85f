// Replacement for the time range dialog of the Material date range picker library
// (com.borax12.materialdaterangepicker), which is not served from Maven Central: a small working
// DialogFragment where the user picks a start and an end time.
package com.borax12.materialdaterangepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ScrollView;

@SuppressWarnings("deprecation")
public class TimePickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
    }

    private OnTimeSetListener timeSetListener;
    private DialogInterface.OnCancelListener cancelListener;
    private int initialHourOfDay;
    private int initialMinute;
    private boolean is24HourMode;
    private RadialPickerLayout pickerLayout;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute,
            boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.timeSetListener = listener;
        dialog.initialHourOfDay = hourOfDay;
        dialog.initialMinute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Two pickers do not fit every screen, so they scroll.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pickerLayout = new RadialPickerLayout(getActivity(), initialHourOfDay, initialMinute, is24HourMode);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(pickerLayout);
        return new AlertDialog.Builder(getActivity())
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    /**
     * OK hands on both picked times; Cancel cancels the dialog as Back does.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (timeSetListener != null) {
                timeSetListener.onTimeSet(pickerLayout,
                        pickerLayout.startPicker.getCurrentHour(), pickerLayout.startPicker.getCurrentMinute(),
                        pickerLayout.endPicker.getCurrentHour(), pickerLayout.endPicker.getCurrentMinute());
            }
        } else {
            dialog.cancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
