/*
 * Binds the MAC address update operation to its name and input type, with VoidResults as its
 * result type.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.UpdateMacAddressConsumerBase;

import com.mellano.aif.consumer.VoidResults;
import com.prilano.www.eif.MacAddressUpdateInputs;

public class UpdateMacAddressConsumer extends UpdateMacAddressConsumerBase <MacAddressUpdateInputs, VoidResults> {
	public static final String operationName = "com.prilano.www.eif.MacAddressUpdateInterface.macAddressUpdate";
	 
	 @Override
	protected MacAddressUpdateInputs getOperationInputs() {
		 // Created on the first call and then reused, so values set on the inputs persist across
		 // calls.
		 if(operationInputs==null)
		 {
			 operationInputs=new MacAddressUpdateInputs();
		 }
		return (MacAddressUpdateInputs)operationInputs;
	}
	 protected String getOperationName()
	 {
		 return operationName;
	 }

}
