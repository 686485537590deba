// Stand-in for the host platform's CihOrderFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.order.lib.OrderID;

public class CihOrderFilter {
    public static OrderID orderID2CihOrderID(String arg0) {
        return null;
    }
}
