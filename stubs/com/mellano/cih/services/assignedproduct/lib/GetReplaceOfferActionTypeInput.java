// Stand-in for the host platform's GetReplaceOfferActionTypeInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetReplaceOfferActionTypeInput {
    public String getApIdX9() {
        return null;
    }

    public Object getCustomerIdX9() {
        return null;
    }
}
