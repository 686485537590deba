/*
 * Extends the base commit save with a cancellation rule for GLP products. After the base save
 * succeeds, it scans the order action children of the current action's order for one with a
 * wireline service type. If none is found and the main product is in the GLP group, the current
 * action's cancel-allowed value is set to NA. Exceptions push message 3009 and return errorCN.
 */
package mellano.oms.phd.osact.foundation;

import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.CommitOrderActionManager;
import mellano.oms.phd.infra.PHDConstants;

import java.util.Iterator;

public class CommitOrderActionManagerPHD extends CommitOrderActionManager {
    
	public ErrorCode saveCommitOrderAction(ActivityCompletionStatusHolder oStatus)
	{
		try {
			// The PHD rule is applied only after a successful base save; a failed base save is
			// returned as is and the cancel flag is left unchanged.
			final ErrorCode returnStatus = super.saveCommitOrderAction(oStatus);

			if (returnStatus != ErrorCode.successCN)
				return returnStatus;
			
			final ApItem 		lMainProduct 	= this.getOmOrderAction().getAPITEM_REL();
			boolean isWLNpresent = false;
			ListSet orderList = this.getOmOrderAction().getorder().getOMORDER_ACTION_CHILDs();
			for(Iterator i = orderList.iterator(); i.hasNext(); ) {
				// Each child is cast to OmOrderActionImpl; a child of another type throws, and the
				// catch turns that into errorCN. The scan stops at the first wireline child.
				OmOrderAction omOrderAction = (OmOrderAction) i.next();
				if(((OmOrderActionImpl) omOrderAction).isWirelineServiceType()) {
					isWLNpresent=true;
					break;
				}
			}
			// Cancellation is not allowed for GLP products when no wireline order action is present in the same order.
			if(lMainProduct.isBelongToGroup(PHDConstants.glpGroupName) && !isWLNpresent)
					this.getOmOrderAction().setCancelAllowedVal(CancelAllowedTP.NA);
			
			return ErrorCode.successCN;
			
		} catch (Exception e) {
			final IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		
		
	}
}
