// Stand-in for the host platform's ProductResponse; derived from this project's calls.
package com.clarify.asms.rogers.smm.response;

public class ProductResponse {
    private StatusResponse statusResponse;

    public ProductResponse() {
    }

    public StatusResponse getStatusResponse() {
        return statusResponse;
    }

    public void setStatusResponse(StatusResponse arg0) {
        statusResponse = arg0;
    }
}
