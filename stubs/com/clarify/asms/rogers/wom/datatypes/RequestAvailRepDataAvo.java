// Stand-in for the host platform's RequestAvailRepDataAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.Date;

public class RequestAvailRepDataAvo {
    public RequestAvailRepDataAvo() {
    }

    private Date customerPreferenceDate;

    public void setCustomerPreferenceDate(Date arg0) {
        customerPreferenceDate = arg0;
    }

    private String customerPreferenceRequestType;

    public void setCustomerPreferenceRequestType(String arg0) {
        customerPreferenceRequestType = arg0;
    }
}
