// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.LastVersion.getSubordinateItem(...); derived from this project's calls.
package mellano.oms.apcore;

public class SubordinateItem {
    public Object getCustomerIdVal() {
        return null;
    }
}
