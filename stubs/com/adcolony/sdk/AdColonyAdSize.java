/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

public class AdColonyAdSize {

    /**
     * Height only here; AdColony's BANNER is 320 by 50.
     */
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(50);

    final int heightDp;

    AdColonyAdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
