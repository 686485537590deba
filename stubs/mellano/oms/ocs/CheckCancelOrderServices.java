// Stand-in for the host platform's CheckCancelOrderServices; derived from this project's calls.
package mellano.oms.ocs;

import java.util.List;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.ocs.lib.ValidateOrderCancellationInput;
import mellano.oms.ocs.lib.ValidateOrderCancellationOutput;

public class CheckCancelOrderServices {
    public CheckCancelOrderServices() {
    }

    protected OmsBaseException createExeptionByProblem(CancelOrderUnitParameters arg0, Object arg1) {
        return null;
    }

    public List createRelevantMessages(CancelOrderUnitParameters arg0, Object arg1) {
        return null;
    }

    protected int getConditionByProblem(CancelOrderUnitParameters arg0) {
        return 0;
    }

    public static <T extends CheckCancelOrderServices> T getInstance() {
        return mellano.epi.host.Instances.single(CheckCancelOrderServices.class);
    }

    protected IlMessage getRelevantMessage(boolean arg0, int arg1, List arg2) {
        return null;
    }

    protected List getRelevantParamsForMessage(int arg0, Object arg1) {
        return null;
    }

    protected ValidateOrderCancellationOutput validateOrder(ValidateOrderCancellationInput arg0) throws OmsBaseException {
        return null;
    }
}
