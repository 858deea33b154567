/*
 * Adds nothing to MainApplication, and @Keep shields it from shrinking.
 */
package com.elrovik.rush.running.racinggames;

import androidx.annotation.Keep;

import com.ixdaro.MainApplication;

@Keep
public class AppApplication extends MainApplication {
}
