// Stand-in for the host platform's GetOrderListRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderListRequest {
    public Object _getDelegateGetOrderListRequest() {
        return null;
    }
}
