// Stand-in for the host platform's GetAssignedProductListRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAssignedProductListRequest {
    public Object _getDelegateGetAssignedProductListRequest() {
        return null;
    }
}
