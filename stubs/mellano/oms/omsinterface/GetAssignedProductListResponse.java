// Stand-in for the host platform's GetAssignedProductListResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetAssignedProductListResponse {
    public GetAssignedProductListResponse() {
    }

    private java.util.List<DynamicProduct> dynamicProduct;

    public void addDynamicProduct(DynamicProduct arg0) {
        if (dynamicProduct == null) dynamicProduct = new java.util.ArrayList<>();
        dynamicProduct.add(arg0);
    }
}
