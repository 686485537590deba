// Stand-in for the host platform's HoldResumeOrderAction; derived from this project's calls.
package mellano.oms.ocs;

import java.util.Date;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;

public class HoldResumeOrderAction {
    public HoldResumeOrderAction() {
    }

    /** A new hold/resume service of the class that factory.properties names. */
    public static ErrorCode createObject(HoldResumeOrderActionHolder arg0) {
        arg0.value = mellano.epi.host.Instances.create(HoldResumeOrderAction.class);
        return ErrorCode.successCN;
    }

    public ErrorCode onHoldOA(ListSetHolder arg0, Date arg1) {
        return null;
    }

    public ErrorCode resumeOA(ListSetHolder arg0, Date arg1) {
        return null;
    }
}
