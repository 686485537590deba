// Stand-in for the host platform's GetQuotationResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetQuotationResponse {
    private final Object delegate;

    public GetQuotationResponse(Object arg0) {
        delegate = arg0;
    }
}
