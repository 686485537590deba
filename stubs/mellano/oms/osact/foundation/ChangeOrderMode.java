// Stand-in for the host platform's ChangeOrderMode; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;

public class ChangeOrderMode extends NegotiableActivity {
    public ChangeOrderMode() {
    }

    public ErrorCode checkEntityData(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public ErrorCode commitEntityData(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public ErrorCode editEntityData(ActivityCompletionStatusHolder arg0) {
        return null;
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

    public void setOrderProperties(String arg0, String arg1, Object arg2) {
    }

    private boolean promptForm;

    public void setPromptForm(boolean arg0) {
        promptForm = arg0;
    }
}
