// Stand-in for the host platform's CheckEligibilityRulesInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileRef;
import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;

public class CheckEligibilityRulesInput {
    public AdditionalInfoX9 getAdditionalInfoX9() {
        return null;
    }

    public CustomerProfileRef getCustomerProfileRef() {
        return null;
    }

    public EligibilityValueRVT[] getEligibilityValues() {
        return null;
    }

    public String getOATypeX9() {
        return null;
    }

    public boolean getSelectProductsIndX1() {
        return false;
    }
}
