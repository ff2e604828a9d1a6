/*
 * Stand-in for the ad SDK (not served by any registry we reach): the ad request; its builder keeps what it is given.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Records an ad request's settings: each builder setter writes one package-private field, adCount
 * starts at 1, and build hands back the builder's single instance, so setters called after build
 * still change that slot.
 */
public class AdSlot {

    String codeId;
    boolean supportDeepLink;
    int imgAcceptedWidth;
    int imgAcceptedHeight;
    int adCount = 1;
    float expressViewAcceptedWidth;
    float expressViewAcceptedHeight;
    int orientation;
    String rewardName;
    int rewardAmount;
    String userID;
    String mediaExtra;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            mSlot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mSlot.imgAcceptedWidth = width;
            mSlot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.expressViewAcceptedWidth = width;
            mSlot.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mSlot.orientation = orientation;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            mSlot.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            mSlot.mediaExtra = mediaExtra;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
