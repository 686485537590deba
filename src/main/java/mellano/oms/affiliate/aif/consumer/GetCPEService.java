/*
 * Specializes the CPE service base for generated input and result types, providing the operation
 * name and an inputs object.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.GetCPEServiceBase;

import com.clarify.asms.rogers.ejb.AsmsApiGetCPEInputs;
import com.clarify.asms.rogers.ejb.AsmsApiGetCPEResults;

public class GetCPEService extends GetCPEServiceBase<AsmsApiGetCPEInputs,AsmsApiGetCPEResults> 
{
	public static final String operationName = "com.clarify.asms.rogers.ejb.AsmsApi.GetCPE";

	protected String getOperationName() 
	{ 
		return operationName; 
	} // getOperationName()

	protected AsmsApiGetCPEInputs getOperationInputs()
	{
		// Created only when absent, so repeated calls share one inputs instance.
		if (null == operationInputs)
		{
			operationInputs = new AsmsApiGetCPEInputs(); 
		}
	
		return (AsmsApiGetCPEInputs)operationInputs;
	}
}
