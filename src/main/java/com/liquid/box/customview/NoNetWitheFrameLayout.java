/*
 * A frame layout for inflated views. Once inflation ends it adds a no-network panel on top of its
 * children and routes the panel's retry and back clicks to optional listeners. The two setters
 * switch the panel and its back button on and off. Listeners can be set or replaced at any time,
 * because the click handlers read the fields only when clicked.
 */
package com.liquid.box.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.idiom.wsad.R;

/**
 * Lays a white no-network panel, with a retry and a back button, over its content.
 */
public class NoNetWitheFrameLayout extends FrameLayout {
    private View noNetPanel;
    private View backButton;
    private OnRefreshListener refreshListener;
    private OnBackListener backListener;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnBackListener {
        void onBack();
    }

    public NoNetWitheFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the content, so it is drawn over it.
        noNetPanel = LayoutInflater.from(getContext()).inflate(R.layout.view_no_net, this, false);
        // Added last, so it also takes touches over the content while visible.
        addView(noNetPanel);
        backButton = noNetPanel.findViewById(R.id.no_net_back);
        noNetPanel.findViewById(R.id.no_net_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBack();
                }
            }
        });
    }

    /**
     * Callable only after onFinishInflate; before that noNetPanel is null.
     */
    public void set404Visiable(boolean visible) {
        noNetPanel.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * GONE also frees the button's space inside the panel.
     */
    public void setbackVisiable(boolean visible) {
        backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setbackListener(OnBackListener listener) {
        backListener = listener;
    }
}
