// Stand-in for the host platform's GetProductByDateResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetProductByDateResponse {
    private final Object delegate;

    public GetProductByDateResponse(mellano.oms.omsinterface.GetProductByDateResponse arg0) {
        delegate = arg0;
    }
}
