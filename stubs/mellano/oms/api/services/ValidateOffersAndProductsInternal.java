// Stand-in for the host platform's ValidateOffersAndProductsInternal; derived from this project's calls.
package mellano.oms.api.services;

import java.util.List;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.api.services.lib.ItemValidationResult;
import mellano.oms.oem.OmOrderAction;

public class ValidateOffersAndProductsInternal {
    public Object problemClass;

    public ValidateOffersAndProductsInternal() {
    }

    protected ItemValidationResult checkOfferEligibility(ApOffer arg0, List<OmOrderAction> arg1, String arg2) {
        return null;
    }

    public List validateOffersAndProducts(List<OmOrderAction> arg0, String arg1) {
        return null;
    }

    public List validateOnProductLevel(List<OmOrderAction> arg0) {
        return null;
    }
}
