package com.brinedor.flashlight;

import android.view.View;

import com.borax12.materialdaterangepicker.TimePickerDialog;

import java.util.Calendar;

class SetupTimePickClickListener implements View.OnClickListener {

    final SetupActivity setupActivity;

    SetupTimePickClickListener(SetupActivity setupActivity) {
        this.setupActivity = setupActivity;
    }

    @Override
    public void onClick(View view) {
        Calendar now = Calendar.getInstance();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the picker opens at
        // the current local time.
        TimePickerDialog timepickerdialog = TimePickerDialog.newInstance(setupActivity.new SetupTimeSetListener(), now.get(11), now.get(12), false);
        timepickerdialog.setOnCancelListener(new TimePickerCancelListener(this));
        timepickerdialog.show(setupActivity.getFragmentManager(), "Timepickerdialog");
    }
}
