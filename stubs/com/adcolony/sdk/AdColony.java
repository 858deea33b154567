/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

import android.app.Activity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills each request for a configured zone at once, on the calling thread, and answers
 * onRequestNotFilled for any other zone or before configure.
 */
public class AdColony {

    private static Activity sActivity;
    private static final Set<String> sZones = new HashSet<>();
    static AdColonyRewardListener sRewardListener;

    /**
     * appId and options are ignored in this stub; AdColony uses the app ID to register the app
     * with its service.
     */
    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
        sActivity = activity;
        sZones.clear();
        sZones.addAll(Arrays.asList(zoneIds));
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        sRewardListener = listener;
    }

    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        if (sActivity != null && sZones.contains(zoneId)) {
            listener.onRequestFilled(new AdColonyAdView(sActivity, listener, size));
        } else {
            listener.onRequestNotFilled(new AdColonyZone());
        }
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        if (sActivity != null && sZones.contains(zoneId)) {
            listener.onRequestFilled(new AdColonyInterstitial(listener));
        } else {
            listener.onRequestNotFilled(new AdColonyZone());
        }
    }
}
