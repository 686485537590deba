// Stand-in for the host platform's PortingStatus; derived from this project's calls.
package com.amx.schema.portability.handleporting;

public class PortingStatus {
    public Object getCode() {
        return null;
    }

    public String getPortingRequestId() {
        return null;
    }

    public Object getStatus() {
        return null;
    }
}
