/*
 * Handles a web-view message that reports the content height, storing the parsed number on the
 * AdWebViewImpl given at construction and asking that view to lay out again when the value
 * changes.
 */
package com.google.android.gms.internal;

import android.text.TextUtils;

import java.util.Map;

final class WebViewHeightHandler implements AdWebViewMessageHandler {
    /**
     * The web view whose shared contentHeight field and lock this handler updates; fixed at
     * construction.
     */
    private AdWebViewImpl webView;

    WebViewHeightHandler(AdWebViewImpl webView) {
        this.webView = webView;
    }

    // Resizes the web view to the content height reported in the "height" parameter.
    public final void onMessage(AdWebView view, Map<String, String> params) {
        if(params != null) {
            String heightValue = params.get("height");
            // A missing or empty "height" leaves the current height untouched.
            if(!TextUtils.isEmpty(heightValue)) {
                try {
                    // A non-numeric value such as "12px" makes parseInt throw, which the catch
                    // below logs, leaving the height as it was.
                    int height = Integer.parseInt(heightValue);
                    // The height is read and written under contentHeightLock so that concurrent
                    // updates see a consistent value.
                    synchronized(this.webView.contentHeightLock) {
                        // Layout is requested only when the height actually changes, so repeated
                        // equal reports cost nothing.
                        if(this.webView.contentHeight != height) {
                            this.webView.contentHeight = height;
                            this.webView.requestLayout();
                        }
                    }
                } catch (Exception e) {
                    AdLog.e("Exception occurred while getting webview content height", e);
                }

            }
        }
    }
}
