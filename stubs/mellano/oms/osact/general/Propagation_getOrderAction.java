// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.Propagation.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

public class Propagation_getOrderAction {
    public APITEM_REL getAPITEM_REL() {
        return null;
    }
}
