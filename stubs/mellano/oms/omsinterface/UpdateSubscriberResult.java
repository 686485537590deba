// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface._Interface.getUpdateSubscriber(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class UpdateSubscriberResult {
    public UpdateSubscriberRequestResult getUpdateSubscriberRequest() {
        return null;
    }
}
