/*
 * Sets on cropView the filter that SmokeClickListener.smokeFilter builds from each smoke seek bar
 * value, replacing whatever filter the image had, including a chosen color filter.
 */
package com.sylevik.advance.activity;

import android.widget.SeekBar;

public class SmokeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SmokeClickListener smokeClickListener;
    public SmokeSeekListener(SmokeClickListener smokeClickListener) {
        this.smokeClickListener=smokeClickListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        smokeClickListener.activity.cropView.setColorFilter(smokeClickListener.smokeFilter(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
