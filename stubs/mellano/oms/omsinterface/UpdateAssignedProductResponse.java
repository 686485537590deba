// Stand-in for the host platform's UpdateAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class UpdateAssignedProductResponse {
    private DynamicProduct dynamicProduct;

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }

    public void setDynamicProduct(DynamicProduct arg0) {
        dynamicProduct = arg0;
    }
}
