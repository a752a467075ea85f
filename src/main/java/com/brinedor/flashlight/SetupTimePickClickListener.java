/*
 * Opens a time picker when clicked. The picker starts at the current hour and minute, sends the
 * chosen time to the setup activity's SetupTimeSetListener and only logs when it is cancelled.
 */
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
        // The picker opens at the current local time.
        TimePickerDialog timepickerdialog = TimePickerDialog.newInstance(setupActivity.new SetupTimeSetListener(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
        // Cancelling goes to TimePickerCancelListener, which changes no setup state.
        timepickerdialog.setOnCancelListener(new TimePickerCancelListener(this));
        // The picker is shown through the activity's fragment manager under this tag.
        timepickerdialog.show(setupActivity.getFragmentManager(), "Timepickerdialog");
    }
}
