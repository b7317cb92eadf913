package com.google.android.gms.ads.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.ads.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdOptionsTest {

    @Test
    public void builderHandsEachValueToItsGetter() {
        d defaults = new d.a().a();
        assertFalse(defaults.a());
        assertEquals(-1, defaults.b());
        assertFalse(defaults.c());
        assertEquals(1, defaults.d());
        assertNull(defaults.e());

        k videoOptions = new k();
        d options = new d.a().a(true).a(2).b(true).b(3).a(videoOptions).a();
        assertTrue(options.a());
        assertEquals(2, options.b());
        assertTrue(options.c());
        assertEquals(3, options.d());
        assertSame(videoOptions, options.e());
    }

    private static com.google.android.gms.ads.b.k roundTrip(com.google.android.gms.ads.b.k options) {
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.google.android.gms.ads.b.k read = com.google.android.gms.ads.b.k.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void videoOptionsParcelReadsBackWithAndWithoutABinder() {
        com.google.android.gms.ads.b.k plain = roundTrip(new com.google.android.gms.ads.b.k(true, null));
        assertTrue(plain.a());
        assertNull(plain.b());

        Binder binder = new Binder();
        com.google.android.gms.ads.b.k withBinder = roundTrip(new com.google.android.gms.ads.b.k(false, binder));
        assertFalse(withBinder.a());
        assertSame(binder, withBinder.b().asBinder());
    }
}
