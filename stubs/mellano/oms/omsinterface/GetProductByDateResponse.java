// Stand-in for the host platform's GetProductByDateResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetProductByDateResponse {
    private DynamicProduct dynamicProduct;

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }
}
