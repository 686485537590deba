// Stand-in for the host platform's SendQuoteServiceInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class SendQuoteServiceInput {
    private Object customerNotificationDetailsX1;

    public Object getCustomerNotificationDetailsX1() {
        return customerNotificationDetailsX1;
    }
}
