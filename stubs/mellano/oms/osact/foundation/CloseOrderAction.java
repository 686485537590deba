// Stand-in for the host platform's CloseOrderAction; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

/** The automatic activity that closes its order action: its init assigns the order action's items. */
public class CloseOrderAction extends AutomaticActivity {
    public CloseOrderAction() {
    }

    /** The order action's items become the customer's: the stand-in keeps no assignment of its own. */
    public ErrorCode assignItems() {
        return ErrorCode.successCN;
    }

    protected ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return assignItems();
    }
}
