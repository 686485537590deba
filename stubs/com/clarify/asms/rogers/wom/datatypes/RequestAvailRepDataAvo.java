// Stand-in for the host platform's RequestAvailRepDataAvo; derived from this project's calls.
package com.clarify.asms.rogers.wom.datatypes;

import java.util.Date;

public class RequestAvailRepDataAvo {
    public RequestAvailRepDataAvo() {
    }

    public void setCustomerPreferenceDate(Date arg0) {
    }

    public void setCustomerPreferenceRequestType(String arg0) {
    }
}
