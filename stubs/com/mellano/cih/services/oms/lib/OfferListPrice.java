// Stand-in for the host platform's OfferListPrice; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

public class OfferListPrice {
    public Double getListPriceX9() {
        return null;
    }

    public String getOfferCIDX9() {
        return null;
    }
}
