// Stand-in for the host platform's DeliveryDateInformation; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import java.util.Date;

public class DeliveryDateInformation {
    private Object deliveryDateToX9;
    private Object deliveryDateFromX9;
    public DeliveryDateInformation() {
    }

    private Object deliveryDateFrom;

    public Object getDeliveryDateFrom() {
        return deliveryDateFrom;
    }

    public Date getDeliveryDateFromX9() {
        return (Date) deliveryDateFromX9;
    }

    private Object deliveryDateTo;

    public Object getDeliveryDateTo() {
        return deliveryDateTo;
    }

    public Date getDeliveryDateToX9() {
        return (Date) deliveryDateToX9;
    }

    public void setDeliveryDateFromX9(Object arg0) {
        deliveryDateFromX9 = arg0;
    }

    public void setDeliveryDateToX9(Object arg0) {
        deliveryDateToX9 = arg0;
    }
}
