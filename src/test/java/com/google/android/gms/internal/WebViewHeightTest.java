/*
 * Robolectric tests of WebViewHeightHandler: a message whose "height" entry parses as a number
 * becomes the web view's contentHeight and requests layout, a repeat of the same height requests
 * none, and a missing, empty or non-numeric height changes nothing.
 */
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

    /**
     * Lays the view out at its current content height so any pending layout request is cleared;
     * later isLayoutRequested checks then show only what the handler did.
     */
    private static void settle(AdWebViewImpl webView) {
        webView.layout(0, 0, 100, webView.contentHeight);
        assertFalse(webView.isLayoutRequested());
    }

    @Test
    public void heightMessageSetsTheHeightAndRequestsLayoutOnlyOnAChange() {
        AdWebViewImpl webView = new AdWebViewImpl(RuntimeEnvironment.getApplication());
        WebViewHeightHandler handler = new WebViewHeightHandler(webView);
        settle(webView);

        handler.onMessage(null, height("250"));
        assertEquals(250, webView.contentHeight);
        assertTrue(webView.isLayoutRequested());

        settle(webView);
        handler.onMessage(null, height("250"));
        assertFalse(webView.isLayoutRequested());
    }

    @Test
    public void missingEmptyOrBadHeightLeavesTheWebViewAlone() {
        AdWebViewImpl webView = new AdWebViewImpl(RuntimeEnvironment.getApplication());
        WebViewHeightHandler handler = new WebViewHeightHandler(webView);
        handler.onMessage(null, height("120"));
        // Settling after a valid height makes 120 the baseline that every bad message below is
        // checked against.
        settle(webView);

        handler.onMessage(null, null);
        handler.onMessage(null, Collections.<String, String>emptyMap());
        handler.onMessage(null, height(""));
        handler.onMessage(null, height("tall"));
        assertEquals(120, webView.contentHeight);
        assertFalse(webView.isLayoutRequested());
    }
}
