// Stand-in for the Google Mobile Ads rewarded video ad: ads are not rebuilt here; no ad ever loads.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    // No callback is ever made, so the listener is not kept.
    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    }

    // No ad ever fills.
    public void loadAd(String adUnitId, AdRequest request) {
    }

    /**
     * Always false, where the SDK turns true after a load succeeds.
     */
    public boolean isLoaded() {
        return false;
    }

    // There is never an ad to show.
    public void show() {
    }
}
