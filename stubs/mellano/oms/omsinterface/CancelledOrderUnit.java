// Stand-in for the host platform's CancelledOrderUnit; derived from this project's calls.
package mellano.oms.omsinterface;

public class CancelledOrderUnit {
    public CancelledOrderUnit() {
    }

    private Order order;

    public void setOrder(Order arg0) {
        order = arg0;
    }

    private OrderAction orderAction;

    public void setOrderAction(OrderAction arg0) {
        orderAction = arg0;
    }

    private OrderActionRequest orderActionRequest;

    public void setOrderActionRequest(OrderActionRequest arg0) {
        orderActionRequest = arg0;
    }

    public Order getOrder() {
        return order;
    }

    public OrderAction getOrderAction() {
        return orderAction;
    }

    public OrderActionRequest getOrderActionRequest() {
        return orderActionRequest;
    }
}
