// Stand-in for the host platform's ProductOfferingFilterInfo; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.services.common.FacetedFilterCriterion;

public class ProductOfferingFilterInfo {
    public ProductOfferingFilterInfo() {
    }

    private String[] browsingCategoryIDs;

    public void setBrowsingCategoryIDs(String[] arg0) {
        browsingCategoryIDs = arg0;
    }

    private EligibilityStatus[] eligibilityStatus;

    public void setEligibilityStatus(EligibilityStatus[] arg0) {
        eligibilityStatus = arg0;
    }

    private FacetedFilterCriterion[] facets;

    public void setFacets(FacetedFilterCriterion[] arg0) {
        facets = arg0;
    }

    private boolean includeExpiredOfferings;

    public void setIncludeExpiredOfferings(boolean arg0) {
        includeExpiredOfferings = arg0;
    }

    private int maxRowCount;

    public void setMaxRowCount(int arg0) {
        maxRowCount = arg0;
    }

    private String[] productOfferingsIDs;

    public void setProductOfferingsIDs(String[] arg0) {
        productOfferingsIDs = arg0;
    }

    private SalesRuleContext salesRuleContext;

    public void setSalesRuleContext(SalesRuleContext arg0) {
        salesRuleContext = arg0;
    }
}
