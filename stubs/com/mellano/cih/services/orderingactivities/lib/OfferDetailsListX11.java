// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ProductDetailsInfo.getOfferDetailsListX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OfferDetailsListX11 {
    private AttributeDetails[] offerAttributeX11;

    public AttributeDetails[] getOfferAttributeX11() {
        return offerAttributeX11;
    }
}
