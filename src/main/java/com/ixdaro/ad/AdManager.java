/*
 * Holds one shared instance with the ad config and the adapter list. The activity must call init
 * once at start, which loads the config and starts each adapter's loads, and onDestroy at the end.
 * An adapter added after init is never inited or loaded by this class.
 */
package com.ixdaro.ad;

import android.app.Activity;
import android.util.Log;

import com.ixdaro.ad.adapter.AdBaseAdapter;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The game's entry to the ads. Adapters register here in their static blocks; the show calls go
 * to the first one registered, hideBanner and onDestroy to every one.
 */
public class AdManager {

    public interface AdCallBack {
        void onStart(JSONObject result);

        void onFinish(JSONObject result);

        void onClick(JSONObject result);
    }

    private static final AdManager sInstance = new AdManager();

    /**
     * List order decides which adapter serves shows. A duplicate is not rejected and would be
     * inited and loaded twice.
     */
    private final List<AdBaseAdapter> mAdapters = new ArrayList<>();
    /**
     * Stays empty until init reads the file, so any lookup before then finds no keys.
     */
    private JSONObject mConfig = new JSONObject();

    public static AdManager ins() {
        return sInstance;
    }

    public void addAdapter(AdBaseAdapter adapter) {
        mAdapters.add(adapter);
    }

    /**
     * The content of assets/ad_config.json: "debug", and a section for each adapter by its name.
     */
    public JSONObject getConfig() {
        return mConfig;
    }

    /**
     * Reads the config, then inits each adapter with this activity and preloads its ads.
     */
    public void init(Activity activity) {
        try (InputStream in = activity.getAssets().open("ad_config.json")) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole file as one token; an empty file makes it throw, and that is caught below.
            mConfig = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            // On failure mConfig keeps its previous value, an empty object at first, and the
            // adapters still init with every key read as missing.
            Log.e("AdManager", "ad_config.json not read", e);
        }
        for (AdBaseAdapter adapter : mAdapters) {
            adapter.initAd(activity);
            adapter.loadBannerAds();
            adapter.loadInterAds();
            adapter.loadRewardAds();
        }
    }

    public void showBanner(AdCallBack callBack) {
        // With no adapter registered the call does nothing and the callback is never called.
        if (!mAdapters.isEmpty()) mAdapters.get(0).showBanner(callBack);
    }

    public void hideBanner() {
        for (AdBaseAdapter adapter : mAdapters) adapter.hideBanner();
    }

    public void showInter(AdCallBack callBack) {
        if (!mAdapters.isEmpty()) mAdapters.get(0).showInter(callBack);
    }

    public boolean isVideoReady() {
        return !mAdapters.isEmpty() && mAdapters.get(0).isVideoReady();
    }

    public void showVideo(AdCallBack callBack) {
        if (!mAdapters.isEmpty()) mAdapters.get(0).showVideo(callBack);
    }

    public void onDestroy() {
        for (AdBaseAdapter adapter : mAdapters) adapter.onDestroy();
    }
}
