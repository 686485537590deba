// Stand-in for the host platform's GenerateDocumentContractInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GenerateDocumentContractInput {
    private String creditApprovalIDX11;

    public String getCreditApprovalIDX11() {
        return creditApprovalIDX11;
    }

    private CustomerDiscounts customerDiscountsX11;

    public CustomerDiscounts getCustomerDiscountsX11() {
        return customerDiscountsX11;
    }

    private String m_OrderIDX9;

    public String getM_OrderIDX9() {
        return m_OrderIDX9;
    }
}
