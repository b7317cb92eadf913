// Stand-in for the ad SDK's internal app event listener binder interface: ads are not rebuilt here.
package com.google.android.gms.internal;

import android.os.IInterface;

public interface IAppEventListener extends IInterface {
}
