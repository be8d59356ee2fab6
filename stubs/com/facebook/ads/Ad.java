/* Stand-in for the ad service's ad type: an ad that a listener is told about. Serves no ad. */
package com.facebook.ads;

/**
 * Declares no methods here, unlike the real Ad interface.
 */
public interface Ad {
}
