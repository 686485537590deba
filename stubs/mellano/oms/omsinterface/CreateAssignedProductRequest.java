// Stand-in for the host platform's CreateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class CreateAssignedProductRequest {
    private Customer customer;
    private DynamicProduct dynamicProduct;

    public Customer getCustomer() {
        return customer;
    }

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }
}
