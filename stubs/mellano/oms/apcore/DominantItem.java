// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.LastVersion.getDominantItem(...); derived from this project's calls.
package mellano.oms.apcore;

public class DominantItem {
    private Object customerIdVal;

    public Object getCustomerIdVal() {
        return customerIdVal;
    }
}
