// Stand-in for the host platform's CheckCompatibilityRulesInput: the assigned products whose configurations are checked.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;

public class CheckCompatibilityRulesInput {
    private AssignedProductRef[] assignedProducts;

    public AssignedProductRef[] getAssignedProducts() {
        return assignedProducts;
    }
}
