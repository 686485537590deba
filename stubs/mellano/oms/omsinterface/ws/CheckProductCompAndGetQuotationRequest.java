// Stand-in for the host platform's CheckProductCompAndGetQuotationRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class CheckProductCompAndGetQuotationRequest {
    private Object delegate;

    public Object _getDelegateCheckProductCompAndGetQuotationRequest() {
        return delegate;
    }
}
