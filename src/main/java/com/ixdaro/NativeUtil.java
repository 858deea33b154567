/*
 * Detaches a view from its parent; a null view, or one without a ViewGroup parent, is left as it
 * is.
 */
package com.ixdaro;

import android.view.View;
import android.view.ViewGroup;

public class NativeUtil {

    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
