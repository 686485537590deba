// Stand-in for the host platform's CeaseRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class CeaseRequest {
    public CeaseRequest() {
    }

    private java.util.List<OrderActionRequest> orderActionRequest = new java.util.ArrayList<OrderActionRequest>();

    public void addOrderActionRequest(OrderActionRequest arg0) throws ProcessingException {
        orderActionRequest.add(arg0);
    }

    public java.util.List<OrderActionRequest> getOrderActionRequest() {
        return orderActionRequest;
    }

    private Customer customer;

    public void setCustomer(Customer arg0) throws ProcessingException {
        customer = arg0;
    }

    public Customer getCustomer() {
        return customer;
    }
}
