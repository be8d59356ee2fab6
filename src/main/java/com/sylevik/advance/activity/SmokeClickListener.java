/*
 * Toggles the border strip together with the smoke seek bar on the edit screen, hiding the other
 * panels when it opens them. The first click attaches a SmokeSeekListener and sets progress to
 * 125. After that, each bar change calls smokeFilter and sets its result on the image.
 */
package com.sylevik.advance.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

public class SmokeClickListener implements View.OnClickListener {
    public final EditImageActivity activity;
    private boolean seekBarStarted;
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


        // The first click attaches the listener and starts the bar at 125, which applies that
        // filter. Later clicks keep the user's value.
        if (!seekBarStarted) {
            seekBarStarted = true;
            activity.smokeSeekBar.setOnSeekBarChangeListener(new SmokeSeekListener(this));
            activity.smokeSeekBar.setProgress(125);
        }


    }
    /**
     * Uses the same mapping as the brightness filter. From 100 up, white with alpha
     * (value-100)*255/100 is drawn over the image; below 100, black with alpha (100-value)*255/100
     * is drawn on the image's own pixels. For example, 150 gives white at 127, and 100 gives alpha
     * 0 with no visible change.
     */
    public PorterDuffColorFilter smokeFilter(int value) {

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
