/*
 * Customizes order cancellation for the affiliate. Cancellation always handles FnF numbers, and
 * the GLP installation fee dynamic attribute on the cancelled action's order is set to zero.
 * Replace-offer counters or cloned service details are restored, and campaign tracking is
 * refreshed for each cancelled order action. Each hook is an override of the base cancellation
 * service, which decides when it runs. The hooks that write data open their own IlSession
 * transaction and close it in a finally block. The GLP and campaign hooks report caught exceptions
 * by pushing message 3009 onto the session message stack instead of throwing them.
 */
package mellano.oms.affiliate.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.apcore.ApController;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.cih.services.order.CancelOrderServiceImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 
 * The Cancel order service Class
 */
public class CancelOrderServiceAffiliate extends CancelOrderServiceImpl
{
	protected static final Log log = LogManagerFactory.get().find(CancelOrderServiceAffiliate.class);

	@Override
	public boolean isFnFNumbersBeHandledInCancellation() {
		// Returning true tells the base cancellation flow to treat FnF numbers as part of the
		// cancellation.
		return true;
	}
	
	@Override
	protected void updateGLPInstallationFee(OmOrderAction cancelledOa) {
		if(log.canLogDebug()) {
			log.debug("===> Enter method CancelOrderServiceAffiliate.updateGLPInstallationFee() ");
		}
		
		boolean  commit = true;
		// If the transaction cannot start, the method logs and returns without touching the order,
		// so the fee stays as it was.
		ErrorCode status = IlSession.startTransaction();
		if (status != ErrorCode.successCN)
		{
			commit = false;
			log.error("Can not start transaction. Class " + this.getClass().getName() + " For Order: "+  cancelledOa.getorder().getOrderUnitIdVal());
			return;
		}
		// The fee is written as the string "0" on the order, not on the order action. The cast
		// assumes the order is an OmOrderImpl, and any exception raised here lands in the catch
		// below.
		try{
			//Updating DYNATR GLP_INSTALLATION_FEE value to 0
			((OmOrderImpl) (cancelledOa.getorder())).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE,"0");
		}catch(Exception e){
			// A failure is recorded as message 3009 and commit is cleared, so the finally block
			// ends the transaction without committing.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
			commit = false;
			return;
		}finally{
			// Runs on every path after a successful start, so the opened transaction is always
			// ended, with commit true only when the attribute write succeeded.
			status = IlSession.endTransaction(commit);
			if(!status.equals(ErrorCode.successCN)){
				log.error("Can not stop transaction. Class " + this.getClass().getName() + " For Order: "+  cancelledOa.getorder().getOrderUnitIdVal());
			}
		}
	}
	@Override
	/** 
	 * Handles replace offer cancellations, when those are cancelled by any reason, it will update the details of OA in UNC TABLE back. 
	 * So, that front end consumers should see the actual values while querying UNC /cih services
	 * 
	 */
	protected void handleReplaceOfferCancellations(OmOrderAction cancelledOa)
	{
		// Stays null unless a branch below switches sessions. The finally block uses it as the
		// sign that a transaction was opened and that the caller's session must be restored.
		IlSession previousSession = null;
		if (cancelledOa instanceof OmOrderActionImpl){
			try {
				OmOrderActionImpl oAction = (OmOrderActionImpl) cancelledOa;
				String pk = oAction.getAPITEM_REL().getAPId();
			    ApServiceDetailsBO serviceDetailsObj = ApServiceDetailsBO.searchByKey(pk);
			    // Only replace-offer actions that are neither provide actions nor CW take this
			    // branch; CW actions go to the else-if below.
			    if(ActivityServicesImpl.getInst().isReplaceOfferOA(oAction) && (!ApController.isProvideOA(oAction.getOrderTypeNameVal())) && (!ActionTypeTP.CW.equals(oAction.getOrderTypeNameVal()))) {
			    	// Counters are decremented only when the flag shows they were counted earlier.
			    	// The flag is set to false first, so the action no longer reads as counted.
			    	if(null!=oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED) && oAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_REPLACE_OFFER_COUNT_UPDATED).getDynAtrValAsBoolean()) {
			    		previousSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			    		IlSession.startTransaction();
			    		oAction.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_REPLACE_OFFER_COUNT_UPDATED, Boolean.valueOf(false));
			    		if (null != serviceDetailsObj) {
			    			String serviceProp = serviceDetailsObj.getSERVICE_PROP_VALUE();
			    			// The property string is parsed into a map using ';' and '+' as
			    			// separators and rebuilt with the same separators. Each change-plan
			    			// counter is lowered by one, e.g. a same-day count of 2 becomes 1.
			    			Map<String,Object> servicePropMap = UtilsImpl.getInstance().convertStringToMap(serviceProp,";","\\+");
			    			int value = Integer.parseInt(servicePropMap.get("NO_OF_CHANGE_PLAN_SAME_DAY").toString());
			    			value--;
			    			servicePropMap.put("NO_OF_CHANGE_PLAN_SAME_DAY", value);
			    			
			    			value = Integer.parseInt(servicePropMap.get("NO_OF_CHANGE_PLAN_BILL_CYCLE").toString());
			    			value--;
			    			servicePropMap.put("NO_OF_CHANGE_PLAN_BILL_CYCLE", value);
			    			
			    			serviceProp = UtilsImpl.getInstance().convertMapToString(servicePropMap, "+", ";");
			    			serviceDetailsObj.setSERVICE_PROP_VALUE(serviceProp);
		        		}
			    	}
			    }else if(ActionTypeTP.CW.equals(oAction.getOrderTypeNameVal()) && null!=serviceDetailsObj){
			    	/*
			    	 * Fetching the cloned data in UNC order to AP table to restore the values while UNC order is cancelled. 
			    	 */
			    	pk = serviceDetailsObj.getAP_ID() + "__CW";
			    	// The clone is stored under the AP id with the suffix "__CW". When found, it
			    	// is passed with the live details to cloneTheDetails and then removed, so a
			    	// later cancellation finds no clone.
			    	ApServiceDetailsBO clonedServiceDetailsObj = ApServiceDetailsBO.searchByKey(pk);
			    	if(null!=clonedServiceDetailsObj){
			    		previousSession =  ActivityManager.getInstance().setSessionAndGetPrevSession();
			    		IlSession.startTransaction();
			    		
			    		ActivityServicesImpl.getInst().cloneTheDetails(clonedServiceDetailsObj, serviceDetailsObj);
			    		clonedServiceDetailsObj.remove();
			    	}
			    }
			    
			} finally {
				if(null != previousSession){
					// Commits whatever either branch changed and then hands control back to the
					// session that was current before the switch.
					IlSession.endTransaction(true);
					ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(previousSession);
				}
			}
		}
	}
	/**
	 * Updates the campaign tracking of every cancelled order action.
	 */
	@Override
	protected void  handleCampaignsDuringCancellations(){
		try {
			// A null list means there is nothing to update. The first SQLException ends the loop,
			// so later actions are skipped, and it is recorded as message 3009 instead of being
			// thrown.
			List cancelledOrderActions = this.getCancelledOAs();
			if(cancelledOrderActions != null){
				Iterator it = cancelledOrderActions.iterator();
				while(it.hasNext()){
					OmOrderAction cancelledOa = (OmOrderAction)it.next();
					JdbcBridgeImpl.updateCampaignTrackingOA(cancelledOa.getOrderUnitIdVal(), null, null, null, true);
				}
			}
		} catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}	
	}
}
