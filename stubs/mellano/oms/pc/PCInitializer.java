// Stand-in for the host platform's PCInitializer; derived from this project's calls.
package mellano.oms.pc;

import java.util.List;

public class PCInitializer {
    public static Object activityNameForAPView = new mellano.epi.host.Constant("PCInitializer.activityNameForAPView");

    public static Object getPCDateFormat() {
        return null;
    }

    public static List getchannelsToRetrieveInvisibleConfigurationFor() {
        return null;
    }

    public static boolean getdisplayRuleDebugMessages() {
        return false;
    }
}
