// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HoldActivityBase.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

public class HoldActivityBase_getOrderAction {
    private Object aPITEM_REL;

    public Object getAPITEM_REL() {
        return aPITEM_REL;
    }

    private Object orderTypeNameVal;

    public Object getOrderTypeNameVal() {
        return orderTypeNameVal;
    }

    private Object orderUnitIdVal;

    public Object getOrderUnitIdVal() {
        return orderUnitIdVal;
    }

    private HoldActivityBase_getOrderAction_getorder order;

    public HoldActivityBase_getOrderAction_getorder getorder() {
        return order;
    }
}
