// Stand-in for the host platform's UpdateAssignedProductRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class UpdateAssignedProductRequest {
    private Customer customer;
    private DynamicProduct dynamicProduct;

    public Customer getCustomer() {
        return customer;
    }

    public DynamicProduct getDynamicProduct() {
        return dynamicProduct;
    }
}
