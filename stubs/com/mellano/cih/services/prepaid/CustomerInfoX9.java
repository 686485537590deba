// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.prepaid.CreatePrepaidKitInOrderingInputs.getCustomerInfoX9(...); derived from this project's calls.
package com.mellano.cih.services.prepaid;

public class CustomerInfoX9 {
    private String customerIDX9;

    public String getCustomerIDX9() {
        return customerIDX9;
    }
}
