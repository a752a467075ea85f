package com.brinedor.flashlight;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class FlashLightSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener {

    final FlashLightActivity flashLightActivity;

    FlashLightSeekBarListener(FlashLightActivity flashlightactivity) {
        flashLightActivity = flashlightactivity;
    }

    /**
     * value is read as milliseconds. The label shows value / 1000 through decimalFormat plus "s";
     * for example 1500 gives 1.5 before formatting. blinkDelay keeps the raw value.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        flashLightActivity.delaySeekBar.setIndicatorFormatter(flashLightActivity.decimalFormat.format(value / 1000F) + "s");
        flashLightActivity.blinkDelay = value;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
