// Stand-in for the host platform's GetAssignedProductListResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAssignedProductListResponse {
    public GetAssignedProductListResponse() {
    }

    public void addDynamicProduct(DynamicProduct arg0) {
    }
}
