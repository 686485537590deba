// Stand-in for the host platform's GetOrderListResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderListResponse {
    private final Object delegate;

    public GetOrderListResponse(Object arg0) {
        delegate = arg0;
    }
}
