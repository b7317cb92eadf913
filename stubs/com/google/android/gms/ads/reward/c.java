// Stand-in for the Google Mobile Ads rewarded video listener (older obfuscated name): ads are not rebuilt here; no callback is ever made.
package com.google.android.gms.ads.reward;

public interface c {
    void a();

    void a(int errorCode);

    void a(a rewardItem);

    void b();

    void c();

    void d();

    void e();
}
