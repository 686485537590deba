// Stand-in for the host platform's OfferListPrice; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class OfferListPrice {
    private Double listPriceX9;

    public Double getListPriceX9() {
        return listPriceX9;
    }

    private String offerCIDX9;

    public String getOfferCIDX9() {
        return offerCIDX9;
    }
}
