// Stand-in for the host platform's BestWorkOrderAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.List;

public class BestWorkOrderAVo {
    public List getActivityIDList() {
        return null;
    }

    public Object getDuration() {
        return null;
    }

    public String getPreviousWorkOrderID() {
        return null;
    }

    public ScheduledPeriodAVo getScheduledPeriod() {
        return null;
    }

    public boolean getSchedulingInd() {
        return false;
    }

    public Object getSchedulingPriority() {
        return null;
    }

    public UnscheduledPeriodAVo getUnscheduledPeriod() {
        return null;
    }

    public String getWorkOrderID() {
        return null;
    }

    public String getWorkType() {
        return null;
    }
}
