// Stand-in for the host platform's AmendRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class AmendRequest {
    public AmendRequest() throws ProcessingException {
    }

    private java.util.List<AmendOrderAction> amendOrderAction = new java.util.ArrayList<>();

    public void addAmendOrderAction(AmendOrderAction arg0) throws ProcessingException {
        amendOrderAction.add(arg0);
    }

    private Customer customer;

    public void setCustomer(Customer arg0) throws ProcessingException {
        customer = arg0;
    }

    public Customer getCustomer() {
        return customer;
    }

    public java.util.List<AmendOrderAction> getAmendOrderAction() {
        return amendOrderAction;
    }
}
