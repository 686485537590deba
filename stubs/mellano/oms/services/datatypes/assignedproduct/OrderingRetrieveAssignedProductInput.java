// Stand-in for the host platform's OrderingRetrieveAssignedProductInput; derived from this project's calls.
package mellano.oms.services.datatypes.assignedproduct;

public class OrderingRetrieveAssignedProductInput {
    private OrderingAssignedProductRef[] assignedProdRefs;

    public OrderingRetrieveAssignedProductInput() {
    }

    public OrderingAssignedProductRef[] getAssignedProdRefs() {
        return assignedProdRefs;
    }

    public void setAssignedProdRefs(OrderingAssignedProductRef[] arg0) {
        assignedProdRefs = arg0;
    }
}
