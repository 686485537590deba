// Stand-in for the host platform's CountOfReplaceOfferInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CountOfReplaceOfferInput {
    private String customerIDX11;
    private int freeReplacementsAllowedX11;
    private String mSISDNX11;
    private String sourceOfferX11;
    private String targetOfferX11;

    public CountOfReplaceOfferInput() {
    }

    public String getCustomerIDX11() {
        return customerIDX11;
    }

    public int getFreeReplacementsAllowedX11() {
        return freeReplacementsAllowedX11;
    }

    public String getMSISDNX11() {
        return mSISDNX11;
    }

    public String getSourceOfferX11() {
        return sourceOfferX11;
    }

    public String getTargetOfferX11() {
        return targetOfferX11;
    }

    public void setCustomerIDX11(String arg0) {
        customerIDX11 = arg0;
    }

    public void setFreeReplacementsAllowedX11(int arg0) {
        freeReplacementsAllowedX11 = arg0;
    }

    public void setMSISDNX11(String arg0) {
        mSISDNX11 = arg0;
    }

    public void setSourceOfferX11(String arg0) {
        sourceOfferX11 = arg0;
    }

    public void setTargetOfferX11(String arg0) {
        targetOfferX11 = arg0;
    }
}
