/*
 * Starts or stops the notification service from a setup switch and stores the switch state under
 * NOTIFICATION_STATE.
 */
package com.brinedor.flashlight;

import android.widget.CompoundButton;

import com.brinedor.flashlight.service.NotificationService;
import com.brinedor.flashlight.utils.PreferenceHelper;

class SetupNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SetupActivity setupActivity;

    SetupNotificationSwitchListener(SetupActivity setupActivity) {
        this.setupActivity = setupActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            if (isChecked) {
                NotificationService.startNotificationService(setupActivity);
            } else {
                NotificationService.stopNotificationService(setupActivity);
            }
            // The preference is written only after start or stop returns; if either throws, the
            // stored state is left as it was and the exception is printed.
            PreferenceHelper.putBoolean("NOTIFICATION_STATE", isChecked);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
