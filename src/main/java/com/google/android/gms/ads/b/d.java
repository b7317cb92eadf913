package com.google.android.gms.ads.b;

import com.google.android.gms.internal.axs;

@axs
public final class d {
    private final boolean a_4;
    private final int b;
    private final boolean c;
    private final int d_3;
    private final com.google.android.gms.ads.k e;

    /**
     * The builder's e feeds d() and its d feeds e(), so the letters of getters and builder fields
     * do not line up.
     */
    private d(a builder) {
        a_4 = builder.a;
        b = builder.b;
        c = builder.c;
        d_3 = builder.e;
        e = builder.d;
    }

    public final boolean a() {
        return a_4;
    }

    public final int b() {
        return b;
    }

    public final boolean c() {
        return c;
    }

    public final int d() {
        return d_3;
    }

    public final com.google.android.gms.ads.k e() {
        return e;
    }

    public static final class a {
        private boolean a = false;
        /**
         * Defaults when a setter is never called: -1 for the a(int) value and 1 for the b(int)
         * value.
         */
        private int b = -1;
        private boolean c = false;
        private int e = 1;
        private com.google.android.gms.ads.k d;

        public a() {
        }

        public final a a(int value) {
            b = value;
            return this;
        }

        public final a a(com.google.android.gms.ads.k options) {
            d = options;
            return this;
        }

        public final a a(boolean value) {
            a = value;
            return this;
        }

        public final d a() {
            return new d(this);
        }

        /**
         * Sets the value returned by d() on the built object, not b().
         */
        public final a b(int value) {
            e = value;
            return this;
        }

        public final a b(boolean value) {
            c = value;
            return this;
        }
    }
}
