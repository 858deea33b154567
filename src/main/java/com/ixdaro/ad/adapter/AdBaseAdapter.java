/*
 * Subclasses name their config section in adName and implement loading and showing for each
 * format; initAd fills the shared fields they read. AdManager calls initAd and the three loads at
 * start, the shows and hideBanner during play, and onDestroy at the end.
 */
package com.ixdaro.ad.adapter;

import android.app.Activity;

import com.ixdaro.ad.AdManager;

import org.json.JSONObject;

/**
 * Base of the ad adapters: the activity, the adapter's section of the ad config and the state of
 * its banner, interstitial and rewarded video.
 */
public abstract class AdBaseAdapter {

    /** The adapter's section of ad_config.json. */
    public static class ConfigValue {
        public final String appId;
        public final String bannerKey;
        public final String interKey;
        public final String videoKey;

        /**
         * Package-private, so only adapters in this package build it; initAd never passes it null.
         */
        ConfigValue(JSONObject section) {
            // optString gives an empty string for a missing key, so these fields are never null.
            appId = section.optString("appId");
            bannerKey = section.optString("bannerKey");
            interKey = section.optString("interKey");
            videoKey = section.optString("videoKey");
        }

        @Override
        public String toString() {
            return "appId=" + appId + ", bannerKey=" + bannerKey + ", interKey=" + interKey + ", videoKey=" + videoKey;
        }
    }

    protected boolean isDebug;
    protected Activity mActivity;
    protected ConfigValue mConfigValue;

    /**
     * This class never sets these flags or callbacks: they start false or null, left for
     * subclasses to track each format.
     */
    protected boolean isInit;
    protected boolean isBannerLoading;
    protected boolean isBannerReady;
    protected boolean isTryShowBanner;
    protected boolean isInterLoading;
    protected boolean isInterReady;
    protected boolean isVideoLoading;
    protected boolean isVideoReady;
    protected boolean isVideoPlayFinish;

    protected AdManager.AdCallBack adBannerCallBack;
    protected AdManager.AdCallBack adInterCallBack;
    protected AdManager.AdCallBack adVideoCallBack;

    public abstract String adName();

    /**
     * Keeps the activity and takes "debug" and the section named by adName() from the config.
     */
    public void initAd(Activity activity) {
        mActivity = activity;
        JSONObject config = AdManager.ins().getConfig();
        // A missing "debug" reads as false.
        isDebug = config.optBoolean("debug");
        // A missing or non-object section gives null; the empty object used in its place makes
        // every key read as empty instead of throwing.
        JSONObject section = config.optJSONObject(adName());
        mConfigValue = new ConfigValue(section != null ? section : new JSONObject());
    }

    public abstract boolean isOut();

    public abstract void loadBannerAds();

    public abstract void showBanner(AdManager.AdCallBack adBannerCallBack);

    public abstract void hideBanner();

    public abstract void loadInterAds();

    public abstract void showInter(AdManager.AdCallBack adInterCallBack);

    public abstract boolean isVideoReady();

    public abstract void loadRewardAds();

    public abstract void showVideo(AdManager.AdCallBack adVideoCallBack);

    public abstract void onDestroy();
}
