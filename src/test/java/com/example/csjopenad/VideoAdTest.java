/*
 * Plays the full-screen and reward videos through the host after init. A wait of 5000 ms outlasts
 * the 3000 ms play time, so completion arrives; a close or a skip ends the video, and empty slot
 * ids answer failures.
 */
package com.example.csjopenad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 6 and 7: the full-screen video and the reward video. */
public class VideoAdTest extends ModuleAfterInit {

    @Test
    public void fullScreenVideoIsShownPlayedAndClosed() throws Exception {
        host.run("loadFullScreenVideoAd {\"orientation\":\"VERTICAL\"}");
        host.run("wait 5000");
        host.run("tap close");
        // The full-screen load answers success before onAdShow, and the close must dismiss the
        // video's dialog.
        assertEquals(List.of("init -> {\"result\":\"success\"}", "loadFullScreenVideoAd -> {\"result\":\"success\"}",
                "loadFullScreenVideoAd -> {\"result\":\"onAdShow\"}", "loadFullScreenVideoAd -> {\"result\":\"onVideoComplete\"}",
                "loadFullScreenVideoAd -> {\"result\":\"onAdClose\"}"), host.answers);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fullScreenVideoFailureAnswersTheError() throws Exception {
        host.run("loadFullScreenVideoAd {\"slotId\":\"\"}");
        assertTrue(host.answers.get(1).startsWith("loadFullScreenVideoAd -> {\"result\":\"error\",\"errorCode\":"));
    }

    @Test
    public void rewardVideoPlayedToTheEndSendsTheReward() throws Exception {
        host.run("loadRewardVideoAd {\"rewardName\":\"金币\",\"rewardAmount\":20}");
        host.run("wait 5000");
        host.run("tap close");
        // The reward answer echoes the given name and amount as strings, after completion and
        // before the close answer; the load's first answer is onRewardVideoCached.
        assertEquals(List.of("init -> {\"result\":\"success\"}", "loadRewardVideoAd -> {\"result\":\"onRewardVideoCached\"}",
                "loadRewardVideoAd -> {\"result\":\"onAdShow\"}", "loadRewardVideoAd -> {\"result\":\"onVideoComplete\"}",
                "loadRewardVideoAd -> {\"result\":\"rewardedVideoAdServerRewardDidSucceed\",\"verify\":\"true\",\"amount\":\"20\",\"name\":\"金币\"}",
                "loadRewardVideoAd -> {\"result\":\"rewardedVideoAdDidClose\"}"), host.answers);
    }

    @Test
    public void rewardVideoSkipIsReportedAsASkip() throws Exception {
        host.run("loadRewardVideoAd {}");
        host.run("tap skip");
        // After a skip, the wait must add no onVideoComplete; subList drops init's answer and the
        // cached one.
        host.run("wait 5000");
        assertEquals(List.of("loadRewardVideoAd -> {\"result\":\"onAdShow\"}", "loadRewardVideoAd -> {\"result\":\"onSkippedVideo\"}"),
                host.answers.subList(2, host.answers.size()));
    }

    @Test
    public void rewardVideoFailureAnswersItsMessage() throws Exception {
        host.run("loadRewardVideoAd {\"slotId\":\"\"}");
        assertEquals(2, host.answers.size());
        // A reward failure gives exactly one answer with only a result key, unlike the errorCode
        // answers of the other loads.
        assertTrue(host.answers.get(1).matches("loadRewardVideoAd -> \\{\"result\":\".+\"\\}"));
    }
}
