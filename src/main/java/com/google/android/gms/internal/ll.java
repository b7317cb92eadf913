package com.google.android.gms.internal;

import android.text.TextUtils;

import java.util.Map;

final class ll implements apl {
    private lk a;

    ll(lk webView) {
        this.a = webView;
    }

    // Resizes the web view to the content height reported in the "height" parameter.
    public final void a(kv view, Map<String, String> params) {
        if(params != null) {
            String heightValue = params.get("height");
            // A missing or empty "height" leaves the current height untouched.
            if(!TextUtils.isEmpty(heightValue)) {
                try {
                    int height = Integer.parseInt(heightValue);
                    // The height is read and written under a.b so that concurrent updates see a
                    // consistent value.
                    synchronized(this.a.b) {
                        // Layout is requested only when the height actually changes, so repeated
                        // equal reports cost nothing.
                        if(this.a.x != height) {
                            this.a.x = height;
                            this.a.requestLayout();
                        }
                    }
                } catch (Exception e) {
                    gi.c("Exception occurred while getting webview content height", e);
                }

            }
        }
    }
}
