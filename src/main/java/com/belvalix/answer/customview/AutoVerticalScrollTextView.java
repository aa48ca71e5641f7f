/*
 * Works as a TextSwitcher that builds its own child text views through makeView and slides text
 * vertically. The incoming line rises from one full height below into place, while the outgoing
 * one rises one full height out of view, both over 500 ms.
 */
package com.belvalix.answer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.idiom.wsad.R;

/**
 * One line of text at a time; each new line slides up in place of the last.
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher call makeView for its two children, so it has to run
        // before any text is set.
        setFactory(this);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: 1 is one height below and -1 one height
        // above. x stays at 0.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // Each child shows exactly one centred line in the colour_text colour.
        textView.setSingleLine();
        textView.setTextColor(getResources().getColor(R.color.color_text, null));
        return textView;
    }
}
