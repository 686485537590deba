// Stand-in for the host platform's ChangeServiceStatusRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class ChangeServiceStatusRequest {
    private mellano.oms.omsinterface.ChangeServiceStatusRequest delegate;

    public mellano.oms.omsinterface.ChangeServiceStatusRequest _getDelegateChangeServiceStatusRequest() {
        return delegate;
    }
}
