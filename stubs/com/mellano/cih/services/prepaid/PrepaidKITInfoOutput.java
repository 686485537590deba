// Stand-in for the host platform's PrepaidKITInfoOutput; derived from this project's calls.
package com.mellano.cih.services.prepaid;

import java.util.Date;

public class PrepaidKITInfoOutput {
    public PrepaidKITInfoOutput() {
    }

    private String dealerIDX9;

    public void setDealerIDX9(String arg0) {
        dealerIDX9 = arg0;
    }

    private String iCCIDX9;

    public void setICCIDX9(String arg0) {
        iCCIDX9 = arg0;
    }

    private String iMEIX9;

    public void setIMEIX9(String arg0) {
        iMEIX9 = arg0;
    }

    private String mSISDNX9;

    public void setMSISDNX9(String arg0) {
        mSISDNX9 = arg0;
    }

    private String offerIDX9;

    public void setOfferIDX9(String arg0) {
        offerIDX9 = arg0;
    }

    private Date preActivationDateX9;

    public void setPreActivationDateX9(Date arg0) {
        preActivationDateX9 = arg0;
    }

    private String sKUX9;

    public void setSKUX9(String arg0) {
        sKUX9 = arg0;
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
