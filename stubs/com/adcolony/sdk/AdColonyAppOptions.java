/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

/** The options are taken and not used. */
public class AdColonyAppOptions {

    public AdColonyAppOptions setGDPRConsentString(String consent) {
        return this;
    }

    public AdColonyAppOptions setGDPRRequired(boolean required) {
        return this;
    }

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        return this;
    }
}
