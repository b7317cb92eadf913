// Stand-in for the Google Mobile Ads rewarded video listener: ads are not rebuilt here; no callback is ever made.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewarded(RewardItem reward);

    void a();

    void b();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void c();

    void d();

    void e();
}
