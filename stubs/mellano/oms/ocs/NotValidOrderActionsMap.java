// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.CancelOrderUnitParameters.notValidOrderActionsMap; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.oem.OmOrderAction;

public class NotValidOrderActionsMap {
    public void put(OmOrderAction arg0, CancelOAInfo arg1) {
    }
}
