/*
 * Stand-in for the ad SDK (not served by any registry we reach): the full-screen video, played in a dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener mListener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String extra) {
        Ads.video(activity, mListener::onAdShow, mListener::onAdVideoBarClick, mListener::onSkippedVideo,
                mListener::onVideoComplete, mListener::onAdClose);
    }
}
