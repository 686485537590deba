/*
 * Handles equipment-charge refunds at AR when an order is cancelled. It runs only if the order's
 * immediate-charges attribute is true, and it works on the parent order action of this activity's
 * order action. run() gathers three inputs for the AR call: the parent order action id, an
 * auto-refund flag from getIsAutoRefundFromDB(), and a financial account id resolved by getFAID()
 * through a chain of fallbacks. A successful call completes the activity, whether or not the
 * refund was actually done. A failed call goes to the named retry policy.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.nform.NegotiateFulfillmentOptionsAndReturnMethodsActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.ArInterfacePHDImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.List;

/**
 * Refunds the equipment charges of the parent order action at AR, when immediate
 * charges were created for the order.
 * 
 * Success - If the refund call succeeds, or no immediate charges were created.
 * Error - If there is no order action for this activity.
 * Otherwise the retry policy is applied.
*/
public abstract class HandleCancelAR extends AutomaticActivity {

	
	private static final Log log = LogManagerFactory.get().find(HandleCancelAR.class);
	/**
	 * Name of the configuration item read for non-wireless order actions in
	 * getIsAutoRefundFromDB().
	 */
	private static final String IsAutoRefundNeeded = "IsAutoRefundNeeded";
	public static final String atch$HandleCancelAR$PrimaryKey = "ObjName";
	List<OmOrderActionImpl> mSyncOaList;

	/**
	 * Performs no loading and leaves ioIsToPromptForm untouched.
	 */
	public ErrorCode load(
		mellano.epi.util.params.BooleanHolder ioIsToPromptForm) {
		{
			return ErrorCode.successCN;
		}
	}

	/**
	 * Looks up a persisted instance by primary key through the data manager, keyed on this class.
	 */
	public static IlEntity find(
		java.lang.String pk) {
		return (IlEntity) DataManagerFactory
			.get().findByPrimaryKey
			(HandleCancelAR.class, pk);

	}

	public static IlEntity create(java.lang.String pk)
		throws DataManagerException {
		return (IlEntity) DataManagerFactory.get()
			.create(HandleCancelAR.class, pk);

	}

	/**
	 * Delegates execution of the workflow step to the activity manager.
	 */
	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	/**
	 * Retry policy name passed to ActivityServices whenever the AR refund call returns a
	 * non-success code.
	 */
	protected static final String retryPolicyCN = "HandleCancelAR"; ;


	 
	 

	protected ErrorCode 
		handleRetryPolicy(ExecutionMode executionMode) {
		return ActivityServices.getInstance().handleRetryPolicy(this, retryPolicyCN);
	}
	

	public ErrorCode run(
		 mellano.epi.util.params.BooleanHolder oCompleteActivity,
		 mellano.oms.infra.domains.ActivityCompletionStatusHolder oCompletionStatus) {
		
		ErrorCode statusCode = ErrorCode.successCN;
		BooleanHolder isRefundDone = new BooleanHolder();
		StringHolder errorString = new StringHolder();
		OmOrderActionImpl orderAction = null;
		String parentOrderActionID = null;
		log.debug("Entered HandleCancelAR load session user id:"+IlSession.getSession().getUserId()+"" +"session Ref counter"+IlSession.getSession().getRefCounterVal());
		// An order action that is missing or of another type returns errorCN without setting
		// either output holder.
		if(getOrderAction() != null && getOrderAction() instanceof OmOrderActionImpl){
			orderAction = (OmOrderActionImpl) getOrderAction();
			parentOrderActionID = orderAction.getparentOrderUnitId();
			// When the order has no immediate charges there is nothing to refund, so the activity
			// completes as Success without calling AR.
			if(!isHandlARCalledForParentOrder()){
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				oCompleteActivity.value = true;				
				return ErrorCode.successCN;
			}
			// isRefundDone and errorString are outputs filled by the AR call and are read only
			// when it returns successCN.
			statusCode = ArInterfacePHDImpl.getArInstancePHDImpl().refundEquipmentCharges(parentOrderActionID,getIsAutoRefundFromDB(),getFAID(),isRefundDone,errorString);
			if(statusCode == ErrorCode.successCN){
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;
				oCompleteActivity.value = true;
				// A successful call with no refund done still completes the activity as Success;
				// the outcome only changes what is logged.
				if(isRefundDone.value){
					log.info("Refund of Equipment charges for Order action "+ parentOrderActionID +"is successful"); 
				}
				else{
					log.info("Exception while refunding Equipment charges:");
					if(log.canLogError()){
						log.error(errorString.value);
					}	
				}
			}else{
				// The retry policy's result is returned directly, and neither completion holder is
				// set here.
				return handleRetryPolicy(getActivityExecutionModeVal());
			}
			
		}
		else {
			return ErrorCode.errorCN;
		}
		return statusCode;
	}
	
