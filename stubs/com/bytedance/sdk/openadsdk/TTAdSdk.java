/*
 * Stand-in for the ad SDK (not served by any registry we reach): the SDK's entry: init keeps the settings and makes the ad manager.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static TTAdConfig sConfig;
    private static TTAdManager sManager;

    public static void init(Context context, TTAdConfig config) {
        // Nothing is set up from the context or the config here, unlike the SDK's own init.
        sConfig = config;
        sManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
