// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.CheckPromotionalBalanceRequest.getCustomerHeader(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class CustomerHeader {
    private String iD;

    public String getID() {
        return iD;
    }
}
