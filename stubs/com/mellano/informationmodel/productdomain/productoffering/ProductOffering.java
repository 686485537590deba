// Stand-in for the host platform's ProductOffering; derived from this project's calls.
package com.mellano.informationmodel.productdomain.productoffering;

public class ProductOffering {
    public Object getDescription() {
        return null;
    }

    public Object getID() {
        return null;
    }

    public ProdOfferPriceCharge[] getTotalCalculatedPrice() {
        return null;
    }
}
