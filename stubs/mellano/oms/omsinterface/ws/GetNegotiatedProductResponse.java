// Stand-in for the host platform's GetNegotiatedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedProductResponse {
    private final Object delegate;

    public GetNegotiatedProductResponse(Object arg0) {
        delegate = arg0;
    }
}
