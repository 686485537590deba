// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInput.getAdditionalInfoX9(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.lib.CaptureAccDataFromCreditCheck;
import com.mellano.cih.services.oms.lib.OfferListPrice;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;

public class AdditionalInfoX9 {
    public CaptureAccDataFromCreditCheck getCaptureAccredationDataFromCreditCheckX9() {
        return null;
    }

    public FeasibilityCheckResponse getFeasibilityCheckResultsX11() {
        return null;
    }

    public String getInstallationAddressIDX11() {
        return null;
    }

    public Boolean getIsNegotiationReplaceX11() {
        return null;
    }

    public OfferListPrice[] getOffersListPricesX9() {
        return null;
    }

    public String getOnBehalfLoginNameX9() {
        return null;
    }

    public String[] getSourceOfferApIDsX9() {
        return null;
    }

    public String[] getSourceOfferCIDsX9() {
        return null;
    }

    public String getSourceOfferPlanTypeX9() {
        return null;
    }

    public String getTargetOfferPlanTypeX9() {
        return null;
    }
}
