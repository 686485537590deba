// Stand-in for the host platform's OrderActionOperationService; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.infra.ErrorCode;

public class OrderActionOperationService {
    public static OrderActionOperationService getInstance() {
        return mellano.epi.host.Instances.single(OrderActionOperationService.class);
    }

    public ErrorCode updateOrderActionOperation(String arg0, boolean arg1) {
        return null;
    }
}
