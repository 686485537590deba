/*
 * Binds the shipping-option base consumer to its generated input and result types and its
 * operation name, and keeps one lazily created inputs object per instance.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.GetShippingOptionServiceBase;

import com.prilano.www.eif.services.FulfillmentServiceInterfaceGetShippingOptionInputs;
import com.prilano.www.eif.services.FulfillmentServiceInterfaceGetShippingOptionResults;

public class GetShippingOptionService
    extends GetShippingOptionServiceBase<FulfillmentServiceInterfaceGetShippingOptionInputs, FulfillmentServiceInterfaceGetShippingOptionResults>
{
    public static final String operationName  = "com.prilano.www.eif.services.FulfillmentServiceInterface.getShippingOption";
    
	/**
	 * Creates the inputs on the first call and stores them in the inherited operationInputs field,
	 * so later calls return that same object with any values the caller set.
	 */
	@Override
	protected FulfillmentServiceInterfaceGetShippingOptionInputs getOperationInputs() 
	{
		if(operationInputs == null)
			operationInputs = new FulfillmentServiceInterfaceGetShippingOptionInputs();
		
		return (FulfillmentServiceInterfaceGetShippingOptionInputs)operationInputs;
	}

	protected String getOperationName() 
	{
		return operationName;
	}
}
