// Stand-in for the host platform's RunInitRulesOnNewNPCCompInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RunInitRulesOnNewNPCCompInput {
    private Object implementedProductsInputX3;

    public Object getImplementedProductsInputX3() {
        return implementedProductsInputX3;
    }

    private String[] temporaryComponentIdX3;

    public String[] getTemporaryComponentIdX3() {
        return temporaryComponentIdX3;
    }

    private String validationStageX3;

    public String getValidationStageX3() {
        return validationStageX3;
    }

    private Object confirmationChecksApprovedX3;

    public Object isConfirmationChecksApprovedX3() {
        return confirmationChecksApprovedX3;
    }
}
