// Stand-in for the host platform's Product; derived from this project's calls.
package mellano.oms.omsinterface;

public class Product {
    private DynamicProduct dynamicProduct;

    public Product() {
    }

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }

    public void setDynamicProduct(DynamicProduct arg0) {
        dynamicProduct = arg0;
    }
}
