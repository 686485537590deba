// Stand-in for the host platform's Initializer; derived from this project's calls.
package mellano.oms.osact;

import java.util.HashMap;

/** The host's activity settings: the host's start builds it from its settings (start.list), each getter reads its key. */
public class Initializer {
    private static HashMap settings = new HashMap();

    public Initializer(HashMap initialSettings) {
        settings = initialSettings;
    }

    public static int getWaitTimeForSetPortInNumber() {
        Object value = settings.get("waitTimeForSetPortInNumber");
        return value == null ? 0 : (Integer) value;
    }

    public static int getmaxNumberLength() {
        Object value = settings.get("maxNumberLength");
        return value == null ? 0 : (Integer) value;
    }

    /** The months by which a service may be required at the latest (maxDelayPeriod). */
    public static int getMaxDelayPeriod() {
        Object value = settings.get("maxDelayPeriod");
        return value == null ? 0 : (Integer) value;
    }

    public static boolean isWaitUntilBillingDate() {
        return Boolean.TRUE.equals(settings.get("waitUntilBillingDate"));
    }
}
