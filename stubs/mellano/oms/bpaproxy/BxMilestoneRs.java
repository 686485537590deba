// Stand-in for the host platform's BxMilestoneRs; derived from this project's calls.
package mellano.oms.bpaproxy;

import java.util.Date;

public class BxMilestoneRs {
    public BxMilestoneRs() {
    }

    public Object getMilestoneStatusVal() {
        return null;
    }

    public Object getMilestoneTypeVal() {
        return null;
    }

    public Object getMsStepInstanceIdVal() {
        return null;
    }

    public Object getOrderActionVal() {
        return null;
    }

    public void getRENDEZVOUSVal(BxRendezvousHolder arg0) {
    }

    public Object getStepInstanceId() {
        return null;
    }

    public Object getmilestoneType() {
        return null;
    }

    public GetorderActionResult getorderAction() {
        return null;
    }

    public boolean isDependent() {
        return false;
    }

    public void setEarlyDate(Date arg0) {
    }
}
