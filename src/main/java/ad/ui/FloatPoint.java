/*
 * Mutable pair of float coordinates with public fields, zero by default.
 */
package ad.ui;

public class FloatPoint {
    public float x;
    public float y;

    public FloatPoint() {
    }

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
