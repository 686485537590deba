// Stand-in for the host platform's RetrieveAssignedProductOrderingService; derived from this project's calls.
package mellano.oms.services.assignedproduct;

import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductInput;
import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductOutput;

public class RetrieveAssignedProductOrderingService {
    public RetrieveAssignedProductOrderingService() {
    }

    public OrderingRetrieveAssignedProductOutput retrieveAssignedProductOutput(OrderingRetrieveAssignedProductInput arg0) {
        return null;
    }
}
