// Stand-in for the host platform's GetAssignedProductAsImplementedInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetAssignedProductAsImplementedInput {
    public AssignedProductID[] getAssignedProductIDX9() {
        return null;
    }

    public Object isQuotationX9() {
        return null;
    }

    public Object isRulesX9() {
        return null;
    }
}
