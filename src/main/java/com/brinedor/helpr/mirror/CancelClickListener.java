/*
 * On click, dismisses the helper's dialog and then calls helper.reset, in that order.
 */
package com.brinedor.helpr.mirror;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final CameraRotationHelper helper;
    CancelClickListener(CameraRotationHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onClick(View v){
        helper.dialog.dismiss();
        helper.reset();
    }
}
