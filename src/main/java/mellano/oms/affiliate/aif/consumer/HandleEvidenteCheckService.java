/*
 * Binds the HandleEvidenteCheckServiceBase consumer to its generated input and result types and
 * its operation name, and reuses one lazily created inputs object per instance.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.HandleEvidenteCheckServiceBase;

import com.amx.www.contract.Customer.ES.HandleEvidentCheckService.V1_0.HandleEvidentCheckWSInterfaceHandleEvidentCheckInputs;
import com.amx.www.contract.Customer.ES.HandleEvidentCheckService.V1_0.HandleEvidentCheckWSInterfaceHandleEvidentCheckResults;

public class HandleEvidenteCheckService 
	extends HandleEvidenteCheckServiceBase<HandleEvidentCheckWSInterfaceHandleEvidentCheckInputs, HandleEvidentCheckWSInterfaceHandleEvidentCheckResults>	
{
    public static final String operationName  = "com.amx.www.contract.Customer.ES.HandleEvidentCheckService.V1_0.HandleEvidentCheckWSInterface.handleEvidentCheck";

	/**
	 * The null check makes creation happen once, so fields filled in by one caller are still there
	 * for the next. The cast throws ClassCastException if operationInputs holds another type.
	 */
	@Override
	protected HandleEvidentCheckWSInterfaceHandleEvidentCheckInputs getOperationInputs() 
	{
		if(operationInputs == null)
			operationInputs = new HandleEvidentCheckWSInterfaceHandleEvidentCheckInputs();
		
		return (HandleEvidentCheckWSInterfaceHandleEvidentCheckInputs)operationInputs;
	}

	protected String getOperationName() 
	{
		return operationName;
	}
}
