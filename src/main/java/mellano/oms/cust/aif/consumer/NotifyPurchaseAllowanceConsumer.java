/*
 * Consumer for the notifyAllowancePurchased operation. createAndInit builds it through the factory
 * and ensures an inputs object exists. The request data is kept in a
 * NotifyPurchaseAllowanceRequest set by the caller. The inherited operationInputs field is the
 * state shared by setInput and getOperationInputs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.AllowanceServiceNotifyAllowancePurchasedInputs;
import com.mellano.services.cust.CRMServicesDomain.AllowanceServiceNotifyAllowancePurchasedResults;

public class NotifyPurchaseAllowanceConsumer extends ExtOperationBase<AllowanceServiceNotifyAllowancePurchasedInputs, AllowanceServiceNotifyAllowancePurchasedResults>{

    private NotifyPurchaseAllowanceRequest request;
    /**
     * Fully qualified operation name, returned by getOperationName.
     */
    public final static String operationName = "com.mellano.services.cust.CRMServicesDomain.AllowanceService.notifyAllowancePurchased";

    public NotifyPurchaseAllowanceRequest getRequest() {
        return request;
    }

    public void setRequest(NotifyPurchaseAllowanceRequest request) {
        this.request = request;
    }


    protected String getOperationName() {
        return operationName;
    }

    @Override
    protected AllowanceServiceNotifyAllowancePurchasedInputs getOperationInputs() {
        // Casts the inherited inputs to this operation's type; this is null if setInput has not
        // run.
        return (AllowanceServiceNotifyAllowancePurchasedInputs)super.operationInputs;
    }



    public static NotifyPurchaseAllowanceConsumer createAndInit() {
    	NotifyPurchaseAllowanceConsumer notifyPurchaseAllowanceConsumer = (NotifyPurchaseAllowanceConsumer) Factory.CreateAnon(NotifyPurchaseAllowanceConsumer.class);
    	notifyPurchaseAllowanceConsumer.setInput();
        return notifyPurchaseAllowanceConsumer;
    }
    
    /**
     * Creates inputs only when none exist, so a repeated call keeps the inputs already filled.
     */
    protected void setInput() {
    	if (operationInputs == null) {
    		operationInputs = (AllowanceServiceNotifyAllowancePurchasedInputs)Factory.CreateAnon(AllowanceServiceNotifyAllowancePurchasedInputs.class);		
		}
	}

}
