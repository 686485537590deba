// Stand-in for the host platform's GetAvailableActionsResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAvailableActionsResponse {
    private final Object delegate;

    public GetAvailableActionsResponse(mellano.oms.omsinterface.GetAvailableActionsResponse arg0) {
        delegate = arg0;
    }
}
