/*
 * Checks how RippleLayerBuilder's layers draw, using Robolectric's native graphics so real pixels
 * can be read back. The builder is expected to return three layers: the first filled with the
 * theme's highlight color, the third cut by its level, and the second empty at full level. Turning
 * on the overlay option should change what the first layer draws. A second test draws a
 * WrappedDrawable to show that a color filter overrides a tint and that zero-width bounds leave
 * the pixels untouched.
 */
package ad.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

import com.idiom.wsad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RippleLayerBuilderTest {
    /**
     * The builder and the expected colors both resolve through this context, so both see the same
     * AppTheme values.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static Bitmap draw(Drawable drawable, int width, int height) {
        // The bitmap is always 10 by 10; width and height set only the drawable's bounds, so
        // pixels outside the bounds stay transparent. Callers must read pixels in 0..9.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Drawable[] layers(boolean useOverlay) {
        // Every argument except useOverlay is fixed, so layers(false) and layers(true) differ only
        // in the overlay flag.
        return new RippleLayerBuilder(context, 0, android.R.color.black, android.R.color.black, null, null, null, useOverlay).createLayers();
    }

    @Test
    public void buildsTintedAndClippedLayers() {
        int highlight = context.getColor(R.color.color_highlight);
        int activated = context.getColor(R.color.color_activated);
        Drawable[] layers = layers(false);
        assertEquals(3, layers.length);
        assertEquals(highlight, draw(layers[0], 10, 10).getPixel(5, 5));

        // Level 5000 is half of the 10000 maximum. A layer clipped from the left keeps x 0 to 4,
        // so x=2 shows the activated color and x=7 stays transparent.
        layers[2].setLevel(5000);
        Bitmap clipped = draw(layers[2], 10, 10);
        assertEquals(activated, clipped.getPixel(2, 5));
        assertEquals(Color.TRANSPARENT, clipped.getPixel(7, 5));

        layers[1].setLevel(10000);
        assertEquals(Color.TRANSPARENT, draw(layers[1], 10, 10).getPixel(2, 5));
        // With the overlay on, the first layer draws black, the color given to the builder,
        // instead of the highlight.
        assertEquals(Color.BLACK, draw(layers(true)[0], 10, 10).getPixel(5, 5));
    }

    @Test
    public void colorFilterWinsOverTintAndEmptyBoundsDrawNothing() {
        Drawable drawable = new WrappedDrawable(new ColorDrawable(Color.BLACK));
        drawable.setTint(Color.RED);
        assertEquals(Color.RED, draw(drawable, 10, 10).getPixel(5, 5));
        // SRC_IN keeps the opaque source pixel's alpha and takes blue as its color, replacing the
        // red tint.
        drawable.setColorFilter(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN));
        assertEquals(Color.BLUE, draw(drawable, 10, 10).getPixel(5, 5));

        // Bounds of width 0 cover no pixels, so even x=0 stays transparent.
        assertEquals(Color.TRANSPARENT, draw(drawable, 0, 10).getPixel(0, 5));
    }
}
