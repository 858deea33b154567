/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

/**
 * Interface here; AdColony's listener is an abstract class.
 */
public interface AdColonyInterstitialListener {

    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onOpened(AdColonyInterstitial ad);

    void onExpiring(AdColonyInterstitial ad);

    void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type);

    void onLeftApplication(AdColonyInterstitial ad);

    void onClosed(AdColonyInterstitial ad);

    void onClicked(AdColonyInterstitial ad);
}
