// Stand-in for the host platform's GetNegotiatedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedProductResponse {
    public GetNegotiatedProductResponse(Object arg0) {
    }
}
