// Stand-in for the host platform's PCInitializer; derived from this project's calls.
package mellano.oms.pc;

import java.util.HashMap;
import java.util.List;

/** The host's catalog settings: the host's start builds it from its settings (start.list), each getter reads its key. */
public class PCInitializer {
    /** The host's name of the activity that views an assigned product (a name, as the host's constants are named). */
    public static String activityNameForAPView = "PCInitializer.activityNameForAPView";
    private static HashMap settings = new HashMap();

    public PCInitializer(HashMap initialSettings) {
        settings = initialSettings;
    }

    public static Object getPCDateFormat() {
        return settings.get("PCDateFormat");
    }

    public static List getchannelsToRetrieveInvisibleConfigurationFor() {
        return (List) settings.get("channelsToRetrieveInvisibleConfigurationFor");
    }

    public static boolean getdisplayRuleDebugMessages() {
        return Boolean.TRUE.equals(settings.get("displayRuleDebugMessages"));
    }
}
