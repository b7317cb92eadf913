// Stand-in for the Google Mobile Ads interstitial: ads are not rebuilt here; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    // No ad ever fills.
    public void loadAd(AdRequest request) {
    }

    // No callback is ever made, so the listener is not kept.
    public void setAdListener(AdListener adListener) {
    }

    /**
     * Always false here; the SDK reports true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    // There is never an ad to show.
    public void show() {
    }
}
