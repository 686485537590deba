// Stand-in for the host platform's RetrieveAssignedProductService; derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.services.datatypes.assignedproduct.OrderingRetrieveAssignedProductInput;

public class RetrieveAssignedProductService extends CihStatelessServiceBase {
    public OrderingRetrieveAssignedProductInput orderingRetrieveAssignedProductInput;

    public RetrieveAssignedProductService() {
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }
}
