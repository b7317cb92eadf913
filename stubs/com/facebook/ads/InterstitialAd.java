// Stand-in for the Facebook Audience Network interstitial: ads are not rebuilt here; no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    // No callback is ever made, so the listener is not kept.
    public void setAdListener(InterstitialAdListener listener) {
    }

    // No ad ever fills.
    public void loadAd() {
    }

    public void destroy() {
    }

    // There is never an ad to show.
    public void show() {
    }
}
