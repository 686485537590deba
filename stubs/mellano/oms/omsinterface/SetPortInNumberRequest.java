// Stand-in for the host platform's SetPortInNumberRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class SetPortInNumberRequest {
    private Customer customer;
    private Order order;
    private java.util.List<OrderActionRequest> orderActionRequest;

    public Customer getCustomer() {
        return customer;
    }

    public Order getOrder() {
        return order;
    }

    public java.util.List<OrderActionRequest> getOrderActionRequest() {
        return orderActionRequest;
    }
}
