// Stand-in for the Google Mobile Ads entry point (older obfuscated name): ads are not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.b;

public final class i {
    private i() {
    }

    // The rewarded video ad for a context.
    public static b a(Context context) {
        return new b();
    }
}
