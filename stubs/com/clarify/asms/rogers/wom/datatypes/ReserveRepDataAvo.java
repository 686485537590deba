// Stand-in for the host platform's ReserveRepDataAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.Date;

public class ReserveRepDataAvo {
    public ReserveRepDataAvo() {
    }

    private boolean criteriaOfferedInd;

    public void setCriteriaOfferedInd(boolean arg0) {
        criteriaOfferedInd = arg0;
    }

    private boolean criteriaSelectedInd;

    public void setCriteriaSelectedInd(boolean arg0) {
        criteriaSelectedInd = arg0;
    }

    private Date customerPreferenceDate;

    public void setCustomerPreferenceDate(Date arg0) {
        customerPreferenceDate = arg0;
    }

    private String customerPreferenceRequestType;

    public void setCustomerPreferenceRequestType(String arg0) {
        customerPreferenceRequestType = arg0;
    }

    private Date earliestStartTime;

    public void setEarliestStartTime(Date arg0) {
        earliestStartTime = arg0;
    }

    private Date latestStartTime;

    public void setLatestStartTime(Date arg0) {
        latestStartTime = arg0;
    }
}
