// Stand-in for the host platform's RequestAvailDataAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.Date;

public class RequestAvailDataAvo {
    public RequestAvailDataAvo() {
    }

    private Date endDate;

    public void setEndDate(Date arg0) {
        endDate = arg0;
    }

    private boolean negotiationFlag;

    public void setNegotiationFlag(boolean arg0) {
        negotiationFlag = arg0;
    }

    private String overridePriority;

    public void setOverridePriority(String arg0) {
        overridePriority = arg0;
    }

    private Date startDate;

    public void setStartDate(Date arg0) {
        startDate = arg0;
    }
}
