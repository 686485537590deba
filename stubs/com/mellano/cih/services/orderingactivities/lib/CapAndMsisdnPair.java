// Stand-in for the host platform's CapAndMsisdnPair; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CapAndMsisdnPair {
    private String cAPX11;
    private String mSISDNX11;

    public CapAndMsisdnPair() {
    }

    public String getCAPX11() {
        return cAPX11;
    }

    public String getMSISDNX11() {
        return mSISDNX11;
    }

    public void setCAPX11(String arg0) {
        cAPX11 = arg0;
    }

    public void setMSISDNX11(String arg0) {
        mSISDNX11 = arg0;
    }
}
