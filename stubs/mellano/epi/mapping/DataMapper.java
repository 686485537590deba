// Stand-in for the host platform's DataMapper; derived from this project's calls.
package mellano.epi.mapping;

import java.util.Map;
import mellano.core.CoreSession;
import mellano.epi.datamanager.Direction;
import mellano.oms.omsinterface.OrderContact;

public class DataMapper {
    public static CoreSession getCoreSession() {
        return null;
    }

    public static Map getMapContext(String arg0) {
        return null;
    }

    public static OrderContact map(Object arg0, Object arg1, Object arg2) {
        return null;
    }

    public static void map(Object arg0, String arg1, Object arg2, Object arg3) {
    }

    public static Object submap(String arg0, Object arg1, Direction arg2) {
        return null;
    }
}
