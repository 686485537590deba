// Stand-in for the host platform's CompleteManuallyService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.operations;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;

public class CompleteManuallyService extends CihStatelessServiceBase {
    public CompleteManuallyService() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    private OrderPoolOperationsInput orderPoolOperationsInput;

    public OrderPoolOperationsInput getOrderPoolOperationsInput() {
        return orderPoolOperationsInput;
    }
}
