// Stand-in for the host platform's ProvideCancelPpvInput; derived from this project's calls.
package com.mellano.cih.services.ppv.lib;

import java.util.Date;

public class ProvideCancelPpvInput {
    public String getBoxControllerIdX1() {
        return null;
    }

    public String getCustomerIdX1() {
        return null;
    }

    public String getEventCodeX1() {
        return null;
    }

    public String getEventDescriptionX1() {
        return null;
    }

    public Date getEventEndDateTimeX1() {
        return null;
    }

    public boolean getIsProvideX1() {
        return false;
    }

    public String getServiceAddressIdX1() {
        return null;
    }

    public String[] getStbSerialNosX1() {
        return null;
    }
}
