// Stand-in for the host platform's CompleteManuallyService; derived from this project's calls.
package mellano.oms.cih.services.orderpool.operations;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

/**
 * Completes the session's activity (the assignment's) manually: the activity runs again and the output is (the name of) the
 * status it completed with; an activity that does not complete fails the service.
 */
public class CompleteManuallyService extends CihStatelessServiceBase {
    public CompleteManuallyService() {
    }

    private Object completionStatus;

    protected ErrorCode executeImpl() {
        AutomaticActivity activity = (AutomaticActivity) IlSession.getSession().getActivityVal();
        if (activity == null) return ErrorCode.errorCN;
        BooleanHolder complete = new BooleanHolder();
        ActivityCompletionStatusHolder status = new ActivityCompletionStatusHolder();
        ErrorCode code = activity.run(complete, status);
        completionStatus = status.value;
        return code == ErrorCode.successCN && complete.value ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    /** The name of the status the activity completed with. */
    protected Object outputMapping() {
        return completionStatus == null ? null : mellano.epi.host.Constant.nameOf(completionStatus);
    }

    private OrderPoolOperationsInput orderPoolOperationsInput;

    public OrderPoolOperationsInput getOrderPoolOperationsInput() {
        return orderPoolOperationsInput;
    }

    public void setOrderPoolOperationsInput(OrderPoolOperationsInput arg0) {
        orderPoolOperationsInput = arg0;
    }
}
