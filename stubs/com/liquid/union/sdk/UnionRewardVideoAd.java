/*
 * Stand-in for the union ad SDK's reward video (an ad service, not rebuilt here): shown, it plays
 * through at once with the reward verified.
 */
package com.liquid.union.sdk;

import android.app.Activity;

public class UnionRewardVideoAd {
    private UnionRewardAdInteractionListener listener;

    public interface UnionRewardVideoAdListener {
        void onError(int errorCode, String errorMsg);

        void onLoad(UnionRewardVideoAd rewardVideoAd);
    }

    public interface UnionRewardAdInteractionListener {
        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdVideoBarClick();

        void onSkippedVideo();
    }

    public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public String source() {
        return "stub";
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "reward");
        listener.onAdClose();
    }
}
