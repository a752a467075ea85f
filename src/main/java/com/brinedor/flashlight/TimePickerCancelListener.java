package com.brinedor.flashlight;

import android.content.DialogInterface;
import android.util.Log;

// Referenced classes of package com.brinedor.flashlight:
//            SetupTimePickClickListener

class TimePickerCancelListener implements DialogInterface.OnCancelListener {

    final SetupTimePickClickListener clickHandler;

    TimePickerCancelListener(SetupTimePickClickListener setuptimepickclicklistener) {
        super();
        clickHandler = setuptimepickclicklistener;
    }

    /**
     * Cancelling only writes a log line. No setting changes, and the time listener is not called.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Log.d("TimePicker", "Dialog was cancelled");
    }
}
