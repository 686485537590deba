// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ics.Service.getOrderActionRequestElement(...); derived from this project's calls.
package mellano.oms.ics;

public class OrderActionRequestElement {
    private OrderActionRequestElement_getOrderAction orderAction;

    public OrderActionRequestElement_getOrderAction getOrderAction() {
        return orderAction;
    }
}
