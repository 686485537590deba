// Stand-in for the host platform's GetOrderDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderDetailsRequest {
    private mellano.oms.omsinterface.GetOrderDetailsRequest delegate;

    public mellano.oms.omsinterface.GetOrderDetailsRequest _getDelegateGetOrderDetailsRequest() {
        return delegate;
    }
}
