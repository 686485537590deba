// Stand-in for the host platform's Reject; derived from this project's calls.
package com.amx.schema.management.cperequestdelivery;

public class Reject {
    public String getErrorCode() {
        return null;
    }

    public String getRejectDescription() {
        return null;
    }
}
