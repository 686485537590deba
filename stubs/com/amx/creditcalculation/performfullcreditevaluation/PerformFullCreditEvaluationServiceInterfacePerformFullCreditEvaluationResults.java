// Stand-in for the host platform's PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults; derived from this project's calls.
package com.amx.creditcalculation.performfullcreditevaluation;

import com.amx.schema.creditcalculation.performfullcreditevaluation.PerformFullCreditEvaluationResponse;
import com.mellano.aif.consumer.OperationResults;

public class PerformFullCreditEvaluationServiceInterfacePerformFullCreditEvaluationResults extends OperationResults {
    private PerformFullCreditEvaluationResponse performFullCreditEvaluationResponse;

    public PerformFullCreditEvaluationResponse getPerformFullCreditEvaluationResponse() {
        return performFullCreditEvaluationResponse;
    }
}
