// Stand-in for the host platform's TerminateOrderAction; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderHolder;

public class TerminateOrderAction {
    public TerminateOrderAction() {
    }

    public void createActivityFailedException(String arg0) {
    }

    public void getOrder(OmOrderHolder arg0) {
    }

    protected ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }
}
