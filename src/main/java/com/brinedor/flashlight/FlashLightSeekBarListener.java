package com.brinedor.flashlight;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class FlashLightSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {

    final FlashLightActivity flashLightActivity;

    FlashLightSeekBarListener(FlashLightActivity flashlightactivity) {
        flashLightActivity = flashlightactivity;
    }

    /**
     * i is read as milliseconds. The label shows i / 1000 through decimalFormat plus "s"; for
     * example 1500 gives 1.5 before formatting. blinkDelay keeps the raw value.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar discreteseekbar, int i, boolean flag) {
        flashLightActivity.brightnessSeekBar.setIndicatorFormatter((new StringBuilder()).append(String.valueOf(flashLightActivity.decimalFormat.format((float) i / 1000F))).append("s").toString());
        flashLightActivity.blinkDelay = i;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteseekbar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteseekbar) {
    }
}
