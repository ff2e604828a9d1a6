/*
 * Stand-in for the ad SDK (not served by any registry we reach): the splash ad: shown once in a window, it counts down to time-over unless skipped.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private AdInteractionListener mListener;
    private LinearLayout mView;
    private final Runnable mTimeOver = () -> mListener.onAdTimeOver();

    TTSplashAd(Context context) {
        // The click and show always report the download type here; the SDK reports the served ad's
        // type.
        mView = Ads.view(context, "splash ad", () -> mListener.onAdClicked(mView, TTAdConstant.INTERACTION_TYPE_DOWNLOAD));
        Ads.button(mView, "skip", v -> {
            mView.removeCallbacks(mTimeOver);
            mListener.onAdSkip();
        });
        Ads.onShown(mView, () -> {
            mListener.onAdShow(mView, TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
            mView.postDelayed(mTimeOver, Ads.PLAY_MS);
        });
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
