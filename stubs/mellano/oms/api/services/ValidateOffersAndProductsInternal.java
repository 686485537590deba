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

    /**
     * The results of the offers' eligibility (checkOfferEligibility for each order action's offer) and of the products
     * (validateOnProductLevel).
     */
    public List validateOffersAndProducts(List<OmOrderAction> arg0, String arg1) {
        List<ItemValidationResult> results = new java.util.ArrayList<>();
        for (OmOrderAction orderAction : arg0) {
            ApOffer offer = orderAction.getAPITEM_RELVal() != null ? orderAction.getAPITEM_RELVal().getOffer() : null;
            ItemValidationResult result = offer == null ? null : checkOfferEligibility(offer, java.util.Collections.singletonList(orderAction), arg1);
            if (result != null) results.add(result);
        }
        List onProducts = validateOnProductLevel(arg0);
        if (onProducts != null) results.addAll(onProducts);
        return results;
    }

    public List validateOnProductLevel(List<OmOrderAction> arg0) {
        return null;
    }
}
