// Stand-in for the host platform's HandleChangeStatusInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class HandleChangeStatusInput {
    public String getChangeStatusActionX1() {
        return null;
    }

    public Object getCollectionAgencyCodeX9() {
        return null;
    }

    public Object getCompanyCodeX9() {
        return null;
    }

    public String getCustomerIDX1() {
        return null;
    }

    public String getImpactLevelX1() {
        return null;
    }

    public Object getIsCustomerPayingX1() {
        return null;
    }

    public String[] getOfferInstanceIDX1() {
        return null;
    }

    public String getReasonCodeX1() {
        return null;
    }

    public Object getSrdX1() {
        return null;
    }

    public String getSubscriberIDX1() {
        return null;
    }
}
