// Stand-in for the host platform's GetMsisdnDataOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetMsisdnDataOutput {
    public GetMsisdnDataOutput() {
    }

    public void setCustomerIDX9(String arg0) {
    }

    public void setCustomerNameX9(String arg0) {
    }

    public void setOfferNameX9(String arg0) {
    }

    public void setReturnMessageCodeX9(String arg0) {
    }
}
