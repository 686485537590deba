// Stand-in for the host platform's ReferralTaskRejectReasonPHD; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReferralTaskRejectReasonPHD {
    public ReferralTaskRejectReasonPHD() {
    }

    private String reasonIDX1;

    public void setReasonIDX1(String arg0) {
        reasonIDX1 = arg0;
    }

    private String reasonTextX1;

    public void setReasonTextX1(String arg0) {
        reasonTextX1 = arg0;
    }
}
