// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.Propagation.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

public class Propagation_getOrderAction {
    private APITEM_REL aPITEM_REL;

    public APITEM_REL getAPITEM_REL() {
        return aPITEM_REL;
    }
}
