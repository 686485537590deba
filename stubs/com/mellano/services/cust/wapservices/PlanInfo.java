// Stand-in for the host platform's PlanInfo; derived from this project's calls.
package com.mellano.services.cust.wapservices;

public class PlanInfo {
    public PlanInfo() {
    }

    public void setDescriptionX9(Object arg0) {
    }

    public void setOfferIDX9(Object arg0) {
    }
}
