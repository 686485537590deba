// Stand-in for the host platform's ChangeRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class ChangeRequest {
    public ChangeRequest() {
    }

    public void addOrderActionRequest(OrderActionRequest arg0) {
    }

    private Customer customer;

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    private Order order;

    public void setOrder(Order arg0) throws ProcessingException {
        order = arg0;
    }
}
