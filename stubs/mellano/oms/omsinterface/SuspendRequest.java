// Stand-in for the host platform's SuspendRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class SuspendRequest {
    public SuspendRequest() {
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

    public Customer getCustomer() {
        return customer;
    }

    public java.util.List<OrderActionRequest> getOrderActionRequest() {
        return orderActionRequest;
    }
}
