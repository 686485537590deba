// Stand-in for the host platform's GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerResults; derived from this project's calls.
package com.amx.performancemanagement.getcreditscorebycustomer;

import com.mellano.aif.consumer.OperationResults;

public class GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerResults extends OperationResults {
}
