// Stand-in for the Audience Network ad client (an ad service): it serves no ads (README).
package com.facebook.ads;

/** The banner's height. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
