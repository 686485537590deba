// Stand-in for the host platform's FuturePPVOrdersOutput; derived from this project's calls.
package com.mellano.services.cust.ppvdomain;

import java.util.Date;

public class FuturePPVOrdersOutput {
    public FuturePPVOrdersOutput() {
    }

    public void setAddressIdX2(String arg0) {
    }

    public void setCustomerIdX2(String arg0) {
    }

    public void setEndDateTimeX2(Date arg0) {
    }

    public void setEventCodeX2(String arg0) {
    }

    public void setSTBIdX2(String arg0) {
    }
}
