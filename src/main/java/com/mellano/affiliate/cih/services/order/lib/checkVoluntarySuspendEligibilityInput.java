/*
 * Holds the product details whose eligibility is checked, as one array with no validation and no
 * default, so it stays null until the setter is called.
 */
package com.mellano.affiliate.cih.services.order.lib;

import com.mellano.cih.services.orderaction.lib.PendingOAInputDetails;

/**
 * Input of CheckVoluntarySuspendEligibilityService: the products to check.
 */
public class checkVoluntarySuspendEligibilityInput {

    private PendingOAInputDetails[] productDetails;

    public checkVoluntarySuspendEligibilityInput() {
    }

    public PendingOAInputDetails[] getProductDetailsX11() {
        return productDetails;
    }

    public void setProductDetailsX11(PendingOAInputDetails[] productDetails) {
        this.productDetails = productDetails;
    }
}
