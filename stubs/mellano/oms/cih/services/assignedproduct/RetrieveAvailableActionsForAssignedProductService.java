// Stand-in for the host platform's RetrieveAvailableActionsForAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductsForRetrieveAvailableActions;

public class RetrieveAvailableActionsForAssignedProductService {
    public void execute() {
    }

    private AssignedProductsForRetrieveAvailableActions assignedProductsForRetrieveAvailableActions;

    public void setAssignedProductsForRetrieveAvailableActions(AssignedProductsForRetrieveAvailableActions arg0) {
        assignedProductsForRetrieveAvailableActions = arg0;
    }

    private Object orderingContext;

    public void setOrderingContext(Object arg0) {
        orderingContext = arg0;
    }
}
