// Stand-in for the host platform's GetAvailableActionsRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAvailableActionsRequest {
    private mellano.oms.omsinterface.GetAvailableActionsRequest delegate;

    public mellano.oms.omsinterface.GetAvailableActionsRequest _getDelegateGetAvailableActionsRequest() {
        return delegate;
    }
}
