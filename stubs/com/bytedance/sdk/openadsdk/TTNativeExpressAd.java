/*
 * Stand-in for the ad SDK (not served by any registry we reach): the express ad of the banner, interstitial and feed loads; a download-type ad whose view has a dislike button.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private LinearLayout mView;
    private final float mWidth;
    private final float mHeight;
    private ExpressAdInteractionListener mListener;
    private TTAdDislike.DislikeInteractionCallback mDislike;
    private TTAppDownloadListener mDownload;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mWidth = slot.expressViewAcceptedWidth;
        mHeight = slot.expressViewAcceptedHeight;
        mView = Ads.view(context, "express ad", () -> {
            mListener.onAdClicked(mView, getInteractionType());
            Ads.download(mDownload);
        });
        mView.setMinimumWidth((int) mWidth);
        mView.setMinimumHeight((int) mHeight);
        Ads.button(mView, "不感兴趣", v -> mDislike.onSelected(0, ((Button) v).getText().toString()));
        Ads.onShown(mView, () -> mListener.onAdShow(mView, getInteractionType()));
    }

    /** The stand-in has one slide, so the interval changes nothing. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void render() {
        // Reports success at once with the slot's accepted size and never fails, unlike the SDK,
        // whose render is asynchronous and can fail.
        mListener.onRenderSuccess(mView, mWidth, mHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        Ads.dialog(activity, mView);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        mDislike = callback;
    }

    /**
     * Always download here; the SDK returns the served ad's type.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        mDownload = listener;
    }
}
