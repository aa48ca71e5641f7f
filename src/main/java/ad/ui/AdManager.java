/*
 * Entry point for the app's ad calls. init passes media app ids, channel and device id to the
 * union ad SDK, and its config callback rewrites the reward and full-screen slot ids that later
 * calls read. The other methods build a UnionAdSlot from one of the stored slot ids and hand it to
 * the SDK's ad manager to preload, load or show splash, feed, interaction and reward ads. Results
 * come back through SDK listeners. These listeners log tracking events, mark ad playback through
 * AdPlayState, and forward outcomes to the RewardCallback or SplashCallback the caller supplied.
 * One shared instance is created on the first getInstance call.
 */
package ad.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.appbox.baseutils.GlobalConfig;
import com.liquid.adx.sdk.AdTool;
import com.liquid.adx.sdk.ad.AdxHelper;
import com.liquid.adx.sdk.base.AdConfig;
import com.liquid.box.BaseApplication;
import com.liquid.union.sdk.AdUnionTool;
import com.liquid.union.sdk.UnionAdSlot;
import com.liquid.union.sdk.UnionFeedAd;
import com.liquid.union.sdk.UnionFullScreenVideoAd;
import com.liquid.union.sdk.UnionInteractionAd;
import com.liquid.union.sdk.UnionRewardVideoAd;
import com.liquid.union.sdk.UnionSplashAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class AdManager {

    /**
     * Public and mutable. Here it is only read through getRewardSlotId; init's callbacks change
     * the normal and full-screen ids, not this one.
     */
    public static int rewardSlotId = 878100;

    /**
     * Created on the first getInstance call and returned on every call after that.
     */
    private static AdManager instance;
    /**
     * The same slot serves both preloadFeedAd and loadFeedAd.
     */
    private int feedSlotId = 874000;
    private int splashSlotId = 873100;
    /**
     * Used for splash preloading, and by loadSplashAd2 whenever the stored key_show_splash_ad
     * value is not "d".
     */
    private int splashFallbackSlotId = 873101;

    /**
     * These defaults hold until init's config callback replaces them. onFailed falls back to the
     * same two numbers, 872100 and 872102, when the stored config lacks a key.
     */
    public static int normalRewardSlotId = 872100;
    public static int fullScreenSlotId = 872102;
    /**
     * Read by preloadInteractionAd and showInteractionAd; nothing in this class reassigns it.
     */
    public static int interactionSlotId = 876100;

    /**
     * Lazily creates the instance on first use and returns that same object on later calls.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * For each of gdt, tt and ks, a non-empty media id from AdConfig wins; otherwise the AdAppIds
     * fallback is used. getMediaId is called twice per key, once to test it and once to read it.
     * Each chosen id is logged before the SDK is initialized.
     */
    public void init() {
        String gdtId;
        if (TextUtils.isEmpty(AdConfig.getMediaId(BaseApplication.getContext(), "gdt"))) {
            gdtId = AdAppIds.getGdtAppId();
        } else {
            gdtId = AdConfig.getMediaId(BaseApplication.getContext(), "gdt");
        }
        AppLogger.log("AdManager","gdt_app_id="+gdtId);
        String ttId;
        if (TextUtils.isEmpty(AdConfig.getMediaId(BaseApplication.getContext(), "tt"))) {
            ttId = AdAppIds.getTtAppId();
        } else {
            ttId = AdConfig.getMediaId(BaseApplication.getContext(), "tt");
        }
        AppLogger.log("AdManager","tt_app_id="+ttId);

        String ksId;
        if (TextUtils.isEmpty(AdConfig.getMediaId(BaseApplication.getContext(), "ks"))) {
            ksId = AdAppIds.getKsAppId();
        } else {
            ksId = AdConfig.getMediaId(BaseApplication.getContext(), "ks");
        }
        AppLogger.log("AdManager","ks_app_id="+ksId);
        // The slot ids change only when the ConfigBack below fires. Until then, getNormalSlotId
        // and getFullScreenSlotId return the defaults.
        AdUnionTool.initialize(new AdUnionTool.Builder()
                .setBaseUrl("adserver.example/")
                .setDebug(false)
                .setAppKey("tt",  ttId)
                .setAppKey("gdt", gdtId)
                .setAppKey("ks",  ksId)
                .setChannel(GlobalConfig.getInstance().getChannel())
                .setDeviceId(GlobalConfig.getInstance().getDeviceId())
                .setContext(BaseApplication.getContext())
                .build(), new AdxHelper.ConfigBack() {
            @Override
            public void onSuccess(boolean b, long sid_n, long sid_f) {
                // Zero means no id was delivered, so the current value is kept. Example: sid_n=0
                // and sid_f=872200 leave normalRewardSlotId at 872100 and set fullScreenSlotId to
                // 872200. The cast from long to int keeps only the low 32 bits.
                if (sid_n != 0){
                    normalRewardSlotId = (int) sid_n;
                }
                if ( sid_f != 0){
                    fullScreenSlotId = (int) sid_f;
                }
                Log.d("uad",   "success sid_n:" + sid_n + " sid_f:" + sid_f );
                // The received ids, zeros included, are reported as strings under the success
                // event.
                Map<String, String> extensionMap = new HashMap<>();
                extensionMap.put("sid_n", String.valueOf(sid_n));
                extensionMap.put("sid_f", String.valueOf(sid_f));
                EventReporter.report("u_get_slot_id_right", extensionMap);
            }
            @Override
            public void onFailed() {
                // On failure, the ids are read from the cached liquid_ad_config JSON at data.as,
                // defaulting to 872100 and 872102 when a key is absent. Unlike onSuccess, a stored
                // zero would be written through.
                String config = ConfigStore.getInstance(BaseApplication.getContext()).getString("liquid_ad_config");
                try {
                    // An unparsable config, or a missing data or as object, makes a call throw.
                    // Control then lands in the empty catch, so both slot ids stay as they were
                    // and no error event is sent.
                    JSONObject jsonObject = new JSONObject(config);
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject as = data.optJSONObject("as");
                    long sid_n = as.optLong("sid_n", 872100);
                    long sid_f = as.optLong("sid_f", 872102);
                    normalRewardSlotId = (int)sid_n;
                    fullScreenSlotId = (int)sid_f;
                    Log.d("uad",   "failed sid_n:" + sid_n + " sid_f:" + sid_f );
                    Map<String, String> extensionMap = new HashMap<>();
                    extensionMap.put("sid_n", String.valueOf(sid_n));
                    extensionMap.put("sid_f", String.valueOf(sid_f));
                    EventReporter.report("u_get_slot_id_error", extensionMap);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * These static getters return the current values. The normal and full-screen ids may have been
     * replaced by init's callback, so callers should read them when they need them.
     */
    public static int getRewardSlotId(){
        return rewardSlotId;
    }

    public static int getNormalSlotId(){
        return normalRewardSlotId;
    }

    public static int getFullScreenSlotId(){
        return fullScreenSlotId ;
    }

    /**
     * 预加载开屏广告
     */
    public void preloadSplashAd() {
        // Preloads only the fallback splash slot, using that slot's timeout as configured in the
        // Adx manager.
        UnionAdSlot splashAdSlot = new UnionAdSlot.Builder().setSlotId(splashFallbackSlotId).build();
        long slotTimeout = AdTool.getAdTool().getAdxManager().getSlotTimeout(splashFallbackSlotId);
        AdUnionTool.getAdTool().getAdManager().preloadSplashAdWf(splashAdSlot, slotTimeout);
    }

    public void preloadFeedAd() {
        // Uses the same slot, 300x234 express size, template 100 and count 1 as loadFeedAd, and
        // additionally sets slot type 0.
        UnionAdSlot feedSlot = new UnionAdSlot.Builder().setSlotId(feedSlotId).setSlotType(0).setExpressViewSize(300, 234).setTemplate(100).setAdCount(1).build();
        AdUnionTool.getAdTool().getAdManager().preloadFeedWf(feedSlot);
    }

    /**
     * 预加载插屏广告
     */
    public void preloadInteractionAd() {
        // Also called from showInteractionAd's error path after a failed interaction request.
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(interactionSlotId).setAdCount(1).build();
        AdUnionTool.getAdTool().getAdManager().preloadInteractionAdWf(slot);
    }


    /**
     * 加载infoflow广告
     */

    public void loadFeedAd(UnionFeedAd.UnionFeedAdListener listener) {
        // The feed ad reaches the caller only through listener; this method returns nothing.
        UnionAdSlot slot = new UnionAdSlot.Builder()
                .setSlotId(feedSlotId)
                .setAdCount(1)
                .setExpressViewSize(300, 234)
                .setTemplate(100)
                .build();
        AdUnionTool.getAdTool().getAdManager().loadFeedAdAsync(slot, listener);
    }

    /**
     * Each method receives the tag that was passed to showRewardVideo. onClose's isSuccess is the
     * last rewardVerify value seen, or false if none arrived. onError2 can come before any show
     * (load error or empty result) or after one (playback error).
     */
    public interface RewardCallback {
        void onShow(String tag);

        void onComplete(String tag);

        void onClose(String tag, boolean isSuccess);

        void onError2(String tag);

    }

    /**
     * 加载激励广告
     */

    public void showRewardVideo(final RewardCallback callback, final int slotId, String tag) {
        // Convenience overload that passes isForce as false.
        showRewardVideo(callback, slotId, false, tag);
    }

    /**
     * Marks the top activity's ad as unfinished and AdPlayState as started, then requests a video
     * for slotId. The SDK is given both a reward-video listener and a full-screen listener, and
     * both drive the same callback with matching event names. With a null callback, the events and
     * calls inside the callback checks are skipped, but logging and AdPlayState updates still run.
     */
    public void showRewardVideo(final RewardCallback callback, final int slotId, boolean isForce, final String tag) {
        // A one-element array, so the anonymous listeners can write to it. Both listeners share
        // it: onRewardVerify sets it and onAdClose passes it to onClose. It starts false, so a
        // close without verification reports false.
        final boolean[] onReward = {false};

        EventReporter.report("b_show_reward_ad", null);
        // Set back to true on close. The activity is looked up from ActivityStack again at that
        // point.
        AdActivityHelper.setAdFinished(ActivityStack.getInstance().getTopActivity(), false);
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).setIsForce(isForce).build();
        AppLogger.log("AdManager","gotoRewardVideo_2" );

        // Balanced by AdPlayState.onAdEnd on load errors, empty results and closes below.
        AdPlayState.onAdStart();
        AdUnionTool.getAdTool().getAdManager().loadUnionVideoAd(slot, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Load error: the raw code and message always go to b_reward_ad_error. With a
                // callback, the message is also reported as ad_status_error_code before onError2.
                Log.e("AdLiquid", "错误吗：" + errorCode + " | " + errorMsg);

                HashMap<String, String> extensionMap = new HashMap<>();
                extensionMap.put("msg", errorMsg);
                extensionMap.put("code", errorCode + "");
                EventReporter.report("b_reward_ad_error", extensionMap);

                if (callback != null) {
                    Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                    extensionMap2.put("ad_status", "onError");
                    extensionMap2.put("ad_status_error_code", errorMsg);
                    EventReporter.report("b_look_video_onaderror", extensionMap2);
                    callback.onError2(tag);

                }
                AdPlayState.onAdEnd();
                Log.e("AdLiquid", "onVideoError ==onError ");
            }

            @Override
            public void onLoad(UnionRewardVideoAd rewardVideoAd) {
                EventReporter.report("b_look_video_onload", null);
                // A null ad is handled like a load error: ad_status noAd, then onError2 and
                // onAdEnd.
                if (rewardVideoAd != null) {
                    Log.i("AdLiquid", "激励视频广告请求成功");
                    // The listener is attached before the ad is shown, so this showing's events
                    // reach it.
                    rewardVideoAd.setUnionRewardAdInteractionListener(new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            // The show event carrying source and slot_id fires on every show. The
                            // plain b_look_video_onadshow event fires only when a callback exists.
                            Map<String, String> extensionMap = TrackParams.create(null, null, null, null, null);
                            extensionMap.put("scence_ad_click", "app");
                            extensionMap.put("source", rewardVideoAd.source());
                            extensionMap.put("slot_id", "" + slotId);
                            EventReporter.report("b_look_video_onadshow1", extensionMap);

                            if (callback != null) {
                                Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                                extensionMap2.put("scence_ad_click", "app");
                                extensionMap2.put("slot_id", "" + slotId);
                                EventReporter.report("b_look_video_onadshow", extensionMap2);
                                callback.onShow(tag);
                            }
                            Log.e("AdLiquid", "onAdShow == ");
                        }

                        @Override
                        public void onAdClose() {
                            Map<String, String> extensionMap = TrackParams.create(null, null, null, null, null);
                            extensionMap.put("ad_status", "onAdClose");
                            extensionMap.put("source", rewardVideoAd.source());
                            extensionMap.put("slot_id", "" + slotId);
                            EventReporter.report("b_look_video_onadclose1", extensionMap);
                            if (callback != null) {
                                Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                                extensionMap2.put("ad_status", "onAdClose");
                                EventReporter.report("b_look_video_onadclose", extensionMap2);
                                // Passes whether a reward was verified before the close. The
                                // finished flag goes back to true only in this callback branch.
                                callback.onClose(tag, onReward[0]);
                                AdActivityHelper.setAdFinished(ActivityStack.getInstance().getTopActivity(), true);
                            }
                            Log.e("AdLiquid", "onClose == ");
                            AdPlayState.onAdEnd();
                        }

                        @Override
                        public void onVideoComplete() {
                            if (callback != null) {
                                callback.onComplete(tag);
                            }
                            Log.e("AdLiquid", "onComplete == ");
                        }

                        @Override
                        public void onVideoError() {
                            if (callback != null) {
                                Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                                extensionMap2.put("ad_status", "onVideoError");
                                EventReporter.report("b_look_video_onadvideoerror", extensionMap2);
                                // A playback error reaches the caller through onError2, the same
                                // hook used for load failures.
                                callback.onError2(tag);
                            }
                            Log.e("AdLiquid", "onVideoError == ");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            Log.e("AdLiquid", "onRewardVerify == ");
                            // The last call wins: a later false overwrites an earlier true.
                            onReward[0] = rewardVerify;
                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // Shown on whichever activity is on top of ActivityStack when the load result
                    // arrives.
                    rewardVideoAd.showRewardVideoAd(ActivityStack.getInstance().getTopActivity());
                } else {
                    if (callback != null) {
                        Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                        extensionMap2.put("ad_status", "noAd");
                        EventReporter.report("b_look_video_onaderror", extensionMap2);
                        callback.onError2(tag);
                    }
                    AdPlayState.onAdEnd();
                    Log.e("AdLiquid", "onVideoError else ==onError ");
                }
            }

        }, new UnionFullScreenVideoAd.UnionFullScreenVideoAdListener() {
            // Full-screen result path. Its error handling matches the reward path event for event.
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("AdLiquid", "错误吗：" + errorCode + " | " + errorMsg);

                HashMap<String, String> extensionMap = new HashMap<>();
                extensionMap.put("msg", errorMsg);
                extensionMap.put("code", errorCode + "");
                EventReporter.report("b_reward_ad_error", extensionMap);
                if (callback != null) {
                    Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                    extensionMap2.put("ad_status", "onError");
                    extensionMap2.put("ad_status_error_code", errorMsg);
                    EventReporter.report("b_look_video_onaderror", extensionMap2);
                    callback.onError2(tag);
                }
                AdPlayState.onAdEnd();
                Log.e("AdLiquid", "onVideoError ==onError ");
            }

            @Override
            public void onLoad(UnionFullScreenVideoAd fullScreenVideoAd) {
                EventReporter.report("b_look_video_onload", null);
                if (fullScreenVideoAd != null) {
                    Log.i("AdLiquid", "激励视频广告请求成功");
                    fullScreenVideoAd.setUnionFullScreenAdInteractionListener(new UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            // Unlike the reward path, no source or slot event is sent on show
                            // here.
                            if (callback != null) {
                                Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                                extensionMap2.put("scence_ad_click", "app");
                                EventReporter.report("b_look_video_onadshow", extensionMap2);
                                callback.onShow(tag);
                            }
                            Log.e("AdLiquid", "onAdShow == ");
                        }

                        @Override
                        public void onAdClose() {
                            if (callback != null) {
                                AdActivityHelper.setAdFinished(ActivityStack.getInstance().getTopActivity(), true);
                                Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                                extensionMap2.put("ad_status", "onAdClose");
                                EventReporter.report("b_look_video_onadclose", extensionMap2);
                                callback.onClose(tag, onReward[0]);
                            }
                            AdPlayState.onAdEnd();
                            // Sets the finished flag again outside the callback check, so a close
                            // with a null callback still marks the ad finished.
                            AdActivityHelper.setAdFinished(ActivityStack.getInstance().getTopActivity(), true);
                            Log.e("AdLiquid", "onClose == ");
                        }

                        @Override
                        public void onVideoComplete() {
                            if (callback != null) {
                                callback.onComplete(tag);
                            }
                            Log.e("AdLiquid", "onComplete == ");
                        }

                        @Override
                        public void onVideoError() {
                            // In this path, the event carrying source and slot_id fires on video
                            // error rather than on show.
                            Map<String, String> extensionMap = TrackParams.create(null, null, null, null, null);
                            extensionMap.put("ad_status", "onVideoError");
                            extensionMap.put("source", fullScreenVideoAd.source());
                            extensionMap.put("slot_id", "" + slotId);
                            EventReporter.report("b_look_video_onadvideoerror1", extensionMap);
                            if (callback != null) {
                                Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                                extensionMap2.put("ad_status", "onVideoError");
                                extensionMap2.put("slot_id", "" + slotId);
                                EventReporter.report("b_look_video_onadvideoerror", extensionMap2);
                                callback.onError2(tag);
                            }
                            Log.e("AdLiquid", "onVideoError == ");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            Log.e("AdLiquid", "onRewardVerify == ");
                            // Writes the same shared flag that the reward path uses, so onClose
                            // sees it whichever listener ran.
                            onReward[0] = rewardVerify;
                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                    });
                    // Shown on the activity on top when the load result arrives.
                    fullScreenVideoAd.showFullScreenVideoAd(ActivityStack.getInstance().getTopActivity());
                } else {
                    if (callback != null) {
                        Map<String, String> extensionMap2 = TrackParams.create(null, null, null, null, null);
                        extensionMap2.put("ad_status", "noAd");
                        EventReporter.report("b_look_video_onaderror", extensionMap2);
                        callback.onError2(tag);
                    }
                    AdPlayState.onAdEnd();
                    Log.e("AdLiquid", "onVideoError else ==onError ");
                }
            }
        });
    }

    public interface SplashCallback {
        void onSkip();

        void onTimeOver();

        void onError3();

        void onFailed2();

        void onShow();
    }

    /**
     * 开屏广告
     */
    public void loadSplashAd2(final ViewGroup container, final SplashCallback callback) {
        AppLogger.log("AdLiquid", "loadSplashAd 加载开屏广告");
        int slotId = splashSlotId;
        // Example: with nothing stored, the default "d" comes back and 873100 is kept; any other
        // stored string switches to 873101.
        if (!Objects.equals(SpHelper.get("file_user_data", "key_show_splash_ad", "d"), "d")) {
            slotId = splashFallbackSlotId;
        }
        UnionAdSlot splashAdSlot = new UnionAdSlot.Builder().setSlotId(slotId).build();
        // The timeout is looked up for whichever slot was chosen above.
        long timeout  = AdTool.getAdTool().getAdxManager().getSlotTimeout(slotId);

        AdUnionTool.getAdTool().getAdManager().loadSplashAd(splashAdSlot, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                //请求错误
                AppLogger.log("AdLiquid", errorCode + ":" + errorMsg);
                if (callback != null) {
                    callback.onError3();
                }
            }

            @Override
            public void onTimeout() {
                AppLogger.log("AdLiquid", "splash ad request timeout");
                if (callback != null) {
                    callback.onFailed2();
                }
            }

            @Override
            public void onLoad(UnionSplashAd splashAd) {
                // The listener is attached before render, so the show event produced by rendering
                // can reach the callback.
                splashAd.setInteractionListener(new UnionSplashAd.InteractionListener() {
                    @Override
                    public void onAdShow(View view) {
                        AppLogger.log("AdLiquid", "开屏广告展示");
                        if (callback != null) {
                            callback.onShow();
                        }
                    }

                    @Override
                    public void onAdClick(View view) {
                        AppLogger.log("AdLiquid", "开屏广告点击");

                    }

                    @Override
                    public void onAdSkip() {
                        AppLogger.log("AdLiquid", "开屏广告跳过");
                        if (callback != null) {
                            callback.onSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        AppLogger.log("AdLiquid", "开屏广告倒计时结束");

                        if (callback != null) {
                            callback.onTimeOver();
                        }
                    }
                });
                // Draws the ad into container. A false return means it could not be shown, which
                // the caller sees as onFailed2, the same as a timeout.
                boolean canShow = splashAd.render(container);
                if (!canShow) {
                    //展示失败
                    if (callback != null) {
                        callback.onFailed2();
                    }
                }
            }

            @Override
            public boolean isSupportZoomOut() {
                // Zoom-out is declined, so onZoomOut has nothing to do.
                return false;
            }

            @Override
            public void onZoomOut() {

            }
        }, timeout);
    }

    /**
     * Returns before AdPlayState.onAdStart while RemoteConfig.reviewing is 1, so no end call is
     * owed in that case.
     */
    public void showInteractionAd(final String from) {
        if (RemoteConfig.reviewing == 1) {
            return;
        }
        AdPlayState.onAdStart();
        HashMap<String, String> extensionMap = new HashMap<>();
        extensionMap.put("from", from);
        EventReporter.report("show_interaction", extensionMap);

        // Orientation 1 is passed as given. AdPlayState ends on a request error, a null or empty
        // list, a null first ad, a close, or a render failure; a successful render leaves it open
        // until close.
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(interactionSlotId).setOrientation(1).build();
        AdUnionTool.getAdTool().getAdManager().loadInteractionExpressAdAsync(slot, new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.d("UAD", "插屏广告请求失败  " + errorMsg);
                // A failed request starts a fresh preload of the interaction slot, then ends the
                // playback state.
                preloadInteractionAd();
                AdPlayState.onAdEnd();
            }
            @Override
            public void onLoad(List<UnionInteractionAd> ads) {
                // Only the first ad in the list is used; any others are ignored.
                if (ads != null && ads.size() != 0) {
                    UnionInteractionAd mAd = ads.get(0);
                    if (mAd != null) {
                        Log.d("UAD", "插屏广告请求成功,在合适的地方调用render方法");

                        //监听
                        mAd.setInteractionListener(new UnionInteractionAd.InteractionListener() {
                            @Override
                            public void onAdShow(View ad) {
                                Log.d("UAD", "onAdShow");
                            }

                            @Override
                            public void onAdClick(View ad) {
                                Log.d("UAD", "onAdClick");
                            }

                            @Override
                            public void onAdClose() {
                                Log.d("UAD", "onAdClose");
                                AdPlayState.onAdEnd();
                            }

                            @Override
                            public void onRenderFail(View ad, String msg, int code) {
                                Log.d("UAD", "onRenderFail");
                                AdPlayState.onAdEnd();
                            }

                            @Override
                            public void onRenderSuccess(View ad, float width, float height) {
                                Log.d("UAD", "插屏广告onRenderSuccess成功,width=" + width + " height=" + height);
                            }
                        });
                        // The listener is set before render, so the render result and the later
                        // close reach it.
                        mAd.render();
                    } else {
                        AdPlayState.onAdEnd();
                    }
                } else {
                    AdPlayState.onAdEnd();
                }
            }
        });
    }

}
