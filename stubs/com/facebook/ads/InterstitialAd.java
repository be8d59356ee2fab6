/*
 * Stand-in for the ad service's full-screen ad: it serves no ad, so every load reports onError to
 * its listener and nothing is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onError at once, before returning; the real SDK reports asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
