// Synthetic stand-in (no named type could be inferred) for results of mellano.gpve.utils.datatypes.request.MessageType.getBody(...); derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class Body {
    private ActivationOrder activationOrder;

    public ActivationOrder getActivationOrder() {
        return activationOrder;
    }
}
