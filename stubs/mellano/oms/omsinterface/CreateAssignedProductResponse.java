// Stand-in for the host platform's CreateAssignedProductResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class CreateAssignedProductResponse {
    private DynamicProduct dynamicProduct;

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }

    public void setDynamicProduct(DynamicProduct arg0) {
        dynamicProduct = arg0;
    }
}
