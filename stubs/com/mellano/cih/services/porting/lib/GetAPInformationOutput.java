// Stand-in for the host platform's GetAPInformationOutput; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

import java.util.Date;

public class GetAPInformationOutput {
    public GetAPInformationOutput() {
    }

    public void setAPStatusX9(String arg0) {
    }

    public void setApplicationDateX9(Date arg0) {
    }

    public void setCustomerIDX9(String arg0) {
    }

    public void setNotesX9(String arg0) {
    }

    public void setOfferCodeX9(String arg0) {
    }

    public void setReasonCodeX9(String arg0) {
    }

    public void setSIMX9(String arg0) {
    }

    public void setSRDX9(Date arg0) {
    }

    public void setServiceIDX9(String arg0) {
    }

    public void setUserCodeX9(String arg0) {
    }
}
