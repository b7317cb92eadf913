// Stand-in for the ad SDK's internal ad web view: ads are not rebuilt here; a plain view holding its content height.
package com.google.android.gms.internal;

import android.content.Context;
import android.view.View;

public class AdWebViewImpl extends View {
    final Object contentHeightLock = new Object();
    int contentHeight;

    public AdWebViewImpl(Context context) {
        super(context);
    }
}
