// Stand-in for the host platform's Reject; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class Reject {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    private String rejectDescription;

    public String getRejectDescription() {
        return rejectDescription;
    }
}
