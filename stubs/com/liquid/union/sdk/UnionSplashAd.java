/*
 * Stand-in for the union ad SDK's splash ad (an ad service, not rebuilt here): it renders a plain
 * view into the container (false when there is none), shows, and times over after five seconds.
 */
package com.liquid.union.sdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class UnionSplashAd {
    private static final long SHOW_TIME = 5000;
    private InteractionListener listener;

    public interface UnionSplashAdListener {
        void onError(int errorCode, String errorMsg);

        void onTimeout();

        void onLoad(UnionSplashAd splashAd);

        boolean isSupportZoomOut();

        void onZoomOut();
    }

    public interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public boolean render(ViewGroup container) {
        if (container == null) {
            return false;
        }
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, SHOW_TIME);
        return true;
    }
}
