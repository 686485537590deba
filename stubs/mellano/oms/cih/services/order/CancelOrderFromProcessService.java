// Stand-in for the host platform's CancelOrderFromProcessService; derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.order.lib.CancelOrderFromProcessOutput;
import com.mellano.cih.services.order.lib.CancelOrderOutput;

public class CancelOrderFromProcessService {
    public CancelOrderFromProcessService() {
    }

    public Object getCancelOrderFromProcessOutput() {
        return null;
    }

    public CancelOrderOutput getCancelOrderOutput() {
        return null;
    }

    protected Object outputMapping() {
        return null;
    }

    public void setCancelOrderFromProcessOutput(CancelOrderFromProcessOutput arg0) {
    }
}
