// Stand-in for the host platform's PrepaidKit; derived from this project's calls.
package com.mellano.cih.services.prepaid;

import java.util.Date;

public class PrepaidKit {
    public PrepaidKit() {
    }

    private String dealerCodeX9;

    public void setDealerCodeX9(String arg0) {
        dealerCodeX9 = arg0;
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

    private String makeX9;

    public void setMakeX9(String arg0) {
        makeX9 = arg0;
    }

    private String modelX9;

    public void setModelX9(String arg0) {
        modelX9 = arg0;
    }

    private String oAIDX9;

    public void setOAIDX9(String arg0) {
        oAIDX9 = arg0;
    }

    private String offerDescriptionX9;

    public void setOfferDescriptionX9(String arg0) {
        offerDescriptionX9 = arg0;
    }

    private String offerIDX9;

    public void setOfferIDX9(String arg0) {
        offerIDX9 = arg0;
    }

    private String orderIDX9;

    public void setOrderIDX9(String arg0) {
        orderIDX9 = arg0;
    }

    private Date preactivationDateX9;

    public void setPreactivationDateX9(Date arg0) {
        preactivationDateX9 = arg0;
    }

    private String sKUX9;

    public void setSKUX9(String arg0) {
        sKUX9 = arg0;
    }

    private Date saleDateX9;

    public void setSaleDateX9(Date arg0) {
        saleDateX9 = arg0;
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }
}
