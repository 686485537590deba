// Stand-in for the host platform's ChangeOrderMode; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;

public class ChangeOrderMode extends NegotiableActivity {
    public ChangeOrderMode() {
    }

    /** The order whose mode changes must be there. */
    public ErrorCode checkEntityData(ActivityCompletionStatusHolder arg0) {
        return getOrder() != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    /** The edit (the project's editEntityData), then the order takes the new mode: the activity's status is Success. */
    public ErrorCode commitEntityData(ActivityCompletionStatusHolder arg0) {
        ErrorCode status = editEntityData(arg0);
        if (status != ErrorCode.successCN) return status;
        getOrder().setOrderModeVal(orderModeVal);
        arg0.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
        return ErrorCode.successCN;
    }

    public ErrorCode editEntityData(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    private mellano.oms.oem.OmOrder order;

    /** The order whose mode changes: the one given, else its order action's order. */
    public mellano.oms.oem.OmOrder getOrder() {
        return order != null || getOrderAction() == null ? order : getOrderAction().getorder();
    }

    public void setConfirmed(boolean arg0) {
        confirmed = arg0;
    }

    private DynOrderModeTP.DynOrderMode orderModeVal;

    public void setOrderModeVal(DynOrderModeTP.DynOrderMode arg0) {
        orderModeVal = arg0;
    }

    /** The order the activity works on: the stored order of that id. */
    public void setOrderProperties(String arg0, String arg1, Object arg2) {
        order = mellano.epi.host.Store.first(mellano.oms.oem.OmOrder.class, arg0, "getOrderUnitIdVal", "getorderUnitId");
    }

    private boolean promptForm;

    public void setPromptForm(boolean arg0) {
        promptForm = arg0;
    }
}
