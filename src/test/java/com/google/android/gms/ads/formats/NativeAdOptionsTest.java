/*
 * Tests the option classes in com.google.android.gms.ads.formats. NativeAdOptions.Builder must
 * pass each value it is given to the matching getter and supply fixed defaults when nothing is
 * set. PublisherAdViewOptions must write to a Parcel and read back through CREATOR both with and
 * without an app event listener binder.
 */
package com.google.android.gms.ads.formats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.ads.VideoOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdOptionsTest {

    @Test
    public void builderHandsEachValueToItsGetter() {
        NativeAdOptions defaults = new NativeAdOptions.Builder().build();
        assertFalse(defaults.shouldReturnUrlsForImageAssets());
        // An unset builder gives image orientation -1 and AdChoices placement 1, and it gives no
        // video options.
        assertEquals(-1, defaults.getImageOrientation());
        assertFalse(defaults.shouldRequestMultipleImages());
        assertEquals(1, defaults.getAdChoicesPlacement());
        assertNull(defaults.getVideoOptions());

        VideoOptions videoOptions = new VideoOptions();
        NativeAdOptions options = new NativeAdOptions.Builder().setReturnUrlsForImageAssets(true).setImageOrientation(2)
                .setRequestMultipleImages(true).setAdChoicesPlacement(3).setVideoOptions(videoOptions).build();
        assertTrue(options.shouldReturnUrlsForImageAssets());
        assertEquals(2, options.getImageOrientation());
        assertTrue(options.shouldRequestMultipleImages());
        assertEquals(3, options.getAdChoicesPlacement());
        // The same VideoOptions object is returned, not a copy of it.
        assertSame(videoOptions, options.getVideoOptions());
    }

    private static PublisherAdViewOptions roundTrip(PublisherAdViewOptions options) {
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // The position is reset to 0 so CREATOR reads what was just written.
        parcel.setDataPosition(0);
        PublisherAdViewOptions read = PublisherAdViewOptions.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void publisherAdViewOptionsParcelReadsBackWithAndWithoutABinder() {
        PublisherAdViewOptions plain = roundTrip(new PublisherAdViewOptions(true, null));
        assertTrue(plain.getManualImpressionsEnabled());
        // A null binder reads back as no listener at all, not as a wrapper around null.
        assertNull(plain.getAppEventListener());

        Binder binder = new Binder();
        PublisherAdViewOptions withBinder = roundTrip(new PublisherAdViewOptions(false, binder));
        assertFalse(withBinder.getManualImpressionsEnabled());
        // Inside one process a Binder comes back as the same object, so asBinder() on the read
        // listener returns the original.
        assertSame(binder, withBinder.getAppEventListener().asBinder());
    }
}
