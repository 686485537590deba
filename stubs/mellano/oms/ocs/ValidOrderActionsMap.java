// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.CancelOrderUnitParameters.validOrderActionsMap; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.oem.OmOrderAction;

public class ValidOrderActionsMap {
    public void remove(OmOrderAction arg0) {
    }
}
