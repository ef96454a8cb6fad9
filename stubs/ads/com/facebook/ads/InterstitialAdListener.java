// Stand-in for the Audience Network ad client (an ad service): it serves no ads (README).
package com.facebook.ads;

/** Told what becomes of an interstitial. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
