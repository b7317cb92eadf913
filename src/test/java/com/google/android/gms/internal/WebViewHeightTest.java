package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewHeightTest {

    private static Map<String, String> height(String value) {
        Map<String, String> params = new HashMap<>();
        params.put("height", value);
        return params;
    }

    private static void settle(lk webView) {
        webView.layout(0, 0, 100, webView.x);
        assertFalse(webView.isLayoutRequested());
    }

    @Test
    public void heightMessageSetsTheHeightAndRequestsLayoutOnlyOnAChange() {
        lk webView = new lk(RuntimeEnvironment.getApplication());
        ll handler = new ll(webView);
        settle(webView);

        handler.a(null, height("250"));
        assertEquals(250, webView.x);
        assertTrue(webView.isLayoutRequested());

        settle(webView);
        handler.a(null, height("250"));
        assertFalse(webView.isLayoutRequested());
    }

    @Test
    public void missingEmptyOrBadHeightLeavesTheWebViewAlone() {
        lk webView = new lk(RuntimeEnvironment.getApplication());
        ll handler = new ll(webView);
        handler.a(null, height("120"));
        settle(webView);

        handler.a(null, null);
        handler.a(null, Collections.<String, String>emptyMap());
        handler.a(null, height(""));
        handler.a(null, height("tall"));
        assertEquals(120, webView.x);
        assertFalse(webView.isLayoutRequested());
    }
}
