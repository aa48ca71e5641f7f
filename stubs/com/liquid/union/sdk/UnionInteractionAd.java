/*
 * Stand-in for the union ad SDK's interaction ad (an ad service, not rebuilt here): render()
 * renders a plain view, shows it and closes it.
 */
package com.liquid.union.sdk;

import android.content.Context;
import android.view.View;

import java.util.List;

public class UnionInteractionAd {
    private final Context context;
    private InteractionListener listener;

    UnionInteractionAd(Context context) {
        this.context = context;
    }

    public interface UnionInteractionAdListener {
        void onError(int errorCode, String errorMsg);

        void onLoad(List<UnionInteractionAd> ads);
    }

    public interface InteractionListener {
        void onAdShow(View ad);

        void onAdClick(View ad);

        void onAdClose();

        void onRenderFail(View ad, String msg, int code);

        void onRenderSuccess(View ad, float width, float height);
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = new View(context);
        listener.onRenderSuccess(view, 300, 300);
        listener.onAdShow(view);
        listener.onAdClose();
    }
}
