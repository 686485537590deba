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
        return null;
    }

    private OmOrder omOrder;

    public OmOrder getOmOrder() {
        return omOrder;
    }

    private List omOrderActionList;

    protected List getOmOrderActionList() {
        return omOrderActionList;
    }

    private List synchronizedProcessObjects;

    public List getSynchronizedProcessObjects() {
        return synchronizedProcessObjects;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }

    public void setIsToPromptFormVal(boolean arg0) {
    }

    public void setLastStepInd(boolean arg0) {
    }

    public void setMessage(String arg0) {
    }
}
