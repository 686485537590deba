/*
 * Specializes the CPE-details consumer base for the generated input and result types, giving the
 * base the operation name and an inputs object.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.GetCPEDetailsBase;

import com.prilano.www.EnterpriseManagement.v1_0.GetCPEDetailsServiceInterfaceGetCPEDetailsInputs;
import com.prilano.www.EnterpriseManagement.v1_0.GetCPEDetailsServiceInterfaceGetCPEDetailsResults;

public class GetCPEDetails extends GetCPEDetailsBase
<GetCPEDetailsServiceInterfaceGetCPEDetailsInputs, GetCPEDetailsServiceInterfaceGetCPEDetailsResults> 
{
	public static final String operationName = "com.prilano.www.EnterpriseManagement.v1_0.GetCPEDetailsServiceInterface.getCPEDetails";

	protected String getOperationName() 
	{ 
		return operationName; 
	} // getOperationName()

	protected GetCPEDetailsServiceInterfaceGetCPEDetailsInputs getOperationInputs()
	{
		// Creates the inputs object on the first call and returns the same instance afterwards, so
		// fields set through it are kept between calls.
		if (null == operationInputs)
		{
			operationInputs = new GetCPEDetailsServiceInterfaceGetCPEDetailsInputs(); 
		}
	
		return (GetCPEDetailsServiceInterfaceGetCPEDetailsInputs)operationInputs;
	}
}
