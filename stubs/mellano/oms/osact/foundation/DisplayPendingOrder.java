// Stand-in for the host platform's DisplayPendingOrder; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.ListSet;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.oem.OmOrderAction;

public class DisplayPendingOrder {
    public static ListSet factoryPendingOrders(String arg0, ErrorCodeHolder arg1) {
        return null;
    }

    private OmOrderAction pendingOAVal;

    public OmOrderAction getPendingOAVal() {
        return pendingOAVal;
    }
}
