// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HoldActivityBase.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

public class HoldActivityBase_getOrderAction {
    public Object getAPITEM_REL() {
        return null;
    }

    public Object getOrderTypeNameVal() {
        return null;
    }

    public Object getOrderUnitIdVal() {
        return null;
    }

    public HoldActivityBase_getOrderAction_getorder getorder() {
        return null;
    }
}
