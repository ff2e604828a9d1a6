/*
 * Stand-in for the ad SDK (not served by any registry we reach): the draw feed ad: a video view with a retry button, and the interaction of the views it is registered with.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class TTDrawFeedAd implements TTNativeAd {

    public interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }

    private final LinearLayout mAdView;
    private DrawVideoListener mVideoListener;

    TTDrawFeedAd(Context context, AdSlot slot) {
        mAdView = Ads.view(context, "draw video", () -> mVideoListener.onClick());
        mAdView.setMinimumWidth(slot.imgAcceptedWidth);
        mAdView.setMinimumHeight(slot.imgAcceptedHeight);
        Ads.button(mAdView, "retry", v -> mVideoListener.onClickRetry());
    }

    public String getTitle() {
        // The title is fixed here, as is getButtonText's text, whereas the SDK returns those of
        // the loaded ad.
        return "draw ad";
    }

    public String getButtonText() {
        return "download";
    }

    public View getAdView() {
        return mAdView;
    }

    /** The stand-in's draw ads start no download, so they need no activity. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /** The stand-in's video has no playback to interrupt. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setDrawVideoListener(DrawVideoListener listener) {
        mVideoListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        Ads.onShown(container, () -> listener.onAdShow(this));
    }
}
