// Stand-in for the host platform's IcsBaseResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class IcsBaseResponse {
    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order arg0) {
        order = arg0;
    }

    private TypedCollection<OrderAction> orderAction;

    public TypedCollection<OrderAction> getOrderAction() {
        return orderAction;
    }

    public void setOrderAction(TypedCollection<OrderAction> arg0) {
        orderAction = arg0;
    }

    private TypedCollection reject;

    public TypedCollection getReject() {
        return reject;
    }

    public void setReject(TypedCollection arg0) {
        reject = arg0;
    }
}
