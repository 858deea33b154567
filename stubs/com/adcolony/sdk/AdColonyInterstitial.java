/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial or rewarded video, played at once by show(): once, and not after destroy() or
 * after it expires, an hour after it was filled.
 */
public class AdColonyInterstitial {

    private static final long EXPIRY_MILLIS = 60 * 60 * 1000L;

    private final AdColonyInterstitialListener mListener;
    private boolean mUsed;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        mListener = listener;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (mUsed) return;
            mUsed = true;
            mListener.onExpiring(this);
        }, EXPIRY_MILLIS);
    }

    /**
     * Returns nothing here; AdColony's show returns a boolean saying whether the ad began.
     */
    public void show() {
        if (mUsed) return;
        mUsed = true;
        mListener.onOpened(this);
        if (AdColony.sRewardListener != null) {
            AdColonyReward reward = new AdColonyReward();
            reward.mSuccess = true; // played to the end
            AdColony.sRewardListener.onReward(reward);
        }
        mListener.onClosed(this);
    }

    public void destroy() {
        mUsed = true;
    }
}
