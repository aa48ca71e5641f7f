/*
 * Stand-in for the ad SDK's config callback (an ad service, not rebuilt here).
 */
package com.liquid.adx.sdk.ad;

public class AdxHelper {

    public interface ConfigBack {
        void onSuccess(boolean b, long sid_n, long sid_f);

        void onFailed();
    }
}
