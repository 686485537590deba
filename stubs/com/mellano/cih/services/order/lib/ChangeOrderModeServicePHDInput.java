// Stand-in for the host platform's ChangeOrderModeServicePHDInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.processmanager.lib.StepInstance;

public class ChangeOrderModeServicePHDInput {
    private Order orderX1;

    public Order getOrderX1() {
        return orderX1;
    }

    private Object sharedStepInstancesData;

    public Object getSharedStepInstancesData() {
        return sharedStepInstancesData;
    }

    private Object stepContext;

    public Object getStepContext() {
        return stepContext;
    }

    private StepInstance[] stepInstances;

    public StepInstance[] getStepInstances() {
        return stepInstances;
    }

    private boolean confirmedX1;

    public boolean isConfirmedX1() {
        return confirmedX1;
    }
}
