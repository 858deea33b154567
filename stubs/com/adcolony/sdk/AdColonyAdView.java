/* Stand-in for the AdColony SDK, which no reachable registry serves: only what AdColonyAdapter calls. */
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a solid bar with a word on it; a tap reports onClicked to its listener. */
public class AdColonyAdView extends TextView {

    AdColonyAdView(Context context, AdColonyAdViewListener listener, AdColonyAdSize size) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 90, 170));
        setMinHeight(Math.round(size.heightDp * context.getResources().getDisplayMetrics().density));
        setOnClickListener(v -> listener.onClicked(this));
    }

    /**
     * Only drops the click listener here; AdColony's destroy releases the ad view.
     */
    public void destroy() {
        setOnClickListener(null);
    }
}
