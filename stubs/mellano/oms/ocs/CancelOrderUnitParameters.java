// Stand-in for the host platform's CancelOrderUnitParameters; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.ocs.lib.ValidateOrderCancellationInput;

public class CancelOrderUnitParameters {
    public boolean flag;
    public java.util.Map<mellano.oms.oem.OmOrderAction, mellano.oms.ocs.lib.CancelOAInfo> notValidOrderActionsMap;
    public Problem problem;
    public java.util.Map<mellano.oms.oem.OmOrderAction, Object> validOrderActionsMap;

    public void init(boolean arg0, ValidateOrderCancellationInput arg1) {
    }
}
