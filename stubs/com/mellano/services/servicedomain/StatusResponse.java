// Stand-in for the host platform's StatusResponse; derived from this project's calls.
package com.mellano.services.servicedomain;

import java.util.Date;

public class StatusResponse {
    private String additionalText;

    public String getAdditionalText() {
        return additionalText;
    }

    private String conditionDescX2;

    public String getConditionDescX2() {
        return conditionDescX2;
    }

    private String conditionX2;

    public String getConditionX2() {
        return conditionX2;
    }

    private String status;

    public String getStatus() {
        return status;
    }

    private Date statusDate;

    public Date getStatusDate() {
        return statusDate;
    }
}
