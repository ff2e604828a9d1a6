/*
 * Stand-in for the ad SDK (not served by any registry we reach): the classic banner type, which the module names and no load makes.
 */
package com.bytedance.sdk.openadsdk;

public interface TTBannerAd {
    /**
     * Only this method is declared here, while the SDK's TTBannerAd also offers getBannerView.
     */
    void setDownloadListener(TTAppDownloadListener listener);
}
