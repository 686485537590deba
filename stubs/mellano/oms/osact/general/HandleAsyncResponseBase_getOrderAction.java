// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HandleAsyncResponseBase.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

public class HandleAsyncResponseBase_getOrderAction {
    private mellano.oms.infra.domains.ActionTypeTP.ActionType orderTypeNameVal;

    public mellano.oms.infra.domains.ActionTypeTP.ActionType getOrderTypeNameVal() {
        return orderTypeNameVal;
    }

    private PROVISIONING_INFO pROVISIONING_INFO;

    public PROVISIONING_INFO getPROVISIONING_INFO() {
        return pROVISIONING_INFO;
    }
}
