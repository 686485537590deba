// Stand-in for the host platform's AmendOrderAction; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.oms.api.ProcessingException;

public class AmendOrderAction {
    public AmendOrderAction() throws ProcessingException {
    }

    private OrderAction orderAction;

    public void setOrderAction(OrderAction arg0) throws ProcessingException {
        orderAction = arg0;
    }

    private OrderActionRequest orderActionRequest;

    public void setOrderActionRequest(OrderActionRequest arg0) throws ProcessingException {
        orderActionRequest = arg0;
    }

    public OrderAction getOrderAction() {
        return orderAction;
    }

    public OrderActionRequest getOrderActionRequest() {
        return orderActionRequest;
    }
}
