/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not rebuilt): the ad request
 * parameters the app sets through AdSlot.Builder. The stand-in's ads use the code id, count, express
 * size and reward; the other settings are taken and not used. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private String mCodeId;
    private int mAdCount = 1;
    private float mExpressViewAcceptedWidth;
    private float mExpressViewAcceptedHeight;
    private String mRewardName;
    private int mRewardAmount;

    private AdSlot() {
    }

    public String getCodeId() {
        return mCodeId;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public float getExpressViewAcceptedWidth() {
        return mExpressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return mExpressViewAcceptedHeight;
    }

    public String getRewardName() {
        return mRewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        /** Between 1 and 3 ads per request, as the SDK allows. */
        public Builder setAdCount(int adCount) {
            mSlot.mAdCount = Math.max(1, Math.min(3, adCount));
            return this;
        }

        /** Express (template) ad size in dp; a height of 0 lets the template choose it. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.mExpressViewAcceptedWidth = width;
            mSlot.mExpressViewAcceptedHeight = height;
            return this;
        }

        /** Image size in px (splash ads). */
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.mRewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.mRewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        /** 1 = vertical, 2 = horizontal. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
