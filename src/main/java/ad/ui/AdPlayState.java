/*
 * Holds one process-wide flag. Calls are not counted: two onAdStart calls followed by one onAdEnd
 * leave it false.
 */
package ad.ui;

/**
 * Whether an ad is playing, between onAdStart and onAdEnd.
 */
public class AdPlayState {
    private static boolean playing;

    public static void onAdStart() {
        playing = true;
    }

    public static void onAdEnd() {
        playing = false;
    }
}
