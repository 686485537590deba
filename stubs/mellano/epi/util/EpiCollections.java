// Stand-in for the host platform's EpiCollections; derived from this project's calls.
package mellano.epi.util;

import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class EpiCollections {
    public static ListSet EMPTY_LISTSET = new ListSet();

    /** A list of that type holding the one value. */
    public static List singletonTypedList(Class arg0, Object arg1) {
        TypedList list = new TypedList(arg0);
        list.add(arg1);
        return list;
    }

    public static ListSet singletonTypedListSet(Class arg0, OmOrderAction arg1) {
        ListSet set = new ListSet();
        set.add(arg1);
        return set;
    }
}
