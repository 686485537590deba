// Stand-in for the host platform's GetAssignedProductAsImplementedInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetAssignedProductAsImplementedInput {
    private AssignedProductID[] assignedProductIDX9;

    public AssignedProductID[] getAssignedProductIDX9() {
        return assignedProductIDX9;
    }

    private Object quotationX9;

    public Object isQuotationX9() {
        return quotationX9;
    }

    private Object rulesX9;

    public Object isRulesX9() {
        return rulesX9;
    }
}
