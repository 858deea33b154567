/*
 * Runs the ad lifecycle with the activity: AdManager reads its config and starts every adapter's
 * loads only after super.onCreate has run, and the adapters are released before the activity's own
 * teardown.
 */
package com.ixdaro;

import android.app.Activity;
import android.os.Bundle;

import com.ixdaro.ad.AdManager;

/**
 * Base of the game's activity: starts the registered ad adapters and releases them.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.ins().init(this);
    }

    @Override
    protected void onDestroy() {
        AdManager.ins().onDestroy();
        super.onDestroy();
    }
}
