// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HoldActivityBase_getOrderAction.getorder(...); derived from this project's calls.
package mellano.oms.osact.general;

public class HoldActivityBase_getOrderAction_getorder {
    private Object orderUnitIdVal;

    public Object getOrderUnitIdVal() {
        return orderUnitIdVal;
    }
}
