// Stand-in for the Audience Network ad client (an ad service): it serves no ads (README).
package com.facebook.ads;

/** What the listeners are told about: a banner or an interstitial. */
public interface Ad {
}
