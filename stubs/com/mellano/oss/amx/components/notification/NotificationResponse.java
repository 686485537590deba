// Stand-in for the host platform's NotificationResponse; derived from this project's calls.
package com.mellano.oss.amx.components.notification;

public class NotificationResponse {
    public Object getErrorCode() {
        return null;
    }

    public Object getErrorDescription() {
        return null;
    }

    public String getStatus() {
        return null;
    }
}
