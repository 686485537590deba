// Stand-in for the host platform's GetOrderListRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderListRequest {
    private mellano.oms.omsinterface.GetOrderListRequest delegate;

    public mellano.oms.omsinterface.GetOrderListRequest _getDelegateGetOrderListRequest() {
        return delegate;
    }
}
