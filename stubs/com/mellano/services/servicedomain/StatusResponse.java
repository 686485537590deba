// Stand-in for the host platform's StatusResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

import java.util.Date;

public class StatusResponse {
    public String getAdditionalText() {
        return null;
    }

    public String getConditionDescX2() {
        return null;
    }

    public String getConditionX2() {
        return null;
    }

    public String getStatus() {
        return null;
    }

    public Date getStatusDate() {
        return null;
    }
}
