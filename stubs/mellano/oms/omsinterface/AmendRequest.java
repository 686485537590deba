// Stand-in for the host platform's AmendRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class AmendRequest {
    public AmendRequest() throws ProcessingException {
    }

    public void addAmendOrderAction(AmendOrderAction arg0) throws ProcessingException {
    }

    private Customer customer;

    public void setCustomer(Customer arg0) throws ProcessingException {
        customer = arg0;
    }
}
