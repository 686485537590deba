// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderaction.lib.SendNotificationInputPHD.getNotificationDetailsX1(...); derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class NotificationDetailsX1 {
    private String notificationMessageX1;

    public String getNotificationMessageX1() {
        return notificationMessageX1;
    }

    private String recipientX1;

    public String getRecipientX1() {
        return recipientX1;
    }
}
