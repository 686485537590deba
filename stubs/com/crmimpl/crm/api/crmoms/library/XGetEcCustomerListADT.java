// Stand-in for the host platform's XGetEcCustomerListADT; derived from this project's calls.
package com.crmimpl.crm.api.crmoms.library;

public class XGetEcCustomerListADT {
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }
}
