/*
 * Abstract bitmap hook with a radius and an enabled flag; subclasses implement prepare, transform
 * and release.
 */
package ad.ui;

import android.graphics.Bitmap;

public abstract class BitmapTransform {
    public int radius;
    public boolean enabled;

    public abstract void transform(Bitmap bitmap, int angle);
    public abstract void prepare(Bitmap bitmap, int angle);
    public abstract void release(Bitmap bitmap, int angle);

}
