// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.DisplayDependingComponentOs.getRemovalOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

public class RemovalOrderAction {
    private Object orderTypeNameVal;

    public Object getOrderTypeNameVal() {
        return orderTypeNameVal;
    }
}
