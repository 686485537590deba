// Stand-in for the host platform's GetEstimatedBillInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.processmanager.lib.StepContext;

public class GetEstimatedBillInput {
    private StepContext stepContextX1;

    public StepContext getStepContextX1() {
        return stepContextX1;
    }
}
