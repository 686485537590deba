// Stand-in for the host platform's UnscheduledPeriodAVo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.Date;

public class UnscheduledPeriodAVo {
    private Date earliestStartDate;

    public Date getEarliestStartDate() {
        return earliestStartDate;
    }
}
