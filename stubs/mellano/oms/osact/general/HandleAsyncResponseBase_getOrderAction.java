// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HandleAsyncResponseBase.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.general;

public class HandleAsyncResponseBase_getOrderAction {
    public mellano.oms.infra.domains.ActionTypeTP.ActionType getOrderTypeNameVal() {
        return null;
    }

    public PROVISIONING_INFO getPROVISIONING_INFO() {
        return null;
    }
}
