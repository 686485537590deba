// Stand-in for the host platform's FuturePPVOrdersOutput; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

import java.util.Date;

public class FuturePPVOrdersOutput {
    public FuturePPVOrdersOutput() {
    }

    private String addressIdX2;

    public void setAddressIdX2(String arg0) {
        addressIdX2 = arg0;
    }

    private String customerIdX2;

    public void setCustomerIdX2(String arg0) {
        customerIdX2 = arg0;
    }

    private Date endDateTimeX2;

    public void setEndDateTimeX2(Date arg0) {
        endDateTimeX2 = arg0;
    }

    private String eventCodeX2;

    public void setEventCodeX2(String arg0) {
        eventCodeX2 = arg0;
    }

    private String sTBIdX2;

    public void setSTBIdX2(String arg0) {
        sTBIdX2 = arg0;
    }
}
