// Stand-in for the host platform's ProductDetailsList; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ProductDetailsList {
    private ProductDetailsInfo[] productDetailsInfoX11;

    public ProductDetailsInfo[] getProductDetailsInfoX11() {
        return productDetailsInfoX11;
    }
}
