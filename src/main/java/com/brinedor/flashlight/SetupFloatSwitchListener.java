/*
 * Turns the floating view on or off from a setup switch, stores the choice under FLOAT_VIEW_STATE
 * and starts or stops the float monitor service. On Xiaomi devices the overlay permission is
 * checked first.
 */
package com.brinedor.flashlight;

import android.widget.CompoundButton;

import com.brinedor.flashlight.service.FloatMonitorService;
import com.brinedor.flashlight.utils.OverlayPermissionHelper;
import com.brinedor.flashlight.utils.PreferenceHelper;

class SetupFloatSwitchListener implements CompoundButton.OnCheckedChangeListener {

    private final String manufacturer;
    final SetupActivity setupActivity;

    SetupFloatSwitchListener(SetupActivity setupActivity, String manufacturer) {
        this.setupActivity = setupActivity;
        this.manufacturer = manufacturer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            try {
                // A null manufacturer makes toLowerCase throw; the catch prints the exception and
                // the service is not started.
                if (manufacturer.toLowerCase().contains("xiaomi")) {
                    if (OverlayPermissionHelper.hasPermission(setupActivity)) {
                        PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", isChecked);
                    } else {
                        // Without permission the preference is left untouched, and the setup
                        // activity is marked as waiting so the result can be handled later.
                        setupActivity.waitingPermission = true;
                        OverlayPermissionHelper.requestPermission(buttonView);
                    }
                } else {
                    PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", isChecked);
                }
                // The service is started in every on case, including when the permission was only
                // just requested.
                FloatMonitorService.startFloatMonitorService(setupActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Stop runs before the preference write, so if stop throws, the stored state stays
            // true and the exception is silently dropped.
            try {
                FloatMonitorService.stopFloatMonitorService(setupActivity);
                PreferenceHelper.putBoolean("FLOAT_VIEW_STATE", isChecked);
            } catch (Exception exception) {
            }
        }
    }
}
