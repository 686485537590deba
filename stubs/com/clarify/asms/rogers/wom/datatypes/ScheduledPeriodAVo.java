// Stand-in for the host platform's ScheduledPeriodAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

public class ScheduledPeriodAVo {
    public int getDaysToScheduled() {
        return 0;
    }

    public int getLeadTime() {
        return 0;
    }
}
