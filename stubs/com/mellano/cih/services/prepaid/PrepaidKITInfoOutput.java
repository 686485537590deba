// Stand-in for the host platform's PrepaidKITInfoOutput; derived from this project's calls.
package com.mellano.cih.services.prepaid;

import java.util.Date;

public class PrepaidKITInfoOutput {
    public PrepaidKITInfoOutput() {
    }

    public void setDealerIDX9(String arg0) {
    }

    public void setICCIDX9(String arg0) {
    }

    public void setIMEIX9(String arg0) {
    }

    public void setMSISDNX9(String arg0) {
    }

    public void setOfferIDX9(String arg0) {
    }

    public void setPreActivationDateX9(Date arg0) {
    }

    public void setSKUX9(String arg0) {
    }

    public void setStatusX9(String arg0) {
    }
}
