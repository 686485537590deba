// Stand-in for the host platform's GetMsisdnDataOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetMsisdnDataOutput {
    public GetMsisdnDataOutput() {
    }

    private String customerIDX9;

    public void setCustomerIDX9(String arg0) {
        customerIDX9 = arg0;
    }

    private String customerNameX9;

    public void setCustomerNameX9(String arg0) {
        customerNameX9 = arg0;
    }

    private String offerNameX9;

    public void setOfferNameX9(String arg0) {
        offerNameX9 = arg0;
    }

    private String returnMessageCodeX9;

    public void setReturnMessageCodeX9(String arg0) {
        returnMessageCodeX9 = arg0;
    }
}
