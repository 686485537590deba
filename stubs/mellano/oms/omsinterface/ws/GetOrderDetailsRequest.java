// Stand-in for the host platform's GetOrderDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderDetailsRequest {
    private Object delegate;

    public Object _getDelegateGetOrderDetailsRequest() {
        return delegate;
    }
}
