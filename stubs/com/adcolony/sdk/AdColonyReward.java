/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

/** A video's reward; success() tells whether it was granted, as it is once the video played to the end. */
public class AdColonyReward {

    boolean mSuccess;

    /**
     * AdColony's reward also gives its name and amount.
     */
    public boolean success() {
        return mSuccess;
    }
}
