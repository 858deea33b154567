/*
 * Gives the plugins the Application context at app start, before any activity runs, so getV works.
 */
package com.ixdaro;

import android.app.Application;

/**
 * Base of the app's Application: hands the app context to the native plugins.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NativePluginBase.setContext(this);
    }
}
