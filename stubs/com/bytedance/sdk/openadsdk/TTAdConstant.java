/*
 * Stand-in for the ad SDK (not served by any registry we reach): its constants.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    public enum RitScenes {
        /**
         * Only one scene is declared here, while the SDK's enum lists more.
         */
        GAME_GIFT_BONUS
    }
}
