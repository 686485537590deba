// Stand-in for the host platform's HandleChangeStatusInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class HandleChangeStatusInput {
    private String changeStatusActionX1;

    public String getChangeStatusActionX1() {
        return changeStatusActionX1;
    }

    private Object collectionAgencyCodeX9;

    public Object getCollectionAgencyCodeX9() {
        return collectionAgencyCodeX9;
    }

    private Object companyCodeX9;

    public Object getCompanyCodeX9() {
        return companyCodeX9;
    }

    private String customerIDX1;

    public String getCustomerIDX1() {
        return customerIDX1;
    }

    private String impactLevelX1;

    public String getImpactLevelX1() {
        return impactLevelX1;
    }

    private Object isCustomerPayingX1;

    public Object getIsCustomerPayingX1() {
        return isCustomerPayingX1;
    }

    private String[] offerInstanceIDX1;

    public String[] getOfferInstanceIDX1() {
        return offerInstanceIDX1;
    }

    private String reasonCodeX1;

    public String getReasonCodeX1() {
        return reasonCodeX1;
    }

    private Object srdX1;

    public Object getSrdX1() {
        return srdX1;
    }

    private String subscriberIDX1;

    public String getSubscriberIDX1() {
        return subscriberIDX1;
    }
}
