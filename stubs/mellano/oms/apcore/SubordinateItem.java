// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.LastVersion.getSubordinateItem(...); derived from this project's calls.
package mellano.oms.apcore;

public class SubordinateItem {
    private Object customerIdVal;

    public Object getCustomerIdVal() {
        return customerIdVal;
    }
}
