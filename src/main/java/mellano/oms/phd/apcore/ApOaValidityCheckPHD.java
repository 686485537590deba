/*
 * Extends order-action validity checks with rules for mass, rescheduled and priority order
 * actions. It also adds an on-hold check on earlier versions. shouldIgnoreStateTransition reads
 * boolean dynamic attributes from the order action, then falls back to isPriorityOrderAction.
 * checkValidityOfOrderAction runs the inherited check first and, only when that passes, walks back
 * through the requested main item's earlier version headers.
 */
package mellano.oms.phd.apcore;

import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOaValidityCheck;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;

import java.util.Date;
import java.util.List;

public class ApOaValidityCheckPHD extends ApOaValidityCheck {
	
	@Override
	public boolean shouldIgnoreStateTransition(OmOrderAction iCurrnetOA) {
		
		// The cast throws ClassCastException for any order action that is not an OmOrderActionPHD.
		OmOrderActionPHD oaPHD = (OmOrderActionPHD) iCurrnetOA;
		// The three flags are checked in turn; a missing attribute counts as false, and the first
		// true one ends the method with true.
		DynOrderingAtr dynAtr = oaPHD.getDynAtrByName(OmDYNAtrNameTP.IS_MASS_OA);
		
		if (dynAtr != null  && dynAtr.getDynAtrValAsBoolean()) {
			
			// Ignore state transition if the order action is a mass order action
			return true;
		}
		dynAtr = oaPHD.getDynAtrByName(OmDYNAtrNameTP.IS_RESCHEDULED_BY_MASS_OA);
		
		if (dynAtr != null && dynAtr.getDynAtrValAsBoolean()) {
			return true;
		}
		dynAtr = oaPHD.getDynAtrByName(OmDYNAtrNameTP.IS_RESCHEDULED_BY_PRIORITY_REQ);
		
		if (dynAtr != null && dynAtr.getDynAtrValAsBoolean()) {
			return true;
		}
		if (isPriorityOrderAction(iCurrnetOA)) {
			return true;
		}
		
		else
			return false;
	}

	/**
	 * True when the order type name belongs to the collection group kept by OaNameGroupPHD.
	 */
	public boolean isPriorityOrderAction(OmOrderAction currentOA){
		return OaNameGroupPHD.getInst().isCollectionOA(currentOA.getorderTypeName());
	}

	
	/**
	 * No version ever blocks here.
	 */
	protected boolean isBlockedDueToVersion(ApVersion nextVersion) {
		return false;
	}

	@Override
	public boolean checkValidityOfOrderAction(ApItem iRequestedMainItem,
			Date iOrigDueDate, Date iRequiredDate,
			ActionTypeTP.ActionType skipSalabilityCheck4OAType) {

		boolean isValid = super.checkValidityOfOrderAction(iRequestedMainItem,
				iOrigDueDate, iRequiredDate, skipSalabilityCheck4OAType);
    	if(isValid){
    		// check if there is an OH requested on versions to be used
    		OmOrderAction previousOA = null;
        	ApVersionHeader requestItemHeader = iRequestedMainItem.getVersionHeader();
        	ApVersionHeader previousVer = requestItemHeader.getPreviousVersionHeader();
        	// Headers are visited newest first, stopping at the first one in state AS or at the
        	// start of the chain. E.g. for v3 -> v2 (on hold) -> v1 (AS), v2 fails the check; if
        	// v2 were AS, nothing would be examined.
        	while(previousVer != null && previousVer.getVersionStateVal() != APStateTP.AS){
        		previousOA = previousVer.getOrderActionVal();
        		if(previousOA.getStatus() == OrderActionStatusTP.OH){
        			// The parameters are the reference number and then the due date as a string,
        			// in the order the message uses them.
        			List<String> params = new TypedList(String.class);
    				params.add(previousOA.getReferenceNumberVal());
    				params.add(Utils.strCast(previousOA.getDueDateVal()));
    				IlMessage msg = new IlMessage(MsgPHD.APOverDueOnHoldOrderExistCN, params);
    				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
        			isValid = false;
        			// Only the first on-hold order action found is reported.
        			break;
        		}
        		previousVer = previousVer.getPreviousVersionHeader();
        	}
    	}
		
		

		return isValid;
	}


}
