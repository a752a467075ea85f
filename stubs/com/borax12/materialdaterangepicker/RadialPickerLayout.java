// Replacement for the picker view of the Material date range picker library
// (com.borax12.materialdaterangepicker), which is not served from Maven Central: a column with a
// start and an end android.widget.TimePicker, each under its label.
package com.borax12.materialdaterangepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

@SuppressWarnings("deprecation")
public class RadialPickerLayout extends LinearLayout {

    final TimePicker startPicker;
    final TimePicker endPicker;

    /**
     * Both pickers start at the given time.
     */
    RadialPickerLayout(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        super(context);
        setOrientation(VERTICAL);
        startPicker = addPicker("Start", hourOfDay, minute, is24HourMode);
        endPicker = addPicker("End", hourOfDay, minute, is24HourMode);
    }

    private TimePicker addPicker(String label, int hourOfDay, int minute, boolean is24HourMode) {
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        addView(labelView);
        TimePicker picker = new TimePicker(getContext());
        picker.setIs24HourView(is24HourMode);
        picker.setCurrentHour(hourOfDay);
        picker.setCurrentMinute(minute);
        addView(picker);
        return picker;
    }
}
