// Stand-in for the Audience Network ad client (an ad service): it serves no ads (README).
package com.facebook.ads;

/** Why no ad could be had. */
public class AdError {
}
