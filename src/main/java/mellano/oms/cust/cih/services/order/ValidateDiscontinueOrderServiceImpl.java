/*
 * Gives discontinue-order validation an error handler, which getCihErrorHandler creates anew
 * through Factory.CreateAnon on every call.
 */
package mellano.oms.cust.cih.services.order;

import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cih.services.order.ValidateDiscontinueOrderService;
import mellano.oms.infra.Factory;

public class ValidateDiscontinueOrderServiceImpl extends ValidateDiscontinueOrderService {
	public CihErrorHandler getCihErrorHandler() 
	{
		return (CihErrorHandler) Factory.CreateAnon(CihErrorHandler.class);
	}
	
}
