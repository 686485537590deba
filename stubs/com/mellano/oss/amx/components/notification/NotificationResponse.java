// Stand-in for the host platform's NotificationResponse; derived from this project's calls.
package com.mellano.oss.amx.components.notification;

public class NotificationResponse {
    private Object errorCode;

    public Object getErrorCode() {
        return errorCode;
    }

    private Object errorDescription;

    public Object getErrorDescription() {
        return errorDescription;
    }

    private String status;

    public String getStatus() {
        return status;
    }
}
