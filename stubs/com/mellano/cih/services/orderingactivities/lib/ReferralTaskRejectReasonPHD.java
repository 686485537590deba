// Stand-in for the host platform's ReferralTaskRejectReasonPHD; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReferralTaskRejectReasonPHD {
    public ReferralTaskRejectReasonPHD() {
    }

    public void setReasonIDX1(String arg0) {
    }

    public void setReasonTextX1(String arg0) {
    }
}
