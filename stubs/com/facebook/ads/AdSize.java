/* Stand-in for the ad service's banner sizes: only the 50dp banner is used. */
package com.facebook.ads;

public class AdSize {
    /**
     * Holds no width or height, unlike the real size.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
