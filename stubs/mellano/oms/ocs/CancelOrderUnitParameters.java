// Stand-in for the host platform's CancelOrderUnitParameters; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.ocs.lib.ValidateOrderCancellationInput;

public class CancelOrderUnitParameters {
    public boolean flag;
    public NotValidOrderActionsMap notValidOrderActionsMap;
    public Problem problem;
    public ValidOrderActionsMap validOrderActionsMap;

    public void init(boolean arg0, ValidateOrderCancellationInput arg1) {
    }
}
