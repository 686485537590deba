// Stand-in for the host platform's ProductOffering; derived from this project's calls.
package com.mellano.informationmodel.productdomain.productoffering;

public class ProductOffering {
    private Object description;

    public Object getDescription() {
        return description;
    }

    private Object iD;

    public Object getID() {
        return iD;
    }

    private ProdOfferPriceCharge[] totalCalculatedPrice;

    public ProdOfferPriceCharge[] getTotalCalculatedPrice() {
        return totalCalculatedPrice;
    }
}
