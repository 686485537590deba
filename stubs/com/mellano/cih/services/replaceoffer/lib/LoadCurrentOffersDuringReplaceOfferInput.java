// Stand-in for the host platform's LoadCurrentOffersDuringReplaceOfferInput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

public class LoadCurrentOffersDuringReplaceOfferInput {
    public LoadCurrentOffersDuringReplaceOfferInput() {
    }

    private String[] requestedOffersIDs;

    public String[] getRequestedOffersIDs() {
        return requestedOffersIDs;
    }

    public void setRequestedOffersIDs(String[] arg0) {
        requestedOffersIDs = arg0;
    }
}
