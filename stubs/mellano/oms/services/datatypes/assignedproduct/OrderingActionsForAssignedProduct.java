// Stand-in for the host platform's OrderingActionsForAssignedProduct; derived from this project's calls.
package mellano.oms.services.datatypes.assignedproduct;

import java.util.List;
import mellano.oms.services.datatypes.common.OrderingAction;

public class OrderingActionsForAssignedProduct {
    private List<OrderingAction> actions;

    public List<OrderingAction> getActions() {
        return actions;
    }
}
