// Stand-in for the host platform's ProdOfferPriceCharge; derived from this project's calls.
package com.mellano.informationmodel.productdomain.productoffering;

import java.math.BigDecimal;

public class ProdOfferPriceCharge {
    private BigDecimal finalPrice;

    public BigDecimal getFinalPrice() {
        return finalPrice;
    }
}
