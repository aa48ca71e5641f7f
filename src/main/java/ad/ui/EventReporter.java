/*
 * Logs the event name and params under the EventReporter tag; null params print as null.
 */
package ad.ui;

import java.util.Map;

/**
 * Reports an event and its params (may be null) to the log.
 */
public class EventReporter {

    public static void report(String event, Map<String, String> params) {
        AppLogger.log("EventReporter", event + " " + params);
    }
}
