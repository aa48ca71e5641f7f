/*
 * Reports the u_activate event through EventReporter, always with null params.
 */
package ad.ui;

public class ActivationHelper {

    public static void activate() {
        EventReporter.report("u_activate", null);
    }
}
