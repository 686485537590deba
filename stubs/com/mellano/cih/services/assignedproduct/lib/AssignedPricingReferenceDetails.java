// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.AssignedPricingReference.getAssignedPricingReferenceDetails(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import java.util.Date;

public class AssignedPricingReferenceDetails {
    public void setPromotionDurationX1(int arg0) {
    }

    public void setPromotionEndDateX1(Date arg0) {
    }

    public void setPromotionIntervalX1(String arg0) {
    }
}
