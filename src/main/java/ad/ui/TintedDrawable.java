/*
 * Base Drawable that stores alpha, an explicit color filter and a tint list with a mode, and turns
 * the tint into a PorterDuffColorFilter for the current state. draw skips empty bounds, shifts the
 * canvas to the bounds' top-left corner, and calls drawContent with the size. Subclasses apply
 * alpha and getCurrentColorFilter themselves. Its ConstantState hands back this same instance.
 */
package ad.ui;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

abstract class TintedDrawable extends Drawable {
    /**
     * Package-private so subclasses can read it while drawing; ranges from 0 to 255 and starts
     * opaque.
     */
    int alpha = 255;
    private ConstantState constantState;
    private ColorFilter colorFilter;
    private PorterDuffColorFilter tintColorFilter;
    private ColorStateList tintList;
    /**
     * SRC_IN by default: the tint color replaces the content's color while keeping the content's
     * alpha.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    TintedDrawable() {
        constantState = new ConstantStateImpl();

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidates only when the value actually changes.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public ColorFilter getColorFilter() {
        return colorFilter;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        this.colorFilter = cf;
        invalidateSelf();
    }

    @Override
    public void setTint(int tintColor) {
        // A single color becomes a stateless list, so isStateful then returns false.
        setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        if (updateTintFilter()) {
            invalidateSelf();
        }
    }

    @Override
    public boolean isStateful() {
        return tintList != null && tintList.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateTintFilter();
    }

    /**
     * Rebuilds the filter whenever both a list and a mode are set, and returns true even if the
     * color is unchanged. If either is missing, it clears the filter and returns true only if one
     * existed. Example: setTintMode(null) after a tint drops the filter and invalidates once.
     */
    private boolean updateTintFilter() {
        if (tintList != null && tintMode != null) {
            // Transparent is the fallback when no state in the list matches.
            int color = tintList.getColorForState(getState(), Color.TRANSPARENT);
            tintColorFilter = new PorterDuffColorFilter(color, tintMode);
            return true;
        }
        boolean changed = tintColorFilter != null;
        tintColorFilter = null;
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // A zero width or height draws nothing, so drawContent never receives a zero size.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        int count = canvas.save();
        // Subclasses draw in local coordinates from (0,0) to (width,height); restoreToCount undoes
        // the shift afterwards.
        canvas.translate(bounds.left, bounds.top);
        drawContent(canvas, bounds.width(), bounds.height());
        canvas.restoreToCount(count);
    }

    protected ColorFilter getCurrentColorFilter() {
        // An explicit color filter overrides the tint filter.
        return colorFilter == null ? tintColorFilter : colorFilter;
    }
    @Override
    public ConstantState getConstantState() {
        return constantState;
    }
    /**
     * newDrawable returns this same object, so drawables obtained from this state share all state
     * with the original.
     */
    class ConstantStateImpl extends ConstantState {

        private ConstantStateImpl() {

        }

        @Override
        public Drawable newDrawable() {
            return TintedDrawable.this;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

    }
    /**
     * Called with the canvas already translated to the bounds' origin; implementations apply alpha
     * and the current color filter themselves.
     */
    protected abstract void drawContent(Canvas canvas, int width, int height);
}
