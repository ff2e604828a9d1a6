/*
 * Stand-in for the ad SDK (not served by any registry we reach): the reward video, played in a dialog; played to the end, it grants the slot's reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();

        void onVideoError();
    }

    private final AdSlot mSlot;
    private RewardAdInteractionListener mListener;
    private TTAppDownloadListener mDownload;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownload = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        Ads.video(activity, mListener::onAdShow, () -> {
            mListener.onAdVideoBarClick();
            Ads.download(mDownload);
        }, mListener::onSkippedVideo, () -> {
            mListener.onVideoComplete();
            // Always verified with the slot's amount and name, and onVideoError never fires; the
            // SDK reports playback errors and verifies itself.
            mListener.onRewardVerify(true, mSlot.rewardAmount, mSlot.rewardName);
        }, mListener::onAdClose);
    }
}
