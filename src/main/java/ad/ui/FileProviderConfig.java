/*
 * Holds shared file-provider settings, with the authority formatted from a fixed package name.
 */
package ad.ui;

public class FileProviderConfig {
    public static String fileProviderAuthority = String.format("%1$s.fileprovider", "com.idiom.wsad");
    public static String emptyPath = "";
}
