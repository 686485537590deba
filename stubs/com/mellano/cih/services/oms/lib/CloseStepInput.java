// Stand-in for the host platform's CloseStepInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class CloseStepInput {
    public CloseStepInput() {
    }

    private ValidValue closeOptions;

    public void setCloseOptions(ValidValue arg0) {
        closeOptions = arg0;
    }

    private boolean confirmationChecksApproved;

    public boolean isConfirmationChecksApproved() {
        return confirmationChecksApproved;
    }

    public void setConfirmationChecksApproved(boolean arg0) {
        confirmationChecksApproved = arg0;
    }

    private Object sharedStepInstancesData;

    public Object getSharedStepInstancesData() {
        return sharedStepInstancesData;
    }

    public void setSharedStepInstancesData(Object arg0) {
        sharedStepInstancesData = arg0;
    }

    private Object stepContext;

    public void setStepContext(Object arg0) {
        stepContext = arg0;
    }

    private Object[] stepInstances;

    public Object[] getStepInstances() {
        return stepInstances;
    }

    public void setStepInstances(Object[] arg0) {
        stepInstances = arg0;
    }
}
