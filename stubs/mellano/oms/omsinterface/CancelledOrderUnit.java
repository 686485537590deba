// Stand-in for the host platform's CancelledOrderUnit; derived from this project's calls.
package mellano.oms.omsinterface;

public class CancelledOrderUnit {
    public CancelledOrderUnit() {
    }

    public void setOrder(Order arg0) {
    }

    public void setOrderAction(OrderAction arg0) {
    }

    public void setOrderActionRequest(OrderActionRequest arg0) {
    }
}
