// Stand-in for the Audience Network ad client (an ad service): it serves no ads (README).
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. loadAd finds one only after a test's call to setAvailableForTests(true);
 * else it reports an error. show() reports the ad displayed and at once dismissed.
 */
public class InterstitialAd implements Ad {
    private static boolean available;
    private static int shownCount;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** For tests only: whether loadAd finds an ad from now on. */
    public static void setAvailableForTests(boolean isAvailable) {
        available = isAvailable;
        shownCount = 0;
    }

    /** For tests only: how many ads show() has displayed since setAvailableForTests. */
    public static int getShownCount() {
        return shownCount;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        loaded = available;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError());
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        shownCount++;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
