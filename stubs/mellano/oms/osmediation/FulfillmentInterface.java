// Stand-in for the host platform's FulfillmentInterface; derived from this project's calls.
package mellano.oms.osmediation;

import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

public class FulfillmentInterface {
    public FulfillmentInterface() {
    }

    public ErrorCode requestFulfillmentOrderService(List<OmOrderAction> arg0, BooleanHolder arg1) {
        return null;
    }
}
