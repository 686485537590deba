// Stand-in for the host platform's OrderingRetrieveAssignedProductOutput; derived from this project's calls.
package mellano.oms.services.datatypes.assignedproduct;

public class OrderingRetrieveAssignedProductOutput {
    private OrderingAssignedProduct[] assignedProduct;

    public OrderingAssignedProduct[] getAssignedProduct() {
        return assignedProduct;
    }
}
