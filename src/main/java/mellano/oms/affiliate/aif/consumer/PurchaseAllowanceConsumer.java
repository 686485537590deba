/*
 * Binds the purchase-allowance operation to its typed inputs and operation name, on top of a
 * consumer base whose inherited operationInputs field holds the inputs.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.PurchaseAllowanceConsumerBase;

import com.amx.prepaidintegration.purchaseallowance.PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs;
import com.amx.prepaidintegration.purchaseallowance.PurchaseAllowanceServiceInterfacePurchaseAllowanceResults;

public class PurchaseAllowanceConsumer extends PurchaseAllowanceConsumerBase <PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs, PurchaseAllowanceServiceInterfacePurchaseAllowanceResults> {
	public static final String operationNmae = "com.amx.prepaidintegration.purchaseallowance.PurchaseAllowanceServiceInterface.purchaseAllowance";

	@Override
	protected PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs getOperationInputs()
	{
		// Inputs are created only on the first call and kept in the inherited field, so repeated
		// calls fill the same object rather than a fresh one each time.
		if(operationInputs==null)
		{
			operationInputs = new PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs();
		}
		return (PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs)operationInputs;
	}

	 protected String getOperationName()
	 {
	 return operationNmae;
	 }
}
