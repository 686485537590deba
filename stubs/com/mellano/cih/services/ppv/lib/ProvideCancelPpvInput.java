// Stand-in for the host platform's ProvideCancelPpvInput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import java.util.Date;

public class ProvideCancelPpvInput {
    private String boxControllerIdX1;

    public String getBoxControllerIdX1() {
        return boxControllerIdX1;
    }

    private String customerIdX1;

    public String getCustomerIdX1() {
        return customerIdX1;
    }

    private String eventCodeX1;

    public String getEventCodeX1() {
        return eventCodeX1;
    }

    private String eventDescriptionX1;

    public String getEventDescriptionX1() {
        return eventDescriptionX1;
    }

    private Date eventEndDateTimeX1;

    public Date getEventEndDateTimeX1() {
        return eventEndDateTimeX1;
    }

    private boolean isProvideX1;

    public boolean getIsProvideX1() {
        return isProvideX1;
    }

    private String serviceAddressIdX1;

    public String getServiceAddressIdX1() {
        return serviceAddressIdX1;
    }

    private String[] stbSerialNosX1;

    public String[] getStbSerialNosX1() {
        return stbSerialNosX1;
    }
}
