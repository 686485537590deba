// Stand-in for the host platform's ScheduledPeriodAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class ScheduledPeriodAVo {
    private int daysToScheduled;

    public int getDaysToScheduled() {
        return daysToScheduled;
    }

    private int leadTime;

    public int getLeadTime() {
        return leadTime;
    }
}
