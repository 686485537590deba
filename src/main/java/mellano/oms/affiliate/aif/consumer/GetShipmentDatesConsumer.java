/*
 * Supplies the generic shipment-dates base consumer with its concrete input and result types, the
 * operation name, a fresh inputs object and a typed view of the stored results.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.GetShipmentDatesConsumerBase;

import com.amx.equipmentmanagement.srdbasedonshippingaddress.SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs;
import com.amx.equipmentmanagement.srdbasedonshippingaddress.SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressResults;

public class GetShipmentDatesConsumer
    extends GetShipmentDatesConsumerBase<SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs, SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressResults>
{
 public static final String operationName  = "com.amx.equipmentmanagement.srdbasedonshippingaddress.SrdBasedOnShippingAddressServiceInterface.srdBasedOnShippingAddress";
	   
	public GetShipmentDatesConsumer() {
		super();
	}

	/**
	 * Each call builds a new empty inputs object and never stores it in operationInputs, so values
	 * set on one returned object are not seen by a later call.
	 */
	@Override
	protected SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs getOperationInputs() {
		return new SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressInputs();
	}

	protected String getOperationName()
	{
		return operationName;
	}

	/**
	 * Casts the inherited operationResults field to the concrete results type: a null field
	 * returns null, and a value of another type throws ClassCastException.
	 */
	@Override
	public SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressResults getOperationResults() {
		return (SrdBasedOnShippingAddressServiceInterfaceSrdBasedOnShippingAddressResults) this.operationResults;
	}
   
}
