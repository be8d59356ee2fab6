/*
 * Toggles the brightness seek bar of the edit screen and turns seek bar values into a color filter
 * for its image. A click shows the bar and hides every other panel, or hides the bar if it is
 * showing. The first click also wires a BrightnessSeekListener, which calls brightnessFilter on
 * each change.
 */
package com.sylevik.advance.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

public class BrightnessClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    private boolean seekBarStarted;

    public BrightnessClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.effect3DRecycler.setVisibility(View.GONE);

        if (activity.brightnessSeekBar.getVisibility() == View.GONE) {
            activity.brightnessSeekBar.setVisibility(View.VISIBLE);
            activity.glareRecycler.setVisibility(View.GONE);
            activity.effectRecycler.setVisibility(View.GONE);
            activity.filterRecycler.setVisibility(View.GONE);
            activity.effect3DRecycler.setVisibility(View.GONE);
            activity.frameRecycler.setVisibility(View.GONE);
            activity.smokeSeekBar.setVisibility(View.GONE);
        } else {
            activity.brightnessSeekBar.setVisibility(View.GONE);
        }


        // The first click attaches the listener and starts the bar at 125, which applies that
        // value. Later clicks keep the user's value.
        if (!seekBarStarted) {
            seekBarStarted = true;
            activity.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
            activity.brightnessSeekBar.setProgress(125);
        }

    }

    /**
     * Maps 100 to no change, values above 100 to white drawn over the image and values below 100
     * to black drawn on it. For example, 125 gives white at alpha 25*255/100 = 63, and 40 gives
     * black at alpha 60*255/100 = 153. SRC_ATOP keeps the image's own alpha, so transparent pixels
     * stay clear when darkening, while SRC_OVER also tints them.
     */
    public PorterDuffColorFilter brightnessFilter(int value) {

        PorterDuffColorFilter filter;
        if (value >= 100) {
            value -= 100;
            int result = value * 255 / 100;
            filter = new PorterDuffColorFilter(Color.argb(result, 255, 255, 255), PorterDuff.Mode.SRC_OVER);
        } else {
            value = 100 - value;
            int result = value * 255 / 100;
            filter = new PorterDuffColorFilter(Color.argb(result, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        }
        return filter;
    }

}
