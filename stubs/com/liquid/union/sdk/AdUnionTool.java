/*
 * Stand-in for the union ad SDK (an ad service, not rebuilt here). Initialising answers
 * onFailed(), as there is no ad server. Each load answers at once with a blank ad, and a slot id
 * <= 0 has none: the reward video then loads null, the other loads answer onError.
 */
package com.liquid.union.sdk;

import android.content.Context;
import android.util.Log;

import com.liquid.adx.sdk.ad.AdxHelper;

import java.util.Collections;

public class AdUnionTool {
    private static final String TAG = "UnionAd";
    private static AdUnionTool adTool = new AdUnionTool();
    private final UnionManager adManager = new UnionManager();
    private Context context;

    public static void initialize(AdUnionTool tool, AdxHelper.ConfigBack configBack) {
        adTool = tool;
        configBack.onFailed();
    }

    public static AdUnionTool getAdTool() {
        return adTool;
    }

    public UnionManager getAdManager() {
        return adManager;
    }

    public static class Builder {
        private final AdUnionTool tool = new AdUnionTool();

        public Builder setBaseUrl(String baseUrl) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setAppKey(String platform, String appKey) {
            return this;
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            return this;
        }

        public Builder setContext(Context context) {
            tool.context = context;
            return this;
        }

        public AdUnionTool build() {
            return tool;
        }
    }

    public class UnionManager {

        public void preloadSplashAdWf(UnionAdSlot slot, long timeout) {
            Log.d(TAG, "preload splash slot=" + slot.getSlotId() + " timeout=" + timeout);
        }

        public void preloadFeedWf(UnionAdSlot slot) {
            Log.d(TAG, "preload feed slot=" + slot.getSlotId());
        }

        public void preloadInteractionAdWf(UnionAdSlot slot) {
            Log.d(TAG, "preload interaction slot=" + slot.getSlotId());
        }

        public void loadFeedAdAsync(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener) {
            Log.d(TAG, "load feed slot=" + slot.getSlotId());
            if (slot.getSlotId() <= 0) {
                listener.onError(-1, "no ad");
            } else {
                listener.onLoad(new UnionFeedAd());
            }
        }

        public void loadUnionVideoAd(UnionAdSlot slot, UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
                                     UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener) {
            Log.d(TAG, "load video slot=" + slot.getSlotId());
            rewardListener.onLoad(slot.getSlotId() <= 0 ? null : new UnionRewardVideoAd());
        }

        public void loadSplashAd(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
            Log.d(TAG, "load splash slot=" + slot.getSlotId() + " timeout=" + timeout);
            if (slot.getSlotId() <= 0) {
                listener.onError(-1, "no ad");
            } else {
                listener.onLoad(new UnionSplashAd());
            }
        }

        public void loadInteractionExpressAdAsync(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener) {
            Log.d(TAG, "load interaction slot=" + slot.getSlotId());
            if (slot.getSlotId() <= 0) {
                listener.onError(-1, "no ad");
            } else {
                listener.onLoad(Collections.singletonList(new UnionInteractionAd(context)));
            }
        }
    }
}
