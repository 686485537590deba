// Stand-in for the host platform's GetReplaceOfferActionTypeInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetReplaceOfferActionTypeInput {
    private String apIdX9;

    public String getApIdX9() {
        return apIdX9;
    }

    private Object customerIdX9;

    public Object getCustomerIdX9() {
        return customerIdX9;
    }
}
