// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.ProductConfigurationActivity.getDynCustomer(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class DynCustomer {
    private String iD;

    public String getID() {
        return iD;
    }
}
