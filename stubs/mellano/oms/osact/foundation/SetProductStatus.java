// Stand-in for the host platform's SetProductStatus; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

/** The automatic activity that sets the product of its order action to the product's final status. */
public class SetProductStatus extends AutomaticActivity {
    public SetProductStatus() {
    }

    protected ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        ApItem product = getOrderAction() != null ? getOrderAction().getAPITEM_RELVal() : null;
        if (product == null) return ErrorCode.errorCN;
        product.setItemStatusVal(product.getFinalStatusVal());
        return ErrorCode.successCN;
    }
}
