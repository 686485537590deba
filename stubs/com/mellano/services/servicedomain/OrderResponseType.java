// Stand-in for the host platform's OrderResponseType; derived from this project's calls.
package com.mellano.services.servicedomain;

import java.util.Date;

public class OrderResponseType {
    private Object orderIdX1;
    private String[] messagesX1;
    private Date provisioningDateX1;
    private String statusX1;

    public OrderResponseType() {
    }

    public String[] getMessagesX1() {
        return messagesX1;
    }

    public String getOrderIdX1() {
        return (String) orderIdX1;
    }

    public Date getProvisioningDateX1() {
        return provisioningDateX1;
    }

    public String getStatusX1() {
        return statusX1;
    }

    public void setMessagesX1(String[] arg0) {
        messagesX1 = arg0;
    }

    public void setOrderIdX1(Object arg0) {
        orderIdX1 = arg0;
    }

    public void setProvisioningDateX1(Date arg0) {
        provisioningDateX1 = arg0;
    }

    public void setStatusX1(String arg0) {
        statusX1 = arg0;
    }
}
