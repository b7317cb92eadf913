// Stand-in for the ad SDK's internal binder stub: ads are not rebuilt here; it only wraps a binder.
package com.google.android.gms.internal;

import android.os.IBinder;

public final class aim {
    private aim() {
    }

    public static ail a(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        return new ail() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
