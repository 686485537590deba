// Stand-in for the host platform's CancelOrderServices; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.ocs.lib.ValidateOrderCancellationOutput;

public class CancelOrderServices {
    public CancelOrderServices() {
    }

    public static <T extends CancelOrderServices> T getInstance() {
        return mellano.epi.host.Instances.single(CancelOrderServices.class);
    }

    public OrderCancellationOutput orderCancellation(OrderCancellationInput arg0) throws OmsBaseException {
        return null;
    }

    public ValidateOrderCancellationOutput validateBeforeCancel(OrderCancellationInput arg0) throws OmsBaseException {
        return null;
    }
}
