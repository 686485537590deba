// Stand-in for the host platform's SubmitOrderActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrder;

public class SubmitOrderActivity implements Activity {
    public SubmitOrderActivity() {
    }

    public ErrorCode check() {
        return ErrorCode.successCN;
    }

    private OmOrder omOrder;

    /** The order submitted: the one it was given, else its order action's order. */
    public OmOrder getOmOrder() {
        if (omOrder == null && getOrderAction() != null) return getOrderAction().getorder();
        return omOrder;
    }

    private List omOrderActionList;

    /** The order actions submitted: those it was given, else the order's (its own and the stored ones). */
    protected List getOmOrderActionList() {
        if (omOrderActionList != null || getOmOrder() == null) return omOrderActionList;
        mellano.epi.util.params.ListSetHolder children = new mellano.epi.util.params.ListSetHolder();
        getOmOrder().getAllChildren(children, false);
        return children.value;
    }

    private List synchronizedProcessObjects;

    public List getSynchronizedProcessObjects() {
        return synchronizedProcessObjects;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return ErrorCode.successCN;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }

    private boolean isToPromptFormVal;

    public void setIsToPromptFormVal(boolean arg0) {
        isToPromptFormVal = arg0;
    }

    private boolean lastStepInd;

    public void setLastStepInd(boolean arg0) {
        lastStepInd = arg0;
    }

    private String message;

    public void setMessage(String arg0) {
        message = arg0;
    }
}
