/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

/** An interstitial or rewarded video, played at once by show(): once, and not after destroy(). */
public class AdColonyInterstitial {

    private final AdColonyInterstitialListener mListener;
    private boolean mUsed;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mUsed) return;
        mUsed = true;
        mListener.onOpened(this);
        if (AdColony.sRewardListener != null) AdColony.sRewardListener.onReward(new AdColonyReward());
        mListener.onClosed(this);
    }

    public void destroy() {
        mUsed = true;
    }
}
