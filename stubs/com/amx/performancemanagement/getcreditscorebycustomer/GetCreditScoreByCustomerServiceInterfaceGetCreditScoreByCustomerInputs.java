// Stand-in for the host platform's GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs; derived from this project's calls.
package com.amx.performancemanagement.getcreditscorebycustomer;

import com.amx.schema.performancemanagement.getcreditscorebycustomer.GetCreditScoreByCustomerRequest;
import com.mellano.aif.consumer.OperationInputs;

public class GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs extends OperationInputs {
    public GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs() {
    }

    private GetCreditScoreByCustomerRequest getCreditScoreByCustomerRequest;

    public void setGetCreditScoreByCustomerRequest(GetCreditScoreByCustomerRequest arg0) {
        getCreditScoreByCustomerRequest = arg0;
    }
}
