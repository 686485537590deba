// Stand-in for the host platform's AmendRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class AmendRequest {
    public Object _getDelegateAmendRequest() {
        return null;
    }
}
