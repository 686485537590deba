// Stand-in for the host platform's CancelRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class CancelRequest {
    public CancelRequest() {
    }

    public void addCancelledOrderUnit(CancelledOrderUnit arg0) {
        if (cancelledOrderUnit == null) cancelledOrderUnit = new mellano.epi.util.TypedCollection();
        cancelledOrderUnit.add(arg0);
    }

    private TypedCollection cancelledOrderUnit;

    public void setCancelledOrderUnit(TypedCollection arg0) {
        cancelledOrderUnit = arg0;
    }

    private Customer customer;

    public void setCustomer(Customer arg0) {
        customer = arg0;
    }

    public Customer getCustomer() {
        return customer;
    }

    public TypedCollection getCancelledOrderUnit() {
        return cancelledOrderUnit;
    }
}
