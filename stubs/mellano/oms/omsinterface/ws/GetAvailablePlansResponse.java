// Stand-in for the host platform's GetAvailablePlansResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAvailablePlansResponse {
    private final Object delegate;

    public GetAvailablePlansResponse(Object arg0) {
        delegate = arg0;
    }
}
