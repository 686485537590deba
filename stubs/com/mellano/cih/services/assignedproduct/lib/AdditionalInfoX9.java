// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesInput.getAdditionalInfoX9(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.lib.CaptureAccDataFromCreditCheck;
import com.mellano.cih.services.oms.lib.OfferListPrice;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityCheckResponse;

public class AdditionalInfoX9 {
    private CaptureAccDataFromCreditCheck captureAccredationDataFromCreditCheckX9;

    public CaptureAccDataFromCreditCheck getCaptureAccredationDataFromCreditCheckX9() {
        return captureAccredationDataFromCreditCheckX9;
    }

    private FeasibilityCheckResponse feasibilityCheckResultsX11;

    public FeasibilityCheckResponse getFeasibilityCheckResultsX11() {
        return feasibilityCheckResultsX11;
    }

    private String installationAddressIDX11;

    public String getInstallationAddressIDX11() {
        return installationAddressIDX11;
    }

    private Boolean isNegotiationReplaceX11;

    public Boolean getIsNegotiationReplaceX11() {
        return isNegotiationReplaceX11;
    }

    private OfferListPrice[] offersListPricesX9;

    public OfferListPrice[] getOffersListPricesX9() {
        return offersListPricesX9;
    }

    private String onBehalfLoginNameX9;

    public String getOnBehalfLoginNameX9() {
        return onBehalfLoginNameX9;
    }

    private String[] sourceOfferApIDsX9;

    public String[] getSourceOfferApIDsX9() {
        return sourceOfferApIDsX9;
    }

    private String[] sourceOfferCIDsX9;

    public String[] getSourceOfferCIDsX9() {
        return sourceOfferCIDsX9;
    }

    private String sourceOfferPlanTypeX9;

    public String getSourceOfferPlanTypeX9() {
        return sourceOfferPlanTypeX9;
    }

    private String targetOfferPlanTypeX9;

    public String getTargetOfferPlanTypeX9() {
        return targetOfferPlanTypeX9;
    }
}
