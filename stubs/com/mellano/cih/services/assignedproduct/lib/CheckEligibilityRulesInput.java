// Stand-in for the host platform's CheckEligibilityRulesInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileRef;
import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;

public class CheckEligibilityRulesInput {
    private AdditionalInfoX9 additionalInfoX9;

    public AdditionalInfoX9 getAdditionalInfoX9() {
        return additionalInfoX9;
    }

    private CustomerProfileRef customerProfileRef;

    public CustomerProfileRef getCustomerProfileRef() {
        return customerProfileRef;
    }

    private EligibilityValueRVT[] eligibilityValues;

    public EligibilityValueRVT[] getEligibilityValues() {
        return eligibilityValues;
    }

    /** The catalog offers (CIDs) whose eligibility the request asks. */
    private String[] catalogOfferCIDs;

    public String[] getCatalogOfferCIDs() {
        return catalogOfferCIDs;
    }

    private String oATypeX9;

    public String getOATypeX9() {
        return oATypeX9;
    }

    private boolean anonymousInd;

    public boolean isAnonymousInd() {
        return anonymousInd;
    }

    private boolean selectProductsIndX1;

    public boolean getSelectProductsIndX1() {
        return selectProductsIndX1;
    }
}
