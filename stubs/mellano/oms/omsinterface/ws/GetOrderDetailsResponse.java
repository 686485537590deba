// Stand-in for the host platform's GetOrderDetailsResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderDetailsResponse {
    private final Object delegate;

    public GetOrderDetailsResponse(Object arg0) {
        delegate = arg0;
    }
}
