/*
 * Builds a three-layer drawable stack from two resources. The first layer is a tinted copy of
 * resId. The other two are ClipDrawables from baseResId: one tinted transparent and one tinted
 * with the theme's activated color. With useOverlay, the first and third layers are left untinted
 * instead of taking theme colors. The inset and the ripple, background and stroke colors are only
 * stored and returned through getters.
 */
package ad.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;

import com.idiom.wsad.R;

public class RippleLayerBuilder {

    private Context context;
    private int inset;
    private int resId;
    private int baseResId;
    private boolean useOverlay;
    private ColorStateList rippleColor;
    private ColorStateList backgroundColor;
    private ColorStateList strokeColor;

    public RippleLayerBuilder(Context context, int inset, int resId, int baseResId, ColorStateList rippleColor, ColorStateList backgroundColor, ColorStateList strokeColor, boolean useOverlay) {
        this.context = context;
        this.inset = inset;
        this.resId = resId;
        this.baseResId = baseResId;
        this.useOverlay = useOverlay;
        this.rippleColor = rippleColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
    }

    /**
     * Each call builds new drawables. The order is fixed: the full highlight layer, then the
     * transparent clip, then the activated-color clip.
     */
    public Drawable[] createLayers() {
        return new Drawable[]{
                createTintedLayer(resId, R.attr.colorControlHighlight, useOverlay),
                createClippedDrawable(baseResId,  Color.TRANSPARENT),
                createClippedLayer(baseResId, R.attr.colorControlActivated, useOverlay),
        };
    }

    private Drawable createTintedLayer(int resId, int tintAttr, boolean useOverlay) {
        // Example: useOverlay true gives Color.WHITE, which createTintedDrawable treats as no
        // tint; false reads the theme attribute instead.
        int tintColor = useOverlay ? Color.WHITE : getThemeColor(tintAttr);
        return createTintedDrawable(resId, tintColor);
    }

    private Drawable createClippedDrawable(int resId, int color) {
        // Clips horizontally from the left edge, so the visible width follows the drawable level,
        // from 0 (hidden) to 10000 (full).
        return new ClipDrawable(createTintedDrawable(resId, color),
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
    }

    private Drawable createTintedDrawable(int resId, int color) {
        Drawable drawable = new WrappedDrawable(AppCompatResources.getDrawable(context, resId));
        drawable.mutate();
        // White leaves the drawable untinted
        if (color != Color.WHITE) {
            // Color.TRANSPARENT is not white, so the middle layer is tinted transparent here.
            drawable.setTint(color);
        }
        return drawable;
    }

    private Drawable createClippedLayer(int resId, int tintAttr, boolean useOverlay) {
        return new ClipDrawable(createTintedLayer(resId, tintAttr, useOverlay),
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
    }

    /**
     * Resolves a theme attribute to a color, giving 0 when it is undefined. The finally block
     * recycles the TypedArray even if getColor throws.
     */
    private int getThemeColor(int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public int getInset() {
        return inset;
    }

    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    public ColorStateList getBackgroundColor() {
        return backgroundColor;
    }

    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

}
