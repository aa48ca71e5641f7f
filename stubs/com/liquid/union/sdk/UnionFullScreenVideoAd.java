/*
 * Stand-in for the union ad SDK's full-screen video (an ad service, not rebuilt here): shown, it
 * plays through at once with the reward verified.
 */
package com.liquid.union.sdk;

import android.app.Activity;

public class UnionFullScreenVideoAd {
    private UnionFullScreenAdInteractionListener listener;

    public interface UnionFullScreenVideoAdListener {
        void onError(int errorCode, String errorMsg);

        void onLoad(UnionFullScreenVideoAd fullScreenVideoAd);
    }

    /** The same calls as a reward video's. */
    public interface UnionFullScreenAdInteractionListener extends UnionRewardVideoAd.UnionRewardAdInteractionListener {
    }

    public void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener) {
        this.listener = listener;
    }

    public String source() {
        return "stub";
    }

    public void showFullScreenVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "reward");
        listener.onAdClose();
    }
}
