/*
 * Sends an equipment-return request through the generic interface call. The request is wrapped in
 * a return-equipment element inside a new interface envelope and passed, with the caller's
 * context, to the inherited processRequest. The response is then read back out along the same
 * element path.
 */
package mellano.oms.cust.api;

import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.ProcessingException;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ReturnEquipment;
import mellano.oms.omsinterface.ReturnEquipmentRequest;
import mellano.oms.omsinterface.ReturnEquipmentResponse;
import mellano.oms.omsinterface._Interface;

public class IcsInterfaceClsImpl extends IcsInterfaceCls
{
	 public ReturnEquipmentResponse
	     returnEqp(ReturnEquipmentRequest returnRequest, Context context)
	         throws ProcessingException
	 {
		 _Interface ics = new _Interface();
		 ReturnEquipment returnEqp = new ReturnEquipment();
		 returnEqp.setReturnEquipmentRequest(returnRequest);
		 ics.setReturnEquipment(returnEqp);
		 ReturnEquipmentResponse result = processRequest(ics, context).getReturnEquipment().getReturnEquipmentResponse();
		 return result;
	 }
	 
}
