// Stand-in for the ad SDK's internal web view message handler: ads are not rebuilt here.
package com.google.android.gms.internal;

import java.util.Map;

public interface AdWebViewMessageHandler {
    void onMessage(AdWebView view, Map<String, String> params);
}
