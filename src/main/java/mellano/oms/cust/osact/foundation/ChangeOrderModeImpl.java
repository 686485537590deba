/*
 * After running the base edit, this stamps the current session user id as commission id on every
 * child order action of the order, then returns success without using the base call's return
 * value.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.util.ListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osact.foundation.ChangeOrderMode;

import java.util.Iterator;

public abstract class ChangeOrderModeImpl extends ChangeOrderMode 
{

	public ChangeOrderModeImpl() {
		super();
	}

	@Override
	public ErrorCode editEntityData(ActivityCompletionStatusHolder oStatus) {
		super.editEntityData(oStatus);
		String creatorId = IlSession.getSession().getUserId();
		ListSetHolder orderActions = new ListSetHolder();
		getOrder().getAllChildren(orderActions, true);
		ListSet arrList = (ListSet) orderActions.getValue();
		for (Iterator it = arrList.iterator();it.hasNext();) {
			// Each child must be an OmOrderActionImpl, or this cast throws ClassCastException.
			OmOrderActionImpl orderAction = (OmOrderActionImpl) it.next();
			orderAction.setm_CommisionId(creatorId);
		}
		return ErrorCode.successCN;
	}

}
