// Stand-in for the host platform's RunInitRulesOnNewNPCCompInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RunInitRulesOnNewNPCCompInput {
    public Object getImplementedProductsInputX3() {
        return null;
    }

    public String[] getTemporaryComponentIdX3() {
        return null;
    }

    public String getValidationStageX3() {
        return null;
    }

    public Object isConfirmationChecksApprovedX3() {
        return null;
    }
}
