// Stand-in for the Audience Network ad client (an ad service): it serves no ads (README).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view of the banner's height, as no ad server fills it. */
public class AdView extends View implements Ad {
    private boolean loadRequested;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinimumHeight(Math.round(size.heightDp * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        loadRequested = true;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isLoadRequested() {
        return loadRequested;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
