/* Stand-in for the ad service's start-up call: there is no ad service to start. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing; the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }
}
