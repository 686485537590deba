// Stand-in for the host platform's GetNegotiatedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedProductResponse {
    private final Object delegate;

    public GetNegotiatedProductResponse(mellano.oms.omsinterface.GetNegotiatedProductResponse arg0) {
        delegate = arg0;
    }
}
