// Stand-in for the host platform's BestWorkOrderAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.List;

public class BestWorkOrderAVo {
    private List activityIDList;

    public List getActivityIDList() {
        return activityIDList;
    }

    private Object duration;

    public Object getDuration() {
        return duration;
    }

    private String previousWorkOrderID;

    public String getPreviousWorkOrderID() {
        return previousWorkOrderID;
    }

    private ScheduledPeriodAVo scheduledPeriod;

    public ScheduledPeriodAVo getScheduledPeriod() {
        return scheduledPeriod;
    }

    private boolean schedulingInd;

    public boolean getSchedulingInd() {
        return schedulingInd;
    }

    private Object schedulingPriority;

    public Object getSchedulingPriority() {
        return schedulingPriority;
    }

    private UnscheduledPeriodAVo unscheduledPeriod;

    public UnscheduledPeriodAVo getUnscheduledPeriod() {
        return unscheduledPeriod;
    }

    private String workOrderID;

    public String getWorkOrderID() {
        return workOrderID;
    }

    private String workType;

    public String getWorkType() {
        return workType;
    }
}
