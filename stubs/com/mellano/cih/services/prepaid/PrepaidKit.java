// Stand-in for the host platform's PrepaidKit; derived from this project's calls.
package com.mellano.cih.services.prepaid;

import java.util.Date;

public class PrepaidKit {
    public PrepaidKit() {
    }

    public void setDealerCodeX9(String arg0) {
    }

    public void setICCIDX9(String arg0) {
    }

    public void setIMEIX9(String arg0) {
    }

    public void setMSISDNX9(String arg0) {
    }

    public void setMakeX9(String arg0) {
    }

    public void setModelX9(String arg0) {
    }

    public void setOAIDX9(String arg0) {
    }

    public void setOfferDescriptionX9(String arg0) {
    }

    public void setOfferIDX9(String arg0) {
    }

    public void setOrderIDX9(String arg0) {
    }

    public void setPreactivationDateX9(Date arg0) {
    }

    public void setSKUX9(String arg0) {
    }

    public void setSaleDateX9(Date arg0) {
    }

    public void setStatusX9(String arg0) {
    }
}
