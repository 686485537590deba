// Stand-in for the host platform's PortingStatus; derived from this project's calls.
package com.amx.schema.portability.handleporting;

public class PortingStatus {
    private Object code;

    public Object getCode() {
        return code;
    }

    private String portingRequestId;

    public String getPortingRequestId() {
        return portingRequestId;
    }

    private Object status;

    public Object getStatus() {
        return status;
    }
}
