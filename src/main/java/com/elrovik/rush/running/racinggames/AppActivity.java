/*
 * Makes the app's entry activity load a fixed set of ixdaro plugin and adapter classes through
 * Class.forName when the class is first initialized, so each one's static block runs. In
 * AdColonyAdapter, that static block registers an instance with AdManager. getV simply passes an
 * id through to NativePluginBase.
 */
package com.elrovik.rush.running.racinggames;

import androidx.annotation.Keep;

@Keep
public class AppActivity extends com.ixdaro.MainActivity {

    // The adapters register with AdManager before MainActivity.onCreate inits them.
    static {
        loadAll();
    }

    /**
     * Delegates to NativePluginBase.getV with the same id, exposing it as a static method on this
     * activity class.
     */
    public static String getV(int id) {
        return com.ixdaro.NativePluginBase.getV(id);
    }

    /**
     * Class.forName with only a name also initializes the class, which is what runs its static
     * block. A ClassNotFoundException is ignored, and loading moves on to the next class.
     */
    private static void load(Class<?> clz) {
        try {
            Class.forName(clz.getName());
        } catch (ClassNotFoundException ignored) { }
    }

    /**
     * Classes load in list order. Each class is initialized at most once per class loader, so
     * calling this again has no further effect.
     */
    public static void loadAll() {
        load(com.ixdaro.NativePluginBase.class);
        load(com.ixdaro.ad.adapter.AdBaseAdapter.class);
        load(com.ixdaro.ad.adapter.AdColonyAdapter.class);
        load(com.ixdaro.ad.adapter.AppLovinAdapter.class);
        load(com.ixdaro.ad.adapter.ChartboostAdapter.class);
        load(com.ixdaro.ad.adapter.FacebookAdapter.class);
        load(com.ixdaro.ad.adapter.IronSourceAdapter.class);
        load(com.ixdaro.ad.adapter.UnityAdapter.class);
        load(com.ixdaro.ad.adapter.VungleAdapter.class);
        load(com.ixdaro.sns.adapter.FacebookAdapter.class);
        load(com.ixdaro.sns.adapter.SNSBaseAdapter.class);
        load(com.ixdaro.analytics.adapter.AnalyticsBaseAdapter.class);
        load(com.ixdaro.config.adapter.ConfigBaseAdapter.class);
    }
}
