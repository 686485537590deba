// Stand-in for the host platform's OrderingAssignedProduct; derived from this project's calls.
package mellano.oms.services.datatypes.assignedproduct;

import mellano.oms.apcore.ApItem;

public class OrderingAssignedProduct {
    private ApItem assignedProduct;

    public ApItem getAssignedProduct() {
        return assignedProduct;
    }
}
