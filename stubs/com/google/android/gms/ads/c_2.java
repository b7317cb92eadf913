// Stand-in for the Google Mobile Ads request (older obfuscated name): ads are not rebuilt here; a request carries nothing.
package com.google.android.gms.ads;

public final class c_2 {
    private c_2() {
    }

    public static final class a {
        // Build.
        public c_2 a() {
            return new c_2();
        }
    }
}
