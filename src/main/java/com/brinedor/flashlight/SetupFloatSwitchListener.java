package com.brinedor.flashlight;

import android.widget.CompoundButton;

import com.brinedor.flashlight.service.FloatMonitorService;
import com.brinedor.flashlight.utils.OverlayPermissionHelper;
import com.brinedor.flashlight.utils.PreferenceHelper;

class SetupFloatSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final String manufacturer;
    final SetupActivity setupActivity;

    SetupFloatSwitchListener(SetupActivity setupActivity, String s) {
        this.setupActivity = setupActivity;
        manufacturer = s;
    }

    /**
     * Enabling on the manufacturer checked here without overlay permission sets waitingPermission
     * and requests the permission, but does not save the preference. The service is started in
     * every enabling case.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            try {
                // A null manufacturer throws here. The catch below prints it, and nothing is saved
                // or started.
                if (manufacturer.toLowerCase().contains("xiaomi")) {
                    if (OverlayPermissionHelper.hasPermission(setupActivity)) {
                        PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", flag);
                    } else {
                        setupActivity.waitingPermission = true;
                        OverlayPermissionHelper.requestPermission(compoundbutton);
                    }
                } else {
                    PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", flag);
                }
                FloatMonitorService.startFloatMonitorService(setupActivity);
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }
        } else {
            // When disabling, the preference is written only if stop succeeds. Failures are
            // dropped silently.
            try {
                FloatMonitorService.stopFloatMonitorService(setupActivity);
                PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", flag);
            } catch (Exception exception) {
            }
        }
    }
}
