// Stand-in for the host platform's RetrieveAvailableActionsForAssignedProductOrderingService; derived from this project's calls.
package mellano.oms.services.assignedproduct;

import mellano.oms.apcore.ApItem;
import mellano.oms.services.datatypes.assignedproduct.OrderingActionsForAssignedProduct;

public class RetrieveAvailableActionsForAssignedProductOrderingService {
    public RetrieveAvailableActionsForAssignedProductOrderingService() {
    }

    public void populateAvailableActionsForAPs(OrderingActionsForAssignedProduct arg0, ApItem arg1) {
    }
}
