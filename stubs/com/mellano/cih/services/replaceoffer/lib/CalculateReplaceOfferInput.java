// Stand-in for the host platform's CalculateReplaceOfferInput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

public class CalculateReplaceOfferInput {
    private Object[] currentAssignedProductIDs;

    public Object[] getCurrentAssignedProductIDs() {
        return currentAssignedProductIDs;
    }
}
