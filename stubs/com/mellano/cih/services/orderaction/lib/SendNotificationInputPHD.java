// Stand-in for the host platform's SendNotificationInputPHD; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class SendNotificationInputPHD {
    public CustomerProfileHeaderX1 getCustomerProfileHeaderX1() {
        return null;
    }

    public NotificationDetailsX1 getNotificationDetailsX1() {
        return null;
    }

    public OrderActionX1 getOrderActionX1() {
        return null;
    }

    public OrderHeaderX1 getOrderHeaderX1() {
        return null;
    }
}
