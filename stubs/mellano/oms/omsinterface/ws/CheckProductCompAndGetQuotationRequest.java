// Stand-in for the host platform's CheckProductCompAndGetQuotationRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckProductCompAndGetQuotationRequest {
    public Object _getDelegateCheckProductCompAndGetQuotationRequest() {
        return null;
    }
}
