// Stand-in for the host platform's CancelOrderFromProcessService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.order.lib.CancelOrderFromProcessOutput;
import com.mellano.cih.services.order.lib.CancelOrderOutput;

public class CancelOrderFromProcessService extends CihStatelessServiceBase {
    private CancelOrderFromProcessOutput hostCancelOrderFromProcessOutput;
    public CancelOrderFromProcessService() {
    }

    public Object getCancelOrderFromProcessOutput() {
        return (Object) (Object) hostCancelOrderFromProcessOutput;
    }

    private CancelOrderOutput cancelOrderOutput;

    public CancelOrderOutput getCancelOrderOutput() {
        return cancelOrderOutput;
    }

    protected Object outputMapping() {
        return null;
    }

    public void setCancelOrderFromProcessOutput(CancelOrderFromProcessOutput arg0) {
        hostCancelOrderFromProcessOutput = arg0;
    }
}
