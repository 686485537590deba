// Stand-in for the host platform's BxMilestoneRs; derived from this project's calls.
package mellano.oms.bpaproxy;

import java.util.Date;

public class BxMilestoneRs {
    public BxMilestoneRs() {
    }

    private Object milestoneStatusVal;

    public Object getMilestoneStatusVal() {
        return milestoneStatusVal;
    }

    private Object milestoneTypeVal;

    public Object getMilestoneTypeVal() {
        return milestoneTypeVal;
    }

    private Object msStepInstanceIdVal;

    public Object getMsStepInstanceIdVal() {
        return msStepInstanceIdVal;
    }

    private Object orderActionVal;

    public Object getOrderActionVal() {
        return orderActionVal;
    }

    public void getRENDEZVOUSVal(BxRendezvousHolder arg0) {
    }

    private Object stepInstanceId;

    public Object getStepInstanceId() {
        return stepInstanceId;
    }

    public Object getmilestoneType() {
        return milestoneTypeVal;
    }

    public GetorderActionResult getorderAction() {
        return (GetorderActionResult) orderActionVal;
    }

    private boolean dependent;

    public boolean isDependent() {
        return dependent;
    }

    private Date earlyDate;

    public void setEarlyDate(Date arg0) {
        earlyDate = arg0;
    }
}
