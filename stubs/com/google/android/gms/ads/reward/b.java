// Stand-in for the Google Mobile Ads rewarded video ad (older obfuscated name): ads are not rebuilt here; no ad ever loads.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.c_2;

public class b {
    // Load: no ad ever fills.
    public void a(String adUnitId, c_2 request) {
    }

    // Set listener: no callback is ever made, so it is not kept.
    public void a(c listener) {
    }

    // Is loaded.
    public boolean a() {
        return false;
    }

    // Show: there is never an ad to show.
    public void b() {
    }
}
