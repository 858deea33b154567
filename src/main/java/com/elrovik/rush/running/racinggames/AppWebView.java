/*
 * Adds nothing to NativeWebView, and @Keep shields it from shrinking.
 */
package com.elrovik.rush.running.racinggames;

import androidx.annotation.Keep;

import com.ixdaro.NativeWebView;

@Keep
public class AppWebView extends NativeWebView {

}
