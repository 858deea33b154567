/*
 * Wraps the AdColony SDK behind AdBaseAdapter for banner, interstitial and rewarded video ads, and
 * registers one instance with AdManager when the class is initialized. initAd must run first: it
 * configures AdColony with the app id and the three zone keys and sets isInit, which every load
 * method checks. Each ad type follows the same cycle. A load sends a request, the filled callback
 * stores the ad and updates the ready and loading flags, and a show displays it. Closing or hiding
 * then reports to the stored AdManager callback and starts the next load. The inherited flags and
 * callbacks are the state shared between the public methods and the SDK listeners.
 */
package com.ixdaro.ad.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.ixdaro.NativeUtil;
import com.ixdaro.ad.AdManager;

import org.json.JSONObject;

/**
 * isInit, isDebug, mConfigValue, mActivity, the callbacks and the ready, loading and try-show
 * flags are not declared here and are inherited.
 */
public class AdColonyAdapter extends AdBaseAdapter {

    /**
     * Also serves as the name that adName returns, so it prefixes the log lines.
     */
    private static final String TAG = "AdColony";

    /**
     * loadInterAds destroys and clears this before every request, so it stays null until the next
     * fill arrives.
     */
    private AdColonyInterstitial mInterstitialAd;
    /**
     * This is not cleared when a new request starts, so it can still hold an ad that has already
     * played or expired.
     */
    private AdColonyInterstitial mRewardVideoAd;
    /**
     * showBanner attaches this view to the activity content, and hideBanner detaches it.
     */
    private AdColonyAdView mBannerAd;

    static {
        // Registration happens when the class is initialized, which AppActivity.loadAll forces
        // with Class.forName.
        AdManager.ins().addAdapter(new AdColonyAdapter());
    }

    @Override
    public String adName() {
        return TAG;
    }

    @Override
    public void initAd(Activity activity) {
        super.initAd(activity);
        if (isDebug){
            Log.i("AdManager", "[" + adName() + "] Init Ad - " + mConfigValue.toString());
        }
        if (mConfigValue.appId == null || mConfigValue.appId.isEmpty()){
            return;
        }
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setGDPRConsentString("1")
                .setGDPRRequired(true)
                .setKeepScreenOn(true);
        // All three zone keys are passed, even null or empty ones. Each load method checks its own
        // key afterwards.
        AdColony.configure(mActivity, appOptions, mConfigValue.appId, mConfigValue.bannerKey, mConfigValue.interKey, mConfigValue.videoKey);
        isInit = true;
    }

    @Override
    public boolean isOut() {
        return true;
    }

