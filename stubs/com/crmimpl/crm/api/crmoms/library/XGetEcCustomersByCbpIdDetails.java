// Stand-in for the host platform's XGetEcCustomersByCbpIdDetails; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.library;

public class XGetEcCustomersByCbpIdDetails {
    public XGetEcCustomersByCbpIdDetails() {
    }

    private Object customerId;

    public void setCustomerId(Object arg0) {
        customerId = arg0;
    }
}
