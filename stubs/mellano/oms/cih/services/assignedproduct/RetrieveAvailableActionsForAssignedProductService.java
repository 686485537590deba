// Stand-in for the host platform's RetrieveAvailableActionsForAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductsForRetrieveAvailableActions;

public class RetrieveAvailableActionsForAssignedProductService {
    public void execute() {
    }

    public void setAssignedProductsForRetrieveAvailableActions(AssignedProductsForRetrieveAvailableActions arg0) {
    }

    public void setOrderingContext(Object arg0) {
    }
}