    @Override
    public void loadBannerAds() {
        // Only one banner request can be in flight, because only the filled or not-filled callback
        // clears isBannerLoading. A missing banner key returns before any flag changes.
        if (!isInit || isBannerLoading) {
            return;
        }
        if (isDebug) {
            Log.i("AdManager","[" + adName() + "] loadBannerAds");
        }
        if (mConfigValue.bannerKey == null || mConfigValue.bannerKey.isEmpty()) {
            return;
        }
        // The previous banner is destroyed before each request, so the reload that hideBanner
        // starts discards the hidden view.
        if (mBannerAd != null){
            mBannerAd.destroy();
            mBannerAd = null;
        }
        // The flags are set before the request, so a second call made before any callback sees
        // isBannerLoading and returns.
        isBannerLoading = true;
        isBannerReady = false;
        AdColony.requestAdView(mConfigValue.bannerKey, new AdColonyAdViewListener() {
            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - BannerAd] onRequestFilled");
                }
                // A null ad leaves the banner not ready, and the && stops getParent from being
                // called on null.
                isBannerReady = ad != null;
                isBannerLoading = false;
                mBannerAd = ad;
                // The banner auto-shows only when showBanner was called while this request was
                // loading and the view has no parent yet, so the same view is never added twice.
                if (isBannerReady && isTryShowBanner && mBannerAd.getParent() == null) {
                    showBanner(adBannerCallBack);
                }
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - BannerAd] onRequestNotFilled");
                }
                isBannerReady = false;
                isBannerLoading = false;
            }
            @Override
            public void onOpened(AdColonyAdView ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - BannerAd] onOpened");
                }
            }
            @Override
            public void onClosed(AdColonyAdView ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - BannerAd] onClosed");
                }
            }
            @Override
            public void onClicked(AdColonyAdView ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - BannerAd] onClicked");
                }
                if (adBannerCallBack != null) adBannerCallBack.onClick(new JSONObject());
            }
            @Override
            public void onLeftApplication(AdColonyAdView ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - BannerAd] onLeftApplication");
                }
            }
        }, AdColonyAdSize.BANNER);
    }

    @Override
    public void showBanner(AdManager.AdCallBack adBannerCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[" + adName() + "] showBanner");
        }
        isTryShowBanner = true;
        this.adBannerCallBack = adBannerCallBack;
        if (mBannerAd != null) {
            // A View can have only one parent, so it is detached first; otherwise addContentView
            // would throw for a banner that is already attached.
            NativeUtil.removeSelfFromParent(mBannerAd);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mActivity.addContentView(mBannerAd, layoutParams);
            mBannerAd.setVisibility(View.VISIBLE);
            // onStart fires on every showBanner call that attaches the banner, not when the
            // request fills.
            if (this.adBannerCallBack != null) this.adBannerCallBack.onStart(new JSONObject());
        } else {
            loadBannerAds();
        }
    }

    @Override
    public void hideBanner() {
        if (isDebug) {
            Log.i("AdManager", "[" + adName() + "] hideBanner");
        }
        isTryShowBanner = false;
        if (mBannerAd != null && mBannerAd.getVisibility() == View.VISIBLE) {
            NativeUtil.removeSelfFromParent(mBannerAd);
            mBannerAd.setVisibility(View.GONE);
            if (adBannerCallBack != null) { adBannerCallBack.onFinish(new JSONObject()); adBannerCallBack = null; }
            loadBannerAds();
        }
    }

    @Override
    public void loadInterAds() {
        if (!isInit || isInterLoading) {
            return;
        }
        if (isDebug) {
            Log.i("AdManager","[" + adName() + "] loadInterAds");
        }
        if (mConfigValue.interKey == null || mConfigValue.interKey.isEmpty()) {
            return;
        }
        // Destroying here means each call replaces any ad already held. onExpiring relies on this
        // to drop an ad that is going stale.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        isInterLoading = true;
        isInterReady = false;
        AdColony.requestInterstitial(mConfigValue.interKey, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onRequestFilled");
                }
                isInterReady = ad != null;
                isInterLoading = false;
                mInterstitialAd = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onRequestNotFilled");
                }
                isInterReady = false;
                isInterLoading = false;
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onOpened");
                }
                // The game gets onStart when the ad actually opens, not when showInter is called.
                if (adInterCallBack != null) adInterCallBack.onStart(new JSONObject());
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onExpiring");
                }
                // The ad is marked not ready, and a new one is requested, which releases this one.
                isInterReady = false;
                isInterLoading = false;
                loadInterAds();
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onIAPEvent");
                }
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onLeftApplication");
                }
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onClosed");
                }
                // The callback is cleared after onFinish so later ads' events don't reach it. The
                // reload follows so the next showInter finds an ad.
                if (adInterCallBack != null) { adInterCallBack.onFinish(new JSONObject()); adInterCallBack = null; }
                loadInterAds();
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - InterAd] onClicked");
                }
                if (adInterCallBack != null) adInterCallBack.onClick(new JSONObject());
            }
        });
    }

    @Override
    public void showInter(AdManager.AdCallBack adInterCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[" + adName() + "] showInter");
        }
        this.adInterCallBack = adInterCallBack;
        if (mInterstitialAd != null) {
            mInterstitialAd.show();
        } else {
            loadInterAds();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (isDebug) {
            Log.i("AdManager", "[" + adName() + "] isVideoReady:" + isVideoReady);
        }
        if (!isInit) return false;
        if (mRewardVideoAd == null || (!isVideoReady && !isVideoLoading)) {
            loadRewardAds();
        }
        return isVideoReady;
    }

    @Override
    public void loadRewardAds() {
        if (!isInit || isVideoLoading) {
            return;
        }
        if (isDebug) {
            Log.i("AdManager","[" + adName() + "] loadRewardAds");
        }
        if (mConfigValue.videoKey == null || mConfigValue.videoKey.isEmpty()) {
            return;
        }
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onReward");
                }
                isVideoPlayFinish = reward.success();
            }
        });
        isVideoLoading = true;
        isVideoReady = false;
        // Uses the same interstitial request as loadInterAds; only the video zone key and these
        // listeners differ.
        AdColony.requestInterstitial(mConfigValue.videoKey, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onRequestFilled");
                }
                isVideoReady = ad != null;
                isVideoLoading = false;
                mRewardVideoAd = ad;
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onRequestNotFilled");
                }
                isVideoReady = false;
                isVideoPlayFinish = false;
                isVideoLoading = false;
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onOpened");
                }
                isVideoPlayFinish = false;
                if (adVideoCallBack != null) adVideoCallBack.onStart(new JSONObject());
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onExpiring");
                }
                // Unlike the interstitial, an expiring video does not reload here. Because
                // isVideoLoading is already false, the next isVideoReady or showVideo call starts
                // the request.
                isVideoReady = false;
                isVideoPlayFinish = false;
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onIAPEvent");
                }
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onLeftApplication");
                }
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onClosed");
                }
                if (adVideoCallBack != null) {
                    JSONObject result = new JSONObject();
                    try {
                        // Status is true only if a granted reward came between open and close. For
                        // example, a video closed before the reward gives false.
                        result.put("Status", isVideoPlayFinish);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adVideoCallBack.onFinish(result);
                    adVideoCallBack = null;
                }
                // The next request starts as soon as a video closes, so one may be ready before
                // the game asks again.
                loadRewardAds();
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                if (isDebug) {
                    Log.i("AdManager", "[AdColony - VideoAd] onClicked");
                }
                if (adVideoCallBack != null) adVideoCallBack.onClick(new JSONObject());
            }
        });
    }

    @Override
    public void showVideo(AdManager.AdCallBack adVideoCallBack) {
        if (isDebug) {
            Log.i("AdManager", "[" + adName() + "] showVideo");
        }
        this.adVideoCallBack = adVideoCallBack;
        // isVideoReady is checked as well as the field, because mRewardVideoAd still holds the
        // previous ad while a new request runs or after it expires.
        if (mRewardVideoAd != null && isVideoReady) {
            // Cleared before show so a reward from an earlier video can't make this one report
            // Status true.
            isVideoPlayFinish = false;
            mRewardVideoAd.show();
        } else {
            // With no ready ad (none yet, or the last one played or expired), this only starts a
            // load; the callback gets no onStart until a video is shown.
            loadRewardAds();
        }
    }

    @Override
    public void onDestroy() {
        if (isDebug) {
            Log.i("AdManager", "[" + adName() + "] onDestroy");
        }
        if (this.mBannerAd != null) {
            mBannerAd.destroy();
        }
        if (this.mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }
}
