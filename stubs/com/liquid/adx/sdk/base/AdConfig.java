/*
 * Stand-in for the ad SDK's config (an ad service, not rebuilt here): it holds no media ids.
 */
package com.liquid.adx.sdk.base;

import android.content.Context;

public class AdConfig {

    public static String getMediaId(Context context, String platform) {
        return "";
    }
}
