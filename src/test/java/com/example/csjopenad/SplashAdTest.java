/*
 * Loads a splash before each test, after the inherited init. The tests check that it fills the
 * page, reports click and skip, and leaves the page on a skip or when its countdown runs out.
 */
package com.example.csjopenad;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Job 2: the splash ad. */
public class SplashAdTest extends ModuleAfterInit {

    @Before
    public void loadSplash() throws Exception {
        host.run("loadSplashAd {}");
    }

    @Test
    public void splashFillsTheWindowAndSkipRemovesIt() throws Exception {
        assertEquals(1, host.page.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, host.page.getChildAt(0).getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, host.page.getChildAt(0).getLayoutParams().height);
        host.run("tap splash ad");
        host.run("tap skip");
        // Waiting past the countdown after a skip must add no further answer.
        host.run("wait 5000");
        assertEquals(List.of("init -> {\"result\":\"success\"}", "loadSplashAd -> {\"result\":\"onAdShow\"}",
                "loadSplashAd -> {\"result\":\"onAdClicked\"}", "loadSplashAd -> {\"result\":\"onAdSkip\"}"), host.answers);
        assertEquals(0, host.page.getChildCount());
    }

    @Test
    public void timeOverRemovesTheSplash() throws Exception {
        // 5000 ms passes the splash countdown, Ads.PLAY_MS of 3000 ms; index 1 is onAdShow and
        // index 2 the time-over answer.
        host.run("wait 5000");
        assertEquals("loadSplashAd -> {\"result\":\"onAdTimeOver\"}", host.answers.get(2));
        assertEquals(0, host.page.getChildCount());
    }
}
