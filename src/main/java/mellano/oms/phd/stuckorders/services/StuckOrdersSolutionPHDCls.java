package mellano.oms.phd.stuckorders.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.phd.oem.DynOrderingAtrsFilter;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequest;
import mellano.oms.phd.services.orderaction.HoldResumePriorityRequestHolder;
import mellano.oms.stuckorders.services.StuckOrdersSolutionCls;

import java.util.HashMap;

/**
 * This class provides the implementations required for the MBeans for Stuck
 * Order Solution.
 *
 */
public class StuckOrdersSolutionPHDCls extends StuckOrdersSolutionCls implements StuckOrdersSolutionPHDClsMBean {


	 private static final Log LOG_CN = LogManagerFactory.get().find(StuckOrdersSolutionPHDCls.class);
	 /**
	  * StuckOrdersSolutionPhdCls constructor.
	  */
	 public StuckOrdersSolutionPHDCls(HashMap initialSettings) throws ManagementException {
		 super(initialSettings);
	 }
	 

   /**
	 * This method will revive the on-hold order action if the condition to revival is satisfied.<br>
	 *   1.Check Order Action is on-hold.<br>
	 *   2.Check the order action of the previous version is missing or done.<br>
	 *
	 * @param orderActionID Revive order action Id
	 * @return messages describing the outcome
	 */
	@Override
	public String reviveOnHoldOA(String orderActionID) {		
		if(LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter method - StuckOrdersSolutionPHDCls:reviveOnHoldOA");
		
		ErrorCode retCode = ErrorCode.successCN;		
		boolean commit = true;
		StringBuilder msg = new StringBuilder();
				
		OmOrderActionHolder oaH = new OmOrderActionHolder();
		
		// The transaction is opened before the lookup. If it cannot start, the pushed message text
		// is returned at once, and the finally block below never tries to end a transaction that
		// was never begun.
		retCode = IlSession.startTransaction();
		if (retCode != ErrorCode.successCN) {
			IlMessage message = new IlMessage(33);
			IlSession.getSession().getMESSAGE_STACKVal().push(message);
			return message.getMsgText();
		}		
		try {		
			retCode = OmOrderAction.getOrderActionByUnitId(orderActionID,
					false, oaH);
			// Both a success code and a non-null holder value are required. Any other result is
			// reported in the returned text as not found rather than thrown.
			if (retCode == ErrorCode.successCN	&& oaH.value != null) {
				OmOrderAction oa = oaH.value;
				
				// Load dynamic attributes
				DynOrderingAtrsFilter.loadDynAtrContainerForOA(null,oa.getOrderUnitIdVal(), (OmOrderActionPHD) oa);
				
				// First check if the on-hold order action is qualified to revive
				if (isOaToBeRevived(oa, msg)) {
					// Second call api to revive order action
					reviveOnHoldOrderAction(oa, msg);
			    }		
			} else {
				msg.append("Unable to find the order action "+ orderActionID );
			}			
		} catch (Throwable t) {
			// Every Throwable is caught so the MBean caller always gets a string back. Clearing
			// commit makes the finally block end the transaction without committing.
			IlMessage message = new IlMessage(
					3009, t, true);			
			IlSession.getSession().getMESSAGE_STACKVal().push(message);
			msg.append("\n");
			msg.append(message.getMsgText());
			commit = false;
		} finally {
			// This runs on every path once the transaction has started. A revive that only returns
			// an error code still commits, because commit is cleared only by a caught throwable.
			if (IlSession.endTransaction(commit) != ErrorCode.successCN) {
				IlMessage message = new IlMessage(
						44);
				IlSession.getSession().getMESSAGE_STACKVal().push(message);
				msg.append("\n");
				msg.append(message.getMsgText());
			}
		}
			
		if(LOG_CN.canLogDebug())
			LOG_CN.debug("<=== Exit method - StuckOrdersSolutionPHDCls:reviveOnHoldOA");
		
		// The returned text is empty when the order action qualified and the revive call
		// succeeded.
		return msg.toString();
		
	}
   
	/**
	 * This method will return true if the order action is on-hold and the previous version header
	 * has no order action or its order action is done.
	 * 
	 * 
	 * @param orderAction
	 * @param msg
	 * @return true if the order action may be revived
	 */
	
	protected boolean isOaToBeRevived(OmOrderAction orderAction,
			StringBuilder msg) {
		if(LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter method - StuckOrdersSolutionPHDCls:isOaToBeRevived");
		
		// The try/finally makes the exit debug line appear on each of the early returns.
		try {			
			// On-Hold order action first
			if (orderAction.getStatus() != OrderActionStatusTP.OH) {
				msg.append("Order action is not on Hold");
				return false;
			}
			ApVersionHeader onHoldVersion = orderAction.getAPITEM_RELVal()
					.getVersionHeader();
			ApVersionHeader prevVersion = onHoldVersion
					.getPreviousVersionHeader();
			// An on-hold action with no previous version header is never revived.
			if (prevVersion == null) {
				msg.append("Unable to find the previous version");
				return false;
			}

			// Overdue Pending order actions for this product do not exist
			if (prevVersion.getOrderActionVal() == null
					|| prevVersion.getOrderActionVal().isDone())
				return true;
			else {
				// A previous version with no order action, or with a done one, allows revival. Any
				// other previous order action blocks it.
				msg.append("Overdue Pending order actions exist on the product");
				return false;
			}
		} finally {
			if(LOG_CN.canLogDebug())
				LOG_CN.debug("<=== Exit method - StuckOrdersSolutionPHDCls:isOaToBeRevived");
		
		}
	}   
	
	/**
	 * This method will call HoldResumePriorityRequest to revive the order action.
	 * 
	 * @param onHoldOA
	 * @param msg
	 * @return the result of the revive
	 */
	protected ErrorCode reviveOnHoldOrderAction(OmOrderAction onHoldOA,
			StringBuilder msg) {		
		HoldResumePriorityRequestHolder holder = new HoldResumePriorityRequestHolder();
		ErrorCode retCode = HoldResumePriorityRequest.createObject(holder);
		// The caller sees the outcome only through msg. The returned code is not read by
		// reviveOnHoldOA.
		if (retCode == ErrorCode.successCN && holder.value != null) {
			HoldResumePriorityRequest holdResumePriorityRequest = holder.value;
			retCode = holdResumePriorityRequest.reviveSingleOA(onHoldOA);
			if (retCode != ErrorCode.successCN) {
				msg.append("Resume failed for order action. Please check log file for details");
			}
		} else {
			msg.append("Can not create HoldResumePriorityRequest object");
		}
		return retCode;
	}
}
