// Stand-in for the ad SDK's internal logger: ads are not rebuilt here; it logs through android.util.Log.
package com.google.android.gms.internal;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
