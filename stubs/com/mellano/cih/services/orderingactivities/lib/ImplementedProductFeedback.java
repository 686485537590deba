// Stand-in for the host platform's ImplementedProductFeedback; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class ImplementedProductFeedback {
    private ImplementedProduct implementedProduct;
    private ValidationFeedback validationFeedback;

    public ImplementedProductFeedback() {
    }

    public ImplementedProduct getImplementedProduct() {
        return implementedProduct;
    }

    public ValidationFeedback getValidationFeedback() {
        return validationFeedback;
    }

    public void setImplementedProduct(ImplementedProduct arg0) {
        implementedProduct = arg0;
    }

    public void setValidationFeedback(ValidationFeedback arg0) {
        validationFeedback = arg0;
    }
}
