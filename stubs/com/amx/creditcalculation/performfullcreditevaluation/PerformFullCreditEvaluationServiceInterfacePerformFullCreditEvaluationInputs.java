// Stand-in for the host platform's PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs; derived from this project's calls.
package com.amx.creditcalculation.performfullcreditevaluation;

import com.mellano.aif.consumer.OperationInputs;

public class PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs extends OperationInputs {
    public PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationInputs() {
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
