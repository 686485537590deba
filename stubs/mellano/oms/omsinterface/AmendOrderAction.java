// Stand-in for the host platform's AmendOrderAction; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class AmendOrderAction {
    public AmendOrderAction() throws ProcessingException {
    }

    public void setOrderAction(OrderAction arg0) throws ProcessingException {
    }

    public void setOrderActionRequest(OrderActionRequest arg0) throws ProcessingException {
    }
}
