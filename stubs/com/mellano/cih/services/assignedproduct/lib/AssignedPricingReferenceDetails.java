// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.AssignedPricingReference.getAssignedPricingReferenceDetails(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import java.util.Date;

public class AssignedPricingReferenceDetails {
    private int promotionDurationX1;

    public void setPromotionDurationX1(int arg0) {
        promotionDurationX1 = arg0;
    }

    private Date promotionEndDateX1;

    public void setPromotionEndDateX1(Date arg0) {
        promotionEndDateX1 = arg0;
    }

    private String promotionIntervalX1;

    public void setPromotionIntervalX1(String arg0) {
        promotionIntervalX1 = arg0;
    }
}
