// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface._Interface.getNotifyOrder(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyOrder {
    private NotifyOrderRequest notifyOrderRequest;

    public NotifyOrderRequest getNotifyOrderRequest() {
        return notifyOrderRequest;
    }
}
