// Stand-in for the host platform's CloseStepInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.common.datatypes.ValidValue;

public class CloseStepInput {
    public CloseStepInput() {
    }

    public void setCloseOptions(ValidValue arg0) {
    }

    public void setConfirmationChecksApproved(boolean arg0) {
    }

    public void setSharedStepInstancesData(Object arg0) {
    }

    public void setStepContext(Object arg0) {
    }

    public void setStepInstances(Object[] arg0) {
    }
}
