// Stand-in for the host platform's GetOrderDetailsRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetOrderDetailsRequest {
    public Object _getDelegateGetOrderDetailsRequest() {
        return null;
    }
}
