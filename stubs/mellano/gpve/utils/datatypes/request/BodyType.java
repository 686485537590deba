// Stand-in for the host platform's BodyType; derived from this project's calls.
package mellano.gpve.utils.datatypes.request;

public class BodyType {
    public BodyType() {
    }

    public void setActivationOrder(ActivationOrderType arg0) {
    }
}
