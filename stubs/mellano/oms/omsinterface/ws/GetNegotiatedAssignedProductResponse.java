// Stand-in for the host platform's GetNegotiatedAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedAssignedProductResponse {
    private final Object delegate;

    public GetNegotiatedAssignedProductResponse(mellano.oms.omsinterface.GetNegotiatedAssignedProductResponse arg0) {
        delegate = arg0;
    }
}
