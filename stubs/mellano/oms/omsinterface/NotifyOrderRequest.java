// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.NotifyOrder.getNotifyOrderRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyOrderRequest {
    private Order order;

    public Order getOrder() {
        return order;
    }
}
