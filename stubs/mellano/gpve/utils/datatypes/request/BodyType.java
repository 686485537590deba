// Stand-in for the host platform's BodyType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class BodyType {
    public BodyType() {
    }

    private ActivationOrderType activationOrder;

    public void setActivationOrder(ActivationOrderType arg0) {
        activationOrder = arg0;
    }

    public ActivationOrderType getActivationOrder() {
        return activationOrder;
    }
}
