// Stand-in for the host platform's DeliveryDateInformation; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import java.util.Date;

public class DeliveryDateInformation {
    public DeliveryDateInformation() {
    }

    public Object getDeliveryDateFrom() {
        return null;
    }

    public Date getDeliveryDateFromX9() {
        return null;
    }

    public Object getDeliveryDateTo() {
        return null;
    }

    public Date getDeliveryDateToX9() {
        return null;
    }

    public void setDeliveryDateFromX9(Object arg0) {
    }

    public void setDeliveryDateToX9(Object arg0) {
    }
}
