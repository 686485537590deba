// Stand-in for the host platform's RetrieveCatalogProductForConfigurationInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RetrieveCatalogProductForConfigurationInput {
    private String orderActionTypeX9;
    public RetrieveCatalogProductForConfigurationInput() {
    }

    public Object getOrderActionTypeX9() {
        return orderActionTypeX9;
    }

    private ImplementedOffer[] catalogProducts;

    public ImplementedOffer[] getCatalogProducts() {
        return catalogProducts;
    }

    public void setCatalogProducts(ImplementedOffer[] arg0) {
        catalogProducts = arg0;
    }

    public void setOrderActionTypeX9(String arg0) {
        orderActionTypeX9 = arg0;
    }
}
