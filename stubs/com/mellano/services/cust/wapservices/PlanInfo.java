// Stand-in for the host platform's PlanInfo; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class PlanInfo {
    public PlanInfo() {
    }

    private Object descriptionX9;

    public void setDescriptionX9(Object arg0) {
        descriptionX9 = arg0;
    }

    private Object offerIDX9;

    public void setOfferIDX9(Object arg0) {
        offerIDX9 = arg0;
    }
}
