/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

/**
 * Interface here; AdColony's is an abstract class.
 */
public interface AdColonyAdViewListener {

    void onRequestFilled(AdColonyAdView ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onOpened(AdColonyAdView ad);

    void onClosed(AdColonyAdView ad);

    void onClicked(AdColonyAdView ad);

    void onLeftApplication(AdColonyAdView ad);
}
