/*
 * Keeps the app context in a static field for static callers; getV throws NullPointerException if
 * setContext has not run yet.
 */
package com.ixdaro;

import android.content.Context;

/**
 * Shared state of the native plugins: the app context, set by MainApplication.
 */
public class NativePluginBase {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * The app's string resource with this id.
     */
    public static String getV(int id) {
        return sContext.getString(id);
    }
}
