/*
 * Drives the draw feed ad through the shared host after init. Loading places one view on the page
 * from the given sizes and offsets, a tap on its text is the click, and closing removes it. Every
 * callback answer is checked in order, and an empty slot id must fail with a toast.
 */
package com.example.csjopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 8 and 9: the draw feed ad and its close. */
public class DrawFeedAdTest extends ModuleAfterInit {

    @Test
    public void drawAdIsPlacedClickedAndClosed() throws Exception {
        // The four numbers come back as the placed view's layout: width 300, height 400, left
        // margin 3, top margin 4.
        host.run("loadDrawFeedAd {\"expressViewWidth\":300,\"expressViewHeight\":400,\"drawFeedAdX\":3,\"drawFeedAdY\":4}");
        assertEquals(1, host.page.getChildCount());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) host.page.getChildAt(0).getLayoutParams();
        assertEquals(List.of(300, 400, 3, 4), List.of(params.width, params.height, params.leftMargin, params.topMargin));
        assertNotNull(host.find("draw video"));
        host.run("tap draw video");
        // After the click, no view may show that text any more.
        assertEquals(null, host.find("draw video"));
        host.run("closeDrawFeedAd {}");
        // The load gives no answer of its own, so onAdShow is its first; the close answers on its
        // own method's callback.
        assertEquals(List.of("init -> {\"result\":\"success\"}", "loadDrawFeedAd -> {\"result\":\"onAdShow\"}",
                "loadDrawFeedAd -> {\"result\":\"onAdClicked\"}", "closeDrawFeedAd -> {\"result\":\"success\"}"), host.answers);
        assertEquals(0, host.page.getChildCount());
    }

    @Test
    public void closeWithNoDrawAdAnswersItOnItsOwnCallback() throws Exception {
        host.run("closeDrawFeedAd {}");
        assertEquals("closeDrawFeedAd -> {\"result\":\"广告不存在\"}", host.answers.get(1));
    }

    @Test
    public void failedLoadShowsAToastAndAnswersTheError() throws Exception {
        host.run("loadDrawFeedAd {\"slotId\":\"\"}");
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(host.answers.get(1).startsWith("loadDrawFeedAd -> {\"result\":\"error\",\"errorCode\":"));
    }
}
