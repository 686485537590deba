// Stand-in for the host platform's GetAssignedProductListResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAssignedProductListResponse {
    private final Object delegate;

    public GetAssignedProductListResponse(Object arg0) {
        delegate = arg0;
    }
}
