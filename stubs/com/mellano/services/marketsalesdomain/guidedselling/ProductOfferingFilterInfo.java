// Stand-in for the host platform's ProductOfferingFilterInfo; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.services.common.FacetedFilterCriterion;

public class ProductOfferingFilterInfo {
    public ProductOfferingFilterInfo() {
    }

    public void setBrowsingCategoryIDs(String[] arg0) {
    }

    public void setEligibilityStatus(EligibilityStatus[] arg0) {
    }

    public void setFacets(FacetedFilterCriterion[] arg0) {
    }

    public void setIncludeExpiredOfferings(boolean arg0) {
    }

    public void setMaxRowCount(int arg0) {
    }

    public void setProductOfferingsIDs(String[] arg0) {
    }

    public void setSalesRuleContext(SalesRuleContext arg0) {
    }
}
