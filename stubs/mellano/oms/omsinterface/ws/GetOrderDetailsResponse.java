// Stand-in for the host platform's GetOrderDetailsResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderDetailsResponse {
    private final Object delegate;

    public GetOrderDetailsResponse(mellano.oms.omsinterface.GetOrderDetailsResponse arg0) {
        delegate = arg0;
    }
}
