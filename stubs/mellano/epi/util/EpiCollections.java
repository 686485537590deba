// Stand-in for the host platform's EpiCollections; derived from this project's calls.
package mellano.epi.util;

import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class EpiCollections {
    public static ListSet EMPTY_LISTSET = new ListSet();

    public static List singletonTypedList(Class arg0, Object arg1) {
        return null;
    }

    public static ListSet singletonTypedListSet(Class arg0, OmOrderAction arg1) {
        return null;
    }
}
