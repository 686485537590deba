// Stand-in for the host platform's Filter; derived from this project's calls.
package mellano.oms.ics;

import mellano.oms.omsinterface.AbstractProductItem;

public class Filter {
    public static String filterUnknown(Object arg0) {
        return null;
    }

    public static String getName(AbstractProductItem arg0) {
        return null;
    }
}
