// Stand-in for the host platform's StatusResponse; derived from this project's calls.
package com.clarify.asms.rogers.smm.response;

public class StatusResponse {
    private String provisioningStatus;

    public StatusResponse() {
    }

    public String getProvisioningStatus() {
        return provisioningStatus;
    }

    public void setProvisioningStatus(String arg0) {
        provisioningStatus = arg0;
    }
}
