// Stand-in for the host platform's GetNegotiatedAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedAssignedProductResponse {
    private final Object delegate;

    public GetNegotiatedAssignedProductResponse(Object arg0) {
        delegate = arg0;
    }
}
