// Stand-in for the host platform's ChangeOrderModeServicePHDInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.processmanager.lib.StepInstance;

public class ChangeOrderModeServicePHDInput {
    public Order getOrderX1() {
        return null;
    }

    public Object getSharedStepInstancesData() {
        return null;
    }

    public Object getStepContext() {
        return null;
    }

    public StepInstance[] getStepInstances() {
        return null;
    }

    public boolean isConfirmedX1() {
        return false;
    }
}
