// Stand-in for the host platform's SRMServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

public class SRMServicesDomain {
    public static class ValidateFnFL7GetUnifiedResourceDetailsListInputs extends CRMServicesDomain.FullCreditEvaluationServiceAddCreditEvaluationInputs {
        public ValidateFnFL7GetUnifiedResourceDetailsListInputs() {
        }
    }

    public static class ValidateFnFL7GetUnifiedResourceDetailsListResults {
    }
}
