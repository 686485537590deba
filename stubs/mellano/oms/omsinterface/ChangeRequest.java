// Stand-in for the host platform's ChangeRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class ChangeRequest {
    public ChangeRequest() {
    }

    private java.util.List<OrderActionRequest> orderActionRequest;

    public void addOrderActionRequest(OrderActionRequest arg0) {
        if (orderActionRequest == null) orderActionRequest = new java.util.ArrayList<>();
        orderActionRequest.add(arg0);
    }

    private Customer customer;

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    private Order order;

    public void setOrder(Order arg0) throws ProcessingException {
        order = arg0;
    }

    public Customer getCustomer() {
        return customer;
    }

    public java.util.List<OrderActionRequest> getOrderActionRequest() {
        return orderActionRequest;
    }

    public Order getOrder() {
        return order;
    }
}
