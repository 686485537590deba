// Stand-in for the host platform's GetAssignedProductListRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetAssignedProductListRequest {
    private mellano.oms.omsinterface.GetAssignedProductListRequest delegate;

    public mellano.oms.omsinterface.GetAssignedProductListRequest _getDelegateGetAssignedProductListRequest() {
        return delegate;
    }
}
