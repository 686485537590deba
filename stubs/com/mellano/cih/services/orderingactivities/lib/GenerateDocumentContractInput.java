// Stand-in for the host platform's GenerateDocumentContractInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GenerateDocumentContractInput {
    public String getCreditApprovalIDX11() {
        return null;
    }

    public CustomerDiscounts getCustomerDiscountsX11() {
        return null;
    }

    public String getM_OrderIDX9() {
        return null;
    }
}
