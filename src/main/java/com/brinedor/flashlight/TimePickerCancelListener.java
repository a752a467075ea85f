/*
 * Handles cancellation of the setup time picker by writing a debug log line; no setting changes
 * and the click listener it holds is not called.
 */
package com.brinedor.flashlight;

import android.content.DialogInterface;
import android.util.Log;

class TimePickerCancelListener implements DialogInterface.OnCancelListener {

    final SetupTimePickClickListener clickHandler;

    TimePickerCancelListener(SetupTimePickClickListener setuptimepickclicklistener) {
        clickHandler = setuptimepickclicklistener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Log.d("TimePicker", "Dialog was cancelled");
    }
}
