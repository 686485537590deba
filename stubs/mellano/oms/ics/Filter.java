// Stand-in for the host platform's Filter; derived from this project's calls.
package mellano.oms.ics;

import mellano.oms.omsinterface.AbstractProductItem;

public class Filter {
    /** The value as text, or null where it is none or the ICS placeholder "unknown". */
    public static String filterUnknown(Object arg0) {
        return arg0 == null || "unknown".equalsIgnoreCase(arg0.toString()) ? null : arg0.toString();
    }

    /** The XML element name of the item: its type's name (Component, Product ...). */
    public static String getName(AbstractProductItem arg0) {
        return mellano.epi.host.Store.typeOf(arg0).getSimpleName();
    }
}
