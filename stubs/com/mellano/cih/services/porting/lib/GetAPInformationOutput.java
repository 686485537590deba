// Stand-in for the host platform's GetAPInformationOutput; derived from this project's calls.
package com.mellano.cih.services.porting.lib;

import java.util.Date;

public class GetAPInformationOutput {
    public GetAPInformationOutput() {
    }

    private String aPStatusX9;

    public void setAPStatusX9(String arg0) {
        aPStatusX9 = arg0;
    }

    private Date applicationDateX9;

    public void setApplicationDateX9(Date arg0) {
        applicationDateX9 = arg0;
    }

    private String customerIDX9;

    public void setCustomerIDX9(String arg0) {
        customerIDX9 = arg0;
    }

    private String notesX9;

    public void setNotesX9(String arg0) {
        notesX9 = arg0;
    }

    private String offerCodeX9;

    public void setOfferCodeX9(String arg0) {
        offerCodeX9 = arg0;
    }

    private String reasonCodeX9;

    public void setReasonCodeX9(String arg0) {
        reasonCodeX9 = arg0;
    }

    private String sIMX9;

    public void setSIMX9(String arg0) {
        sIMX9 = arg0;
    }

    private Date sRDX9;

    public void setSRDX9(Date arg0) {
        sRDX9 = arg0;
    }

    private String serviceIDX9;

    public void setServiceIDX9(String arg0) {
        serviceIDX9 = arg0;
    }

    private String userCodeX9;

    public void setUserCodeX9(String arg0) {
        userCodeX9 = arg0;
    }
}
