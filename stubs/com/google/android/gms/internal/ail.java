// Stand-in for the ad SDK's internal binder interface: ads are not rebuilt here.
package com.google.android.gms.internal;

import android.os.IInterface;

public interface ail extends IInterface {
}
