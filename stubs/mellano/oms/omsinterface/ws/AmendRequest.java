// Stand-in for the host platform's AmendRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class AmendRequest {
    private mellano.oms.omsinterface.AmendRequest delegate;

    public mellano.oms.omsinterface.AmendRequest _getDelegateAmendRequest() {
        return delegate;
    }
}
