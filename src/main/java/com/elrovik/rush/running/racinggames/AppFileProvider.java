/*
 * Adds nothing to FileProvider, and @Keep shields it from shrinking.
 */
package com.elrovik.rush.running.racinggames;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public class AppFileProvider extends FileProvider {
}
