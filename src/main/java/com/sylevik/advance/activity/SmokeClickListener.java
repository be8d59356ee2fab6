package com.sylevik.advance.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

/**
 * Toggles the border strip together with the smoke seek bar, and turns seek bar progress into an
 * overlay colour filter on cropView.
 */
public class SmokeClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    public SmokeClickListener(EditImageActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.frameRecycler.getVisibility() == View.GONE) {
            activity.frameRecycler.setVisibility(View.VISIBLE);
            activity.smokeSeekBar.setVisibility(View.VISIBLE);
            activity.effect3DRecycler.setVisibility(View.GONE);
            activity.filterRecycler.setVisibility(View.GONE);
            activity.glareRecycler.setVisibility(View.GONE);
            activity.effectRecycler.setVisibility(View.GONE);
            activity.brightnessSeekBar.setVisibility(View.GONE);
        } else {
            activity.frameRecycler.setVisibility(View.GONE);
            activity.smokeSeekBar.setVisibility(View.GONE);
        }


        // Every click resets progress to 125. From the second click on, the previous listener is
        // still attached and reapplies the 125 filter.
        activity.smokeSeekBar.setProgress(125);

        // A fresh listener replaces the old one on each click.
        activity.smokeSeekBar.setOnSeekBarChangeListener(new SmokeSeekListener(this));


    }
    /**
     * 100 is neutral. Above it, white is drawn over the image: 125 gives alpha 25·255/100 = 63.
     * Below it, black is drawn only over non-transparent pixels: 0 gives alpha 255. Alpha stays in
     * 0..255 only while value is within 0..200.
     */
    public PorterDuffColorFilter smokeFilter(int value) {

        PorterDuffColorFilter filter;
        if (value >= 100) {
            value -= 100;
            int result = value * 255 / 100;
            // SRC_OVER also tints fully transparent areas with the white overlay.
            filter = new PorterDuffColorFilter(Color.argb(result, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            value = 100 - value;
            int result = value * 255 / 100;
            filter = new PorterDuffColorFilter(Color.argb(result, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        return filter;
    }
}
