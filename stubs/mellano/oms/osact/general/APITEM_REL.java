// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.Propagation_getOrderAction.getAPITEM_REL(...); derived from this project's calls.
package mellano.oms.osact.general;

public class APITEM_REL {
    private Object aPId;

    public Object getAPId() {
        return aPId;
    }
}
