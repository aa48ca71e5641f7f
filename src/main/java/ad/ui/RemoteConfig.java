/*
 * Keeps remotely tunable app settings in public static fields that start at built-in defaults and
 * are overwritten when server responses are parsed. requestConfig and requestBehaviorConfig each
 * post asynchronously and, only when the response code is 1, copy keys from the data object (and
 * its config_data child) into these fields, persisting a few through SpHelper. requestConfig and
 * requestPassRup call ActivationHelper.activate when the response sets activate. A parsed behavior
 * response notifies an optional UrlCallback and then every BehaviorListener, under the same lock
 * that addListener and removeListener take. Until a response arrives, readers see the defaults.
 */
package ad.ui;

import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteConfig {
  private static final String TAG = RemoteConfig.class.getSimpleName();

  // 应用程序信息
  public static String main_index_url_prefix = "";    // 应用h5首页
  public static int del_gold_flag = 0;
  public static int oaid_flag = 0;                    // oaid配置，是否获取
  public static int gdt_dialog = 0;                // 是否显示广点通dialog

  public static int pk_flag = 0;

  public static String nav_flag = "d";
  private static AtomicBoolean started = new AtomicBoolean(false);
  public static String version = "1.0";

  public static String submit_time_flag = "d";          // 答题提交时间开关
  public static String toast_msg_flag = "d";
  public static int reservedCounter = 0;
  public static int review_extract = 0;               // 审核期间是否可以提现
  public static String noNeedFlag = "no_need";
  // 应用程序集成信息
  public static String user_agreement_url =
      "http://h5.portal.example/user?package_name=com.idiom.wsad";
  public static String user_privacy_url =
      "http://h5.portal.example/?package_name=com.idiom.wsad";
  public static String end_text = "";
  public static String how_to_play =
      "http://music-static.cdn.example/music_h5/dev/index.html#/play"
          + "?package_name=com.idiom.wsad";
  public static String user_cancel_url =
      "http://h5-static.cdn.example/rich_h5/online/index.html#/is_log_out"
          + "?package_name=com.idiom.wsad";
  public static int threshold = 500;
  public static int first_task = 5;                   // 首次任务次数
  public static String guide_news_img = "";             // 新手导航图标地址

  public static String lucky_rule_url =
      "http://music-static.cdn.example/music_h5/test/index.html#/rotary_table";
  public static String keda_url = "";
  public static int rewardToastFlag = 0;              //奖励吐司
  public static int uiWindowFlag = 0;
  public static String shareVideoUrl =
      "http://video-static.cdn.example/video_app/share_video/index.html"
          + "?package_name=com.idiom.wsad";
  /**
   * Has no initializer, so it reads 0 until requestBehaviorConfig parses a response with code 1;
   * need_level and need_amount behave the same way.
   */
  public static int can_force_close;
  public static String main_index_default_url =
      "http://files.storage.example/music_h5/test/index.html#/main_index?version_name=";
  public static boolean lucky_phone = false;
  public static int lucky_phone2 = 0;
  public static int uiWindowFlag2 = 0;
  public static int statusBarFlag = 0;
  public static int ui_flag = 0;
  public static String like_music_rule = "d";
  public static int need_level;
  public static int need_amount;
  public static int reco_switch = 1;
  public static int dl_task_flag = 0; // 下载任务
  public static int friends_ab = 0;
  public static int friendsLotteryForbid = 1; // 好友抽奖禁止
  public static int dayInFlag = 0;
  public static int newGuideFlag = 0;
  public static int reviewing = 0;                    // 审核开关
  public static int lucky_draw_pop = 0;
  public static int zb_task_flag = 0;
  public static int lucky_draw_flag_II = 0;
  public static boolean reviewingSplashAd;       // 开屏开关
  public static boolean banner_ad = false;              // blanner开关
  public static int hide_cg_task_flag = 0;
  public static String helpCenterUrl =
      "http://music-static.cdn.example/music_h5/test/index.html#/help_center?"
          + "sdhzinfo=%7B%22downloadTag%22%3A+-1%2C+%22schemeSupport%22%3A+true%7D"
          + "&back_page=1&version_name=1.0.9.9&platform=android&yid=10000001_1000000001"
          + "&uid=10000001&timestamp=89381&package_name=com.belvalix.answer"
          + "&channel_name=t-guangdiantong-1";
  public static String luck_phone_icon;
  public static String dividends_user_url = "";
  public static String dividends_extract_url = "";
  public static int dividends_flag = 0;
  /**
   * Null until requestConfig succeeds, and still null afterwards when answer_conf is missing or
   * not an array, since optJSONArray then returns null; readers must check for null.
   */
  public static JSONArray answer_conf;
  public static String cp_ad_flag;
  public static int ui_new_flag = 0;
  /**
   * Every access is guarded by this list's own monitor; duplicates are allowed and listeners are
   * notified in registration order.
   */
  private static final List<BehaviorListener> listeners = new ArrayList<>();

  /**
   * Receives shareVideoUrl once per behavior response with code 1; it is never called on a network
   * error or any other code.
   */
  public interface UrlCallback {
    void onResult(String url);
  }

  /**
   * Reports a request event before posting, with the current time, oaid_flag and a stored attempt
   * count. The count is read with default 1 and written back plus one, so the first call reports 1
   * and stores 2, whether or not the request later succeeds.
   */
  public static void requestConfig() {
    AppLogger.d("MiitHelper", "start request config");
    // 上报请求
    Map<String, String> map = new HashMap<>();
    map.put("request_config", "" + System.currentTimeMillis());
    map.put("is_get_oaid", "" + RemoteConfig.oaid_flag);
    int count = SpHelper.get("file_answer_data", "key_request_config", 1);
    map.put("get_count", "" + count);
    EventReporter.report("u_request_config", map);
    SpHelper.put("file_answer_data", "key_request_config", count + 1);

    // The post is asynchronous; the fields change only later, in the callback, so code reading
    // them right after this call still sees the old values.
    RetrofitHttpManager.post("https://api.config.example/config")
        .execute(new ConfigCallBack() {
          @Override
          public void onSuccess(Object response) {
            parseResponse((String) response);
          }

          @Override
          public void onError(ApiException e) {
            super.onError(e);
          }

          public void parseResponse(String response) {
            // Base-class success handling runs first, before any field is parsed.
            super.onSuccess(response);
            // Fields are assigned one by one, so an exception part-way leaves a partial update: if
            // config_data is missing, first_task, guide_news_img and dl_task_flag are already
            // changed when the first configData read throws, and the catch keeps them.
            try {
              AppLogger.d(TAG, "requestConfig=" + response);
              JSONObject resp = new JSONObject(response);
              int code = resp.optInt("code");
              JSONObject data = resp.optJSONObject("data");
              // data and configData are fetched before the code check; if data is absent this line
              // throws and the catch leaves every field as it was.
              JSONObject configData = data.optJSONObject("config_data");
              // Any code other than 1 leaves all fields unchanged.
              if (code == 1) {
                first_task = data.optInt("first_task", 5);
                guide_news_img = data.optString("guide_news_img");
                dl_task_flag = data.optInt("dl_task_flag", 0);

                // URL keys fall back to the field's current value, so a response without
                // user_agreement keeps the default or last received link. Keys read without a
                // fallback, such as keda_url, reviewing and lucky_draw_pop, are reset to the
                // library default when missing.
                user_agreement_url = configData.optString("user_agreement", user_agreement_url);
                user_privacy_url = configData.optString("user_privacy_url", user_privacy_url);
                how_to_play = configData.optString("how_to_play", how_to_play);
                user_cancel_url = configData.optString("user_cancel_url", user_cancel_url);
                lucky_rule_url = configData.optString("lucky_rule_url", lucky_rule_url);
                // A missing nav_flag resets it to "d", not to its previous value.
                nav_flag = configData.optString("nav_flag", "d");
                keda_url = configData.optString("keda_url");
                reviewing = configData.optInt("reviewing");
                lucky_draw_pop = data.optInt("lucky_draw_pop");
                zb_task_flag = data.optInt("zb_task_flag", 0);
                lucky_draw_flag_II = data.optInt("lucky_draw_flag_II");
                hide_cg_task_flag = data.optInt("hide_cg_task_flag");
                reviewingSplashAd = configData.optBoolean("reviewing_splash_ad");
                // Also persisted through SpHelper, unlike most flags here, which live only in
                // memory.
                SpHelper.put("file_user_data", "key_show_splash_review",
                    reviewingSplashAd);
                friendsLotteryForbid = configData.optInt("friends_lottery_forbid", 1);
                friends_ab = configData.optInt("friends_ab", 0);
                answer_conf = configData.optJSONArray("answer_conf");
                pk_flag = configData.optInt("pk_flag", 0);
                helpCenterUrl = configData.optString("help_center_url", helpCenterUrl);
                gdt_dialog = configData.optInt("gdt_dialog", 0);
                del_gold_flag = configData.optInt("del_gold_flag", 0);
                review_extract = configData.optInt("review_extract", 0);
                // activate and startup_flag go to locals, not fields; the startup flag is stored
                // before activation runs.
                boolean isActivate = configData.optBoolean("activate");
                String adFlag = configData.optString("startup_flag", "d");

                SpHelper.put("file_user_data", "key_show_splash_ad", adFlag);
                if (isActivate) {
                  ActivationHelper.activate();
                }
              }
            } catch (Exception e) {
              // Ignore
            }
          }
        });
  }

  public static void requestForceAgreement() {
    RetrofitHttpManager.post("https://api.config.example/agreement_force")
        .execute(new SimpleCallBack() {
          @Override
          public void onSuccess(Object response) {
            parseResponse((String) response);
          }

          @Override
          public void onError(ApiException e) {
            // Ignore
          }

          public void parseResponse(String response) {

          }
        });
  }

  /**
   * Only the activate flag is read; it defaults to false, so activation needs code 1 and an
   * explicit true. A missing data object throws inside the try and is swallowed.
   */
  public static void requestPassRup() {
    RetrofitHttpManager.post("https://api.config.example/pass_rup")
        .execute(new ConfigCallBack() {
          @Override
          public void onSuccess(Object response) {
            parseResponse((String) response);
          }

          @Override
          public void onError(ApiException e) {
            super.onError(e);
          }

          public void parseResponse(String response) {
            super.onSuccess(response);
            try {
              JSONObject resp = new JSONObject(response);
              int code = resp.optInt("code");
              JSONObject data = resp.optJSONObject("data");
              if (code == 1) {
                boolean isActivate = data.optBoolean("activate", false);
                if (isActivate) {
                  ActivationHelper.activate();
                }
              }
            } catch (Exception e) {
              // Ignore
            }
          }
        });
  }

  /**
   * Uses SimpleCallBack with no base-class calls, and network errors are dropped, so on failure
   * neither the callback nor the listeners hear anything.
   */
  public static void requestBehaviorConfig(final UrlCallback callback) {
    RetrofitHttpManager.post("https://api.config.example/behaviors/config")
        .execute(new SimpleCallBack() {
          @Override
          public void onSuccess(Object response) {
            parseResponse((String) response);
          }

          @Override
          public void onError(ApiException e) {
            // Ignore
          }

          public void parseResponse(String response) {
            AppLogger.d("dbg", "/behaviors/config " + response);
            try {
              JSONObject resp = new JSONObject(response);
              int code = resp.optInt("code");
              JSONObject data = resp.optJSONObject("data");
              if (code == 1) {
                end_text = data.optString("end_text");
                // Only shareVideoUrl keeps its current value when absent; the other keys here
                // reset to the library default or to the given fallback, so a missing
                // submit_time_flag becomes "d".
                shareVideoUrl = data.optString("share_video_url", shareVideoUrl);
                rewardToastFlag = data.optInt("reward_toast_flag");//奖励吐司
                RemoteConfig.can_force_close = data.optInt("can_force_close");
                reco_switch = data.optInt("reco_switch");
                ui_flag = data.optInt("ui_flag");
                need_level = data.optInt("need_level");
                need_amount = data.optInt("need_amount");
                banner_ad = data.optBoolean("banner_ad");
                lucky_phone = data.optBoolean("lucky_phone", false);
                lucky_phone2 = data.optInt("lucky_phone2");
                luck_phone_icon = data.optString("lucky_phone_icon");
                uiWindowFlag = data.optInt("ui_window_flag", 0);
                uiWindowFlag2 = data.optInt("ui_window_flag2", 0);
                like_music_rule = data.optString("like_music_rule");
                statusBarFlag = data.optInt("status_bar_flag");
                dayInFlag = data.optInt("day_in_flag", 0);
                newGuideFlag = data.optInt("new_guide_flag", 0);
                RemoteConfig.dividends_extract_url = data.optString("dividends_extract_url");
                RemoteConfig.dividends_user_url = data.optString("dividends_user_url");
                RemoteConfig.dividends_flag = data.optInt("dividends_flag", 0);
                submit_time_flag = data.optString("submit_time_flag", "d");
                toast_msg_flag = data.optString("toast_msg_flag", "d");
                cp_ad_flag = data.optString("cp_ad_flag", "d");
                // The callback runs before the listeners and gets shareVideoUrl after it was
                // updated, so it sees the server value or, if absent, the previous one.
                if(callback!=null){
                  callback.onResult(RemoteConfig.shareVideoUrl);
                }
                // Listeners must not call addListener or removeListener from onBehaviorConfig: the
                // monitor is reentrant, so the change would hit the running loop and throw, and
                // the catch would silently skip the remaining listeners.
                synchronized (listeners) {
                  for (BehaviorListener listener : listeners) {
                    listener.onBehaviorConfig();
                  }
                }
              }

            } catch (Exception e) {
              // Ignore
            }
          }
        });
  }

  /**
   * No duplicate check: a listener added twice is notified twice per response, and the static list
   * holds it until removeListener is called.
   */
  public static void addListener(final BehaviorListener listener) {
    synchronized (listeners) {
      listeners.add(listener);
    }
  }

  /**
   * List.remove drops only the first equal entry, so a listener added twice needs two calls.
   */
  public static void removeListener(final BehaviorListener listener) {
    synchronized (listeners) {
      listeners.remove(listener);
    }
  }
}
