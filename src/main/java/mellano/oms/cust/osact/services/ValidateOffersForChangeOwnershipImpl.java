/*
 * Blocks a change of ownership when any listed item has pending orders. The first such item pushes
 * BLOCK_PENDING_ON_PENDING_ORDER on the session message stack and returns errorCN. Only when none
 * have pending orders does the inherited validation run, and its code is returned; null items are
 * skipped.
 */
package mellano.oms.cust.osact.services;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osact.services.ValidateOffersForChangeOwnership;
import mellano.oms.cust.infra.MsgImpl;

public class ValidateOffersForChangeOwnershipImpl extends
        ValidateOffersForChangeOwnership {

	@Override
	protected ErrorCode executeImpl(){
		// items with pending orders block the change of ownership
		for(ApItem item:apItemList){
			if(null != item&& UtilsImpl.getInstance().hasPendingOrders(item)){
				IlMessage msg = new IlMessage(MsgImpl.BLOCK_PENDING_ON_PENDING_ORDER);
		        IlSession.getSession().getMessageStack().push(msg);
		        return ErrorCode.errorCN;
			}
		}
		ErrorCode errorCode = super.executeImpl();
		if (errorCode!=ErrorCode.successCN) {
			return errorCode;
		}
		return errorCode;
	}


}
