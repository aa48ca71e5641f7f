/*
 * Adapts any drawable to TintedDrawable. Each drawContent call stretches the wrapped drawable to
 * the given size and pushes the current filter and alpha onto it. Those settings stay on the
 * wrapped object after drawing.
 */
package ad.ui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable with this one's colour filter (or tint) and alpha.
 */
public class WrappedDrawable extends TintedDrawable {
    /**
     * Stored by reference, not copied.
     */
    private final Drawable drawable;

    public WrappedDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void drawContent(Canvas canvas, int width, int height) {
        drawable.setBounds(0, 0, width, height);
        drawable.setColorFilter(getCurrentColorFilter());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
