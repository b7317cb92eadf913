// Stand-in for the ad SDK's internal ad web view interface: ads are not rebuilt here.
package com.google.android.gms.internal;

public interface AdWebView {
}
