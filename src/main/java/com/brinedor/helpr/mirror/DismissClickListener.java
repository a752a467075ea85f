/*
 * On click, only dismisses the helper's confirm dialog; rotation state stays as it is.
 */
package com.brinedor.helpr.mirror;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final CameraRotationHelper helper;
    DismissClickListener(CameraRotationHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onClick(View v){
        helper.confirmDialog.dismiss();
    }
}
