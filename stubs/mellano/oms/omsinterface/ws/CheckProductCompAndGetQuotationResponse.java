// Stand-in for the host platform's CheckProductCompAndGetQuotationResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckProductCompAndGetQuotationResponse {
    public CheckProductCompAndGetQuotationResponse(Object arg0) {
    }
}
