/*
 * Adds nothing to NativeNotification, and @Keep shields it from shrinking.
 */
package com.elrovik.rush.running.racinggames;

import androidx.annotation.Keep;

@Keep
public class AppNotification extends com.ixdaro.NativeNotification {
}
