// Stand-in for the host platform's GetNegotiatedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetNegotiatedProductRequest {
    private Object delegate;

    public Object _getDelegateGetNegotiatedProductRequest() {
        return delegate;
    }
}
