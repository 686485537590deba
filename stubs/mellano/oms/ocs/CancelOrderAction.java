// Stand-in for the host platform's CancelOrderAction; derived from this project's calls.
package mellano.oms.ocs;

import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.ProcessStatus;
import mellano.oms.infra.ErrorCode;

public class CancelOrderAction {
    public CancelOrderAction() {
    }

    protected ErrorCode executeImmediateCancelPO(ProcessObject arg0, ProcessStatus arg1, boolean arg2) {
        return null;
    }
}
