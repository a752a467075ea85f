/*
 * Each click adds 90 to both rotation and offset, then reports rotation, for example 90 becomes
 * 180.
 */
package com.brinedor.helpr.mirror;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final CameraRotationHelper helper;
    RotateClickListener(CameraRotationHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onClick(View v){
        helper.rotation += 90;
        helper.offset += 90;
        helper.listener.onOrientationChanged(helper.rotation);
    }
}
