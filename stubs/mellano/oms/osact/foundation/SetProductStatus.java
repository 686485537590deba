// Stand-in for the host platform's SetProductStatus; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;

public class SetProductStatus {
    public SetProductStatus() {
    }

    private OmOrderAction orderAction;

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }

    protected ErrorCode init(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }
}
