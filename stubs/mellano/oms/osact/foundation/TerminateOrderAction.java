// Stand-in for the host platform's TerminateOrderAction; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.OrderActionStatusTP;

/** The automatic activity that ends its order action: the order action is done. */
public class TerminateOrderAction extends AutomaticActivity {
    public TerminateOrderAction() {
    }

    protected ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        if (getOrderAction() == null) return ErrorCode.errorCN;
        return getOrderAction().setOrderActionStatusVal(OrderActionStatusTP.DO);
    }
}
