/*
 * Hands out three fixed media id strings, one per ad platform name, unchanged on every call.
 */
package ad.ui;

/**
 * The app's default media ids, used where AdConfig has none.
 */
public class AdAppIds {
    /**
     * Every caller that falls back to these reads the same constants.
     */
    private static final String GDT_APP_ID = "1110000001";
    private static final String TT_APP_ID = "5000001";
    private static final String KS_APP_ID = "500000001";

    public static String getGdtAppId() {
        return GDT_APP_ID;
    }

    public static String getTtAppId() {
        return TT_APP_ID;
    }

    public static String getKsAppId() {
        return KS_APP_ID;
    }
}
