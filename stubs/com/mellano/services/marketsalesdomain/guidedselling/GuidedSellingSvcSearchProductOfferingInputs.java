// Stand-in for the host platform's GuidedSellingSvcSearchProductOfferingInputs; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.services.common.SalesContext;
import com.mellano.services.cust.SRMServicesDomain;

public class GuidedSellingSvcSearchProductOfferingInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public GuidedSellingSvcSearchProductOfferingInputs() {
    }

    public void setCheckCustomerProductOffering(Boolean arg0) {
    }

    public void setOfferingReadMask(OfferingReadMask arg0) {
    }

    public void setSalesContext(SalesContext arg0) {
    }

    public void setSearchProductOfferingFilterInfo(ProductOfferingFilterInfo arg0) {
    }
}
