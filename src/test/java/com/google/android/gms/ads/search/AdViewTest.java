/*
 * Robolectric tests of SearchAdView layout: with no child it measures to its AdSize in pixels, and
 * a child of fixed size is placed in the middle of its bounds.
 */
package com.google.android.gms.ads.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {

    /**
     * Mode UNSPECIFIED sets no limit, so the measured size comes from the view alone.
     */
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    @Test
    public void withoutAChildTheViewMeasuresToTheAdSize() {
        Context context = RuntimeEnvironment.getApplication();
        float density = context.getResources().getDisplayMetrics().density;
        SearchAdView adView = new SearchAdView(context);
        adView.setAdSize(new AdSize(320, 50));
        adView.measure(UNSPECIFIED, UNSPECIFIED);
        // Pixels are dp times density, truncated by the int cast; at density 2 this is 640 by 100.
        assertEquals((int) (320 * density), adView.getMeasuredWidth());
        assertEquals((int) (50 * density), adView.getMeasuredHeight());
    }

    @Test
    public void aChildIsCentred() {
        Context context = RuntimeEnvironment.getApplication();
        SearchAdView adView = new SearchAdView(context);
        View child = new View(context);
        adView.addView(child, new ViewGroup.LayoutParams(100, 40));
        adView.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
        adView.layout(0, 0, 400, 200);
        // (400 - 100) / 2 = 150 from the left and (200 - 40) / 2 = 80 from the top.
        assertEquals(150, child.getLeft());
        assertEquals(80, child.getTop());
        assertEquals(100, child.getWidth());
        assertEquals(40, child.getHeight());
    }
}
