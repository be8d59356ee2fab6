/*
 * Connects the brightness seek bar to the edit screen's image. Each progress value is turned into
 * a filter by the click listener and set on cropView, which replaces any filter set before,
 * including a chosen color filter.
 */
package com.sylevik.advance.activity;

import android.widget.SeekBar;

/**
 * Reapplies the brightness filter on every progress change, including the start value set in
 * onClick.
 */
public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BrightnessClickListener brightnessClickListener;
    public BrightnessSeekListener(BrightnessClickListener brightnessClickListener) {
        this.brightnessClickListener=brightnessClickListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        brightnessClickListener.activity.cropView.setColorFilter(brightnessClickListener.brightnessFilter(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
