/*
 * Specializes the CPE details service base for generated delivery-request input and result types,
 * providing the operation name and a lazily created inputs object.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.GetCPEDetailsServiceBase;

import com.amx.management.cperequestdelivery.CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs;
import com.amx.management.cperequestdelivery.CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryResults;

public class GetCPEDetailsService extends GetCPEDetailsServiceBase<CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs,CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryResults>
{
	/**
	 * Private, unlike the public name constants of the sibling consumers, so it is reachable only
	 * through getOperationName.
	 */
	private static final String OPERATIONNAME = "com.amx.management.cperequestdelivery.CpeRequestDeliveryServiceInterface.cpeRequestDelivery";
	@Override
	protected CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs getOperationInputs()
	{
		// The first call stores a new inputs object in the inherited field; later calls return
		// that same object.
		if(operationInputs == null)
			operationInputs = new CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs();
		return (CpeRequestDeliveryServiceInterfaceCpeRequestDeliveryInputs) operationInputs;
	}

	protected String getOperationName()
	{
		return OPERATIONNAME;
	}

}
