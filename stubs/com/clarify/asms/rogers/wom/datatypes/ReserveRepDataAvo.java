// Stand-in for the host platform's ReserveRepDataAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.Date;

public class ReserveRepDataAvo {
    public ReserveRepDataAvo() {
    }

    public void setCriteriaOfferedInd(boolean arg0) {
    }

    public void setCriteriaSelectedInd(boolean arg0) {
    }

    public void setCustomerPreferenceDate(Date arg0) {
    }

    public void setCustomerPreferenceRequestType(String arg0) {
    }

    public void setEarliestStartTime(Date arg0) {
    }

    public void setLatestStartTime(Date arg0) {
    }
}
