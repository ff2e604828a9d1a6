/*
 * Runs the banner, the interstitial and the feed ad through the host after init. Each test checks
 * where the ad's view lands and the answers its clicks and dislike produce, in order; empty slot
 * ids must answer errors.
 */
package com.example.csjopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 3, 4 and 5: the banner, the interstitial and the feed ad. */
public class ExpressAdTest extends ModuleAfterInit {

    /**
     * Asserts that the parent holds exactly one view before handing back that view's layout, so
     * each call also rechecks the count.
     */
    private ViewGroup.MarginLayoutParams placed(ViewGroup parent) {
        assertEquals(1, parent.getChildCount());
        return (ViewGroup.MarginLayoutParams) parent.getChildAt(0).getLayoutParams();
    }

    @Test
    public void bannerIsPlacedClickedDownloadedAndDisliked() throws Exception {
        host.run("loadBannerAd {\"expressViewWidth\":600,\"expressViewHeight\":150,\"bannerX\":20,\"bannerY\":40}");
        assertEquals(20, placed(host.page).leftMargin);
        assertEquals(40, placed(host.page).topMargin);
        host.run("tap express ad");
        host.run("tap 不感兴趣");
        // One click yields the click answer and then three download stages; tapping that other
        // text answers it as the result and removes the banner.
        assertEquals(List.of("init -> {\"result\":\"success\"}", "loadBannerAd -> {\"result\":\"onAdShow\"}",
                "loadBannerAd -> {\"result\":\"onAdClicked\"}", "loadBannerAd -> {\"result\":\"onDownloadActive\"}",
                "loadBannerAd -> {\"result\":\"onDownloadFinished\"}", "loadBannerAd -> {\"result\":\"onInstalled\"}",
                "loadBannerAd -> {\"result\":\"不感兴趣\"}"), host.answers);
        assertEquals(0, host.page.getChildCount());
    }

    @Test
    public void bannerGoesIntoTheNamedFrame() throws Exception {
        host.run("loadBannerAd {\"frameName\":\"ads\",\"bannerY\":8}");
        // The view must land in the page's frame named ads, not on the page itself; only the top
        // margin is checked.
        assertEquals(8, placed(host.page.frame("ads")).topMargin);
    }

    @Test
    public void failedLoadsAnswerTheError() throws Exception {
        host.run("loadBannerAd {\"slotId\":\"\"}");
        host.run("loadXxlAd {\"slotId\":\"\"}");
        // Index 0 is init's answer, and each error arrives within its own run, so the order is
        // fixed.
        assertTrue(host.answers.get(1).startsWith("loadBannerAd -> {\"result\":\"error\",\"errorCode\":"));
        assertTrue(host.answers.get(2).startsWith("loadXxlAd -> {\"result\":\"error\",\"errorCode\":"));
        assertTrue(host.answers.get(2).contains("\"errorMsg\":"));
    }

    @Test
    public void interstitialShowsInADialog() throws Exception {
        host.run("loadInteractionExpressAd {}");
        // The interstitial goes into a dialog, not onto the page; find searches the dialog first,
        // so the tap below reaches it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, host.page.getChildCount());
        host.run("tap express ad");
        assertEquals(List.of("init -> {\"result\":\"success\"}", "loadInteractionExpressAd -> {\"result\":\"onAdShow\"}",
                "loadInteractionExpressAd -> {\"result\":\"onAdClicked\"}"), host.answers.subList(0, 3));
    }

    @Test
    public void feedAfterAnInterstitialIsPlacedInTheWindow() throws Exception {
        host.run("loadInteractionExpressAd {}");
        // count asks for two feed ads, yet placed expects exactly one view on the page, placed by
        // bannerX and bannerY even after an interstitial was loaded.
        host.run("loadXxlAd {\"count\":2,\"bannerX\":7,\"bannerY\":9}");
        assertEquals(7, placed(host.page).leftMargin);
        assertEquals(9, placed(host.page).topMargin);
        assertEquals("loadXxlAd -> {\"result\":\"onAdShow\"}", host.answers.get(host.answers.size() - 1));
    }
}
