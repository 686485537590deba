// Stand-in for the host platform's RequestAvailDataAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.Date;

public class RequestAvailDataAvo {
    public RequestAvailDataAvo() {
    }

    public void setEndDate(Date arg0) {
    }

    public void setNegotiationFlag(boolean arg0) {
    }

    public void setOverridePriority(String arg0) {
    }

    public void setStartDate(Date arg0) {
    }
}
