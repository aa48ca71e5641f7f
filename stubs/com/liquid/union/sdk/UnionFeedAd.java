/*
 * Stand-in for the union ad SDK's feed ad (an ad service, not rebuilt here): a blank ad.
 */
package com.liquid.union.sdk;

public class UnionFeedAd {

    public interface UnionFeedAdListener {
        void onError(int errorCode, String errorMsg);

        void onLoad(UnionFeedAd feedAd);
    }
}
