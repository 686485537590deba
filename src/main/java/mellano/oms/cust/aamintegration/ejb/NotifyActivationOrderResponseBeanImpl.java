/*
 * Resolves an asynchronous AAM activation response to the service type of the order action it
 * answers. The order id is read from the response, cut at its first 'A', validated, and then used
 * as a unit id to look up the order action. A reply that yields no id or no order action is
 * rejected with AamAsyncReplyException.
 */
package mellano.oms.cust.aamintegration.ejb;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.aamintegration.ejb.NotifyActivationOrderResponseBean;
import mellano.oms.phd.aamintegration.exception.AamAsyncReplyException;

import com.mellano.services.servicedomain.AamAsynchResponse;

public class NotifyActivationOrderResponseBeanImpl extends NotifyActivationOrderResponseBean { 
	public static final Log log = LogManagerFactory
	.get().find(NotifyActivationOrderResponseBeanImpl.class);
/**
 * @ejb.interface-method
 * @ejb.permission unchecked="true"
 */
@Override
protected String getProductName(AamAsynchResponse response) throws AamAsyncReplyException {
String oaId = response.getOrderResponseX1().getOrderIdX1();
log.info("Defect 9048: NotifyActivationOrderResponseBeanImpl : " +
		"AAM response received for OrderAction"+oaId);
	// An id holding 'A' keeps only the part before the first 'A', so "1234A5" becomes "1234"; an
	// id starting with 'A' becomes empty.
	if(oaId != null && oaId.contains("A")){
		oaId=oaId.substring(0, oaId.indexOf("A"));
		log.info("Defect 9048: NotifyActivationOrderResponseBeanImpl : " +
				"AAM response received for OrderAction"+oaId);
	}
// This check comes after the trimming, so an id reduced to empty is rejected here as well.
if ((oaId==null)||(oaId.isEmpty())){
		throw new AamAsyncReplyException("OrderIdX1 is null!");
	}
OmOrderAction oa = OmOrderAction.getOrderActionByUnitId(oaId);
log.info("Defect 9048: NotifyActivationOrderResponseBeanImpl: " +
		"AAM response received for OrderAction"+oaId);
// A unit id that matches no order action means the reply cannot be tied to an order.
if (oa == null)
{
throw new AamAsyncReplyException("Invalid OrderIdX1 value: " + oaId);
}
	return oa.getServiceType();
}
}
