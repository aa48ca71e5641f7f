/*
 * Keys the values by position starting at p1. A null is skipped but keeps its slot, so create("a",
 * null, "c") gives p1=a and p3=c.
 */
package ad.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * A new mutable map of event params holding the given non-null values.
 */
public class TrackParams {

    public static Map<String, String> create(String... values) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                params.put("p" + (i + 1), values[i]);
            }
        }
        return params;
    }
}
