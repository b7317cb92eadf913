// Stand-in for the ad SDK's internal app event listener binder stub: ads are not rebuilt here; it only wraps a binder.
package com.google.android.gms.internal;

import android.os.IBinder;

public final class AppEventListenerStub {
    private AppEventListenerStub() {
    }

    public static IAppEventListener asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        return new IAppEventListener() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
