// Stand-in for the Facebook Audience Network interstitial: ads are not rebuilt here; no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    // No callback is ever made, so the listener is not kept.
    public void setAdListener(InterstitialAdListener listener) {
    }

    // Load: no ad ever fills.
    public void a() {
    }

    // Destroy.
    public void b() {
    }

    // Show: there is never an ad to show.
    public void c() {
    }
}
