// Stand-in for the host platform's GetQuotationRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetQuotationRequest {
    private Object delegate;

    public Object _getDelegateGetQuotationRequest() {
        return delegate;
    }
}
