// Stand-in for the host platform's HoldResumeOrderAction; derived from this project's calls.
package mellano.oms.ocs;

import java.util.Date;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;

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

    /** Resumes each order action of the list with that due date (doResumeOA, the project's hook); stops at the first that fails. */
    public ErrorCode resumeOA(ListSetHolder arg0, Date arg1) {
        for (Object each : arg0.value) {
            ErrorCode resumed = doResumeOA(new OmOrderActionHolder((OmOrderAction) each), arg1);
            if (resumed != ErrorCode.successCN) return resumed;
        }
        return ErrorCode.successCN;
    }

    /** Resumes the order action: no longer on hold, active, its status determined again and its service required date the new date. */
    public ErrorCode doResumeOA(OmOrderActionHolder arg0, Date arg1) {
        arg0.value.setIsOnHoldVal(false);
        arg0.value.determineOAStatus();
        arg0.value.setServiceRequiredDateVal(arg1);
        return ErrorCode.successCN;
    }
}
