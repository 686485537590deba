// Stand-in for the host platform's QuoteCustomerOffer; derived from this project's calls.
package com.mellano.cih.services.invoicing.lib;

public class QuoteCustomerOffer {
    private ChargeEntityType[] oneTimeChargeList;
    private ExternalRecord[] recurringChargeList;

    public QuoteCustomerOffer() {
    }

    public ChargeEntityType[] getOneTimeChargeList() {
        return oneTimeChargeList;
    }

    public ExternalRecord[] getRecurringChargeList() {
        return recurringChargeList;
    }

    public void setOneTimeChargeList(ChargeEntityType[] arg0) {
        oneTimeChargeList = arg0;
    }

    public void setRecurringChargeList(ExternalRecord[] arg0) {
        recurringChargeList = arg0;
    }
}
