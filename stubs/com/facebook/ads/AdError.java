/* Stand-in for the ad service's error: what a failed load reports. */
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the real AdError.
 */
public class AdError {
}
