/*
 * Fills a credit-check record from credit-contract output and produces external order ids, through
 * static methods that forward every call to one swappable implementation. The static field holds
 * the default implementation until setImplementation replaces it, and each later call from any
 * caller then goes to the replacement. The default copies the credit fields one by one and builds
 * ids from a named database id service.
 */
package mellano.oms.cust.cih.services.order;

import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.infra.DatabaseNameService;

import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;

public class CreateCreditForOrderUtil {

    
    /**
     * Shared by every caller of the static methods, so whatever was set last serves all of them.
     */
    private static CreateCreditForOrderUtilImplementationIntf cCreditUtil = 
                                    new CreateCreditForOrderUtilImplementation();
    
    
    
    public static void populateCreditCheckInfo(CreditCheckInfo creditCheckInfo, 
                                               CheckCustomerCreditContractOutputForSDO creditData, 
                                               String customerApproval, String customerId) {
        cCreditUtil.populateCreditCheckInfo(creditCheckInfo, creditData, customerApproval, customerId);
    }
    
    public static String populateExternalOrderId() {
        return cCreditUtil.populateExternalOrderId();
    }
    
    /**
     * Takes effect for each later call of populateCreditCheckInfo and populateExternalOrderId, not
     * just the caller's own.
     */
    public static void setImplementation(CreateCreditForOrderUtilImplementationIntf cCreditUtil) {
        CreateCreditForOrderUtil.cCreditUtil = cCreditUtil;
    }
    
    protected static class CreateCreditForOrderUtilImplementation implements CreateCreditForOrderUtilImplementationIntf {

        @Override
        public void populateCreditCheckInfo(CreditCheckInfo creditCheckInfo, CheckCustomerCreditContractOutputForSDO creditData, 
                String customerApproval, String customerId) {
            // Customer id and approval come from the parameters and every other field from
            // creditData, so creditData must be non-null.
            creditCheckInfo.setm_CustomerId(customerId);
            creditCheckInfo.setm_CustomerApproval(customerApproval);
            creditCheckInfo.setm_AcquisitionType(creditData.getAcquisitionTypeX9());
            creditCheckInfo.setm_CreditDistributor(creditData.getCreditDistributorX9());
            creditCheckInfo.setm_CreditRegion(creditData.getCreditRegionX9());
            creditCheckInfo.setm_CreditScore(creditData.getCreditScoreX9());
            creditCheckInfo.setm_EvidentRequiredBoolean(creditData.isEvidentRequiredX9());
            creditCheckInfo.setm_ExceptionsArray(creditData.getExceptionsX9());
            creditCheckInfo.setm_Gama(creditData.getGAMAX9());
            creditCheckInfo.setm_ListOfRequiredDocArray(creditData.getListOfRequiredDocumentsX9());
            creditCheckInfo.setm_PlanType(creditData.getPlanTypeX9());
            creditCheckInfo.setm_PurchaseLimit(creditData.getPurchaseLimitX9());
            creditCheckInfo.setm_RefId(creditData.getRefIdX9());
            creditCheckInfo.setm_TotalLinesInGama(creditData.getTotalLinesInGamaX9());
            creditCheckInfo.setm_TotalNumberOfLinesInteger(creditData.getTotalNumberOfLinesX9());
            
        }

        @Override
        public String populateExternalOrderId() {
            String extOrdId = null;
            // The id service is looked up by name on every call rather than cached.
            DatabaseNameService nameService = DatabaseNameService.find(
                                                      "ExternalOrderIdIndexService");
            extOrdId = nameService.getNextId(); 
            
            // The suffix marks the id, so a next id of "1234" is returned as "1234E".
            return (extOrdId + "E");
            
        }
        
    }
    
    /**
     * Contract a replacement must meet to be passed to setImplementation.
     */
    public static interface CreateCreditForOrderUtilImplementationIntf {
        void populateCreditCheckInfo(CreditCheckInfo creditCheckInfo, CheckCustomerCreditContractOutputForSDO creditData, 
                                     String customerApproval, String customerId);
        String populateExternalOrderId();
    }
       
}
