// Stand-in for the host platform's CheckProductCompAndGetQuotationResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckProductCompAndGetQuotationResponse {
    private final Object delegate;

    public CheckProductCompAndGetQuotationResponse(Object arg0) {
        delegate = arg0;
    }
}
