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
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        try {
            if (flag) {
                NotificationService.startNotificationService(setupActivity);
            } else {
                NotificationService.stopNotificationService(setupActivity);
            }
            PreferenceHelper.putBoolean("NOTIFICATION_STATE", flag);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
