// Stand-in for the host platform's RetrieveCatalogProductForConfigurationInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RetrieveCatalogProductForConfigurationInput {
    public RetrieveCatalogProductForConfigurationInput() {
    }

    public Object getOrderActionTypeX9() {
        return null;
    }

    public void setCatalogProducts(ImplementedOffer[] arg0) {
    }

    public void setOrderActionTypeX9(String arg0) {
    }
}
