// Stand-in for the host platform's CeaseRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class CeaseRequest {
    public CeaseRequest() {
    }

    public void addOrderActionRequest(OrderActionRequest arg0) throws ProcessingException {
    }

    private Customer customer;

    public void setCustomer(Customer arg0) throws ProcessingException {
        customer = arg0;
    }
}
