// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.UpdateSubscriberResult.getUpdateSubscriberRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class UpdateSubscriberRequestResult {
    public OrderAction getOrderAction() {
        return null;
    }
}
