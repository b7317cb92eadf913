// Stand-in for the Google Mobile Ads reward item (older obfuscated name): ads are not rebuilt here; no reward is ever given.
package com.google.android.gms.ads.reward;

public interface a {
}
