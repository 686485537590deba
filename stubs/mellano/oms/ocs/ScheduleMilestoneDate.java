// Stand-in for the host platform's ScheduleMilestoneDate; derived from this project's calls.
package mellano.oms.ocs;

import java.util.Date;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderActionHolder;

public class ScheduleMilestoneDate {
    public static ErrorCode createObject(ScheduleMilestoneDateHolder arg0) {
        return null;
    }

    public ErrorCode scheduleOAMilestones(OmOrderActionHolder arg0, Object arg1, Date arg2, Object arg3, Object arg4, boolean arg5) {
        return null;
    }
}
