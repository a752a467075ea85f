/*
 * On click, asks the helper's listener for a restart, which DisplayOrientationHandler turns into
 * restartHelper, then dismisses the confirm dialog.
 */
package com.brinedor.helpr.mirror;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final CameraRotationHelper helper;
    ConfirmClickListener(CameraRotationHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onClick(View v){
        helper.listener.onRestartRequested();
        helper.confirmDialog.dismiss();
    }

}
