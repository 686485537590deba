// Stand-in for the host platform's GetOrderListResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetOrderListResponse {
    public TypedCollection getOrderAction() {
        return null;
    }
}
