// Stand-in for the host platform's SendNotificationInputPHD; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class SendNotificationInputPHD {
    private CustomerProfileHeaderX1 customerProfileHeaderX1;

    public CustomerProfileHeaderX1 getCustomerProfileHeaderX1() {
        return customerProfileHeaderX1;
    }

    private NotificationDetailsX1 notificationDetailsX1;

    public NotificationDetailsX1 getNotificationDetailsX1() {
        return notificationDetailsX1;
    }

    private OrderActionX1 orderActionX1;

    public OrderActionX1 getOrderActionX1() {
        return orderActionX1;
    }

    private OrderHeaderX1 orderHeaderX1;

    public OrderHeaderX1 getOrderHeaderX1() {
        return orderHeaderX1;
    }
}
