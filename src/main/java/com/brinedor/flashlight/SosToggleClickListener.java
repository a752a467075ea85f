package com.brinedor.flashlight;

import android.view.View;

class SosToggleClickListener implements View.OnClickListener {

    final SosFlashLightActivity sosActivity;

    SosToggleClickListener(SosFlashLightActivity sosflashlightactivity) {
        sosActivity = sosflashlightactivity;
    }

    /**
     * Turning on always starts a fresh MorseThread from the first dot; an older one still finishing
     * its symbol ends there. Turning off only clears the flag, and the running thread reads it
     * before its next symbol.
     */
    @Override
    public void onClick(View view) {
        if (!sosActivity.sosRunning) {
            sosActivity.sosButton.setBackgroundResource(R.drawable.sos_on);
            sosActivity.sosRunning = true;
            sosActivity.morseThread = sosActivity.new MorseThread();
            sosActivity.morseThread.start();
        } else {
            sosActivity.sosButton.setBackgroundResource(R.drawable.sos_off);
            sosActivity.sosRunning = false;
        }
    }
}
