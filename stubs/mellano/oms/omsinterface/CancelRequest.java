// Stand-in for the host platform's CancelRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class CancelRequest {
    public CancelRequest() {
    }

    public void addCancelledOrderUnit(CancelledOrderUnit arg0) {
    }

    public void setCancelledOrderUnit(TypedCollection arg0) {
    }

    public void setCustomer(Customer arg0) {
    }
}
