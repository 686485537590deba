// Stand-in for the host platform's CreateOrderAction; derived from this project's calls.
package mellano.oms.ocs;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;

public class CreateOrderAction {
    public CreateOrderAction() {
    }

    public ErrorCode doCreateOrderAction(ListSet arg0, ListSetHolder arg1) {
        return null;
    }
}
