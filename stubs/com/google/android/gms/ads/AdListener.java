// Stand-in for the Google Mobile Ads listener: ads are not rebuilt here; no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
