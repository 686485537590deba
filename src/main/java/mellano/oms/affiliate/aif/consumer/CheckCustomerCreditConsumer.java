/*
 * Binds the get-credit-score-by-customer operation to CheckCustomerCreditConsumerBase and narrows
 * the stored input to the affiliate request type for callers of this class.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.affiliate.osact.general.CheckCustomerCreditRequestAffiliate;
import mellano.oms.cust.aif.consumer.CheckCustomerCreditConsumerBase;

import com.amx.performancemanagement.getcreditscorebycustomer.GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs;
import com.amx.performancemanagement.getcreditscorebycustomer.GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerResults;

/**
 * Contains the definition of CheckCustomerCreditConsumer
 */
public class CheckCustomerCreditConsumer
        extends
        CheckCustomerCreditConsumerBase<GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs, GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerResults> {

    public static final String operationName = "com.amx.performancemanagement.getcreditscorebycustomer.GetCreditScoreByCustomerServiceInterface.getCreditScoreByCustomer";

    @Override
    protected GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs getOperationInputs() {
        // A fresh empty inputs object is returned on every call; nothing is cached in
        // operationInputs.
        return new GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs();
    }

    protected String getOperationName() {
        return operationName;
    }

    @Override
    public CheckCustomerCreditRequestAffiliate getMInput() {
        // The cast throws ClassCastException when the stored input is not a
        // CheckCustomerCreditRequestAffiliate; storing it through setMInput below keeps the type
        // right.
        return (CheckCustomerCreditRequestAffiliate) super.getMInput();
    }

    /**
     * Accepts only the affiliate request type, so input set through this method passes the cast in
     * getMInput.
     */
    public void setMInput(CheckCustomerCreditRequestAffiliate input) {
        super.setMInput(input);
    }

}