	/**
	 * for IsAutoRefundNeeded IF Wireless Order,return Y. For Non wireless goes to config_items.
	 * @return	char
	 */
	private char getIsAutoRefundFromDB(){
		String isAutoRefundNeeded;
		
		// Wireless
		if( (((OmOrderActionImpl)getOrderAction()).isWireless()) ){
			return 'Y';
		}
		
		isAutoRefundNeeded = ConfigItemServices.getConfigValueByName(IsAutoRefundNeeded);
       	// Only a missing value or exactly "N" gives 'N'; any other text, for example "n" or "Y",
       	// gives 'Y'.
       	return ((null == isAutoRefundNeeded) || "N".equals(isAutoRefundNeeded))?'N':'Y' ;
	}

	/**
	 * @return FAID
	 */
	public Long getFAID(){
		Long accountID = null;
		MlCustomerPHDImpl customer = null;
		// Resolution order: the prepaid-anonymous default, then the order action attribute, then
		// the order attribute, then the customer's account.
		OmOrder order = getOrderAction().getorder();
		customer = (MlCustomerPHDImpl) 
							MlCustomer.GetCustomerByCustomerId(order.getCustomerIdVal());
		
		// for prepaid anonymous customers use -1 as FAID.
		if(null != customer && customer.isPrepaidAnonymousVal() ){
			accountID = -1L;
		}
		DynOrderingAtr immAccountIdDynAtr = null;
		immAccountIdDynAtr = ((OmOrderActionImpl)getOrderAction()).
										getDynAtrByName(OmDYNAtrNameImplTP.IS_IMM_ACCOUNT_ID);
		if(null != immAccountIdDynAtr){
			accountID = immAccountIdDynAtr.getDynAtrValAsLong();
		}
		
		// if IMM account ID is NULL ,then accounID is not populated from OA.
		if( null==accountID || accountID.equals(-9223372036854775807L)){
			immAccountIdDynAtr = 
				((OmOrderImpl)order).getDynAtrByName(OmDYNAtrNameImplTP.IS_IMM_ACCOUNT_ID);
			if(null != immAccountIdDynAtr){
				accountID = immAccountIdDynAtr.getDynAtrValAsLong();
			}
		}
		
		// if IMM account ID is Null then get the Account ID from customer.
		if( null==accountID || accountID.equals(-9223372036854775807L)){
			
			accountID = 
				ActivityServicesImpl.getInst().getAccountIDOfCustomer(order.getCustomerIdVal());
		}
		
		return accountID;
	}
	
	/**
	 * Method to check whether HandleCancelAR is called for the parent order/not.
	 * @return boolean true/false.
	 */
	private boolean isHandlARCalledForParentOrder(){
		
		OmOrderHolder orderH = new OmOrderHolder();
	    OmOrder order = null;
	 	// If the order cannot be fetched, order stays null, fails the instanceof test, and the
	 	// method returns false.
	 	if(getOrder(orderH) == ErrorCode.successCN){
			order = orderH.value;
		}
		if( order instanceof OmOrderImpl ){
			DynOrderingAtr isImmChargesCreatedAtr = 
				( (OmOrderImpl)order).getDynAtrByName(OmDYNAtrNameTP.IsImmChargesCreated);
			// A missing immediate-charges attribute counts as false, so the refund is skipped.
			if( null==isImmChargesCreatedAtr ){
				return false;
			}else{
				return isImmChargesCreatedAtr.getDynAtrValAsBoolean().booleanValue();
			}
		}
		return false;
	}
	
}
