// Stand-in for the host platform's GetOrderListResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetOrderListResponse {
    private TypedCollection orderAction;

    public TypedCollection getOrderAction() {
        return orderAction;
    }

    public void setOrderAction(TypedCollection arg0) {
        orderAction = arg0;
    }
}
