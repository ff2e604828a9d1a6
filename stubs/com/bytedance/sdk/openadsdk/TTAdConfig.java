/*
 * Stand-in for the ad SDK (not served by any registry we reach): the SDK's settings; its builder keeps what it is given.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Records the ad SDK's settings: each builder method writes one package-private field,
 * directDownloadNetworkType keeps the varargs array it is given, and build returns the builder's
 * single instance rather than a new one.
 */
public class TTAdConfig {

    String appId;
    boolean useTextureView;
    String appName;
    int titleBarTheme;
    boolean allowShowNotify;
    boolean allowShowPageWhenScreenLock;
    boolean debug;
    int[] directDownloadNetworkType;
    boolean supportMultiProcess;

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            mConfig.useTextureView = useTextureView;
            return this;
        }

        public Builder appName(String appName) {
            mConfig.appName = appName;
            return this;
        }

        public Builder titleBarTheme(int titleBarTheme) {
            mConfig.titleBarTheme = titleBarTheme;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            mConfig.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allowShowPageWhenScreenLock) {
            mConfig.allowShowPageWhenScreenLock = allowShowPageWhenScreenLock;
            return this;
        }

        public Builder debug(boolean debug) {
            mConfig.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            mConfig.directDownloadNetworkType = networkTypes;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            mConfig.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
