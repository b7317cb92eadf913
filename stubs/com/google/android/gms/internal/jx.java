// Stand-in for the ad SDK's internal client logger: ads are not rebuilt here; it logs through android.util.Log.
package com.google.android.gms.internal;

import android.util.Log;

public final class jx {
    private jx() {
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
