/*
 * Cancels other active orders on the same customer and installation address before a port-out
 * order action's synchronized step may finish. run checks the order action, then either completes
 * at once or takes a customer write lock and hands off to handleAutoCancelOnPendingOrders, which
 * proceeds even when the lock cannot be obtained. Active orders read through JDBC are split into
 * cancellable and non-cancellable lists. The cancellable ones are cancelled one at a time. On the
 * first failure, or when non-cancellable orders remain, this step's instance id is stored in the
 * blocking order's TRIGGER_AUTO_CANCEL dynamic attribute and the activity is put in a semi-final
 * state; otherwise every synchronized order action is marked successful and the activity
 * completes.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.phd.infra.UtilsPHD;

import com.mellano.cih.services.order.lib.CancelOrderOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract subclass of Sync; the static run entry point hands a step instance to ActivityManager,
 * which calls back into the instance run method.
 */
public abstract class AutoCancelPendingOrdersActivity extends Sync
{

	private static final Log LOG = LogManagerFactory.get().find(AutoCancelPendingOrdersActivity.class);
	/**
	 * Looks up a persisted instance of this class by primary key through the data manager and
	 * returns it cast to IlEntity.
	 */
	public static IlEntity find( String pk )
	{
		return((IlEntity) DataManagerFactory.get().findByPrimaryKey( AutoCancelPendingOrdersActivity.class, pk));
	}

	/**
	 * Creates a new persisted instance under the given key; a DataManagerException from the data
	 * manager propagates to the caller.
	 */
	public static IlEntity create( String pk ) throws DataManagerException
	{
		return((IlEntity) DataManagerFactory.get().create(AutoCancelPendingOrdersActivity.class, pk));
	}

	public static void run( StepInst step )
	{
		ActivityManager.getInstance().runActivity( step );
	}

	/**
	 * Reports its outcome through the two holders as well as the returned ErrorCode. A missing
	 * order action or product relation sets Failure and writes a resend message to the activity's
	 * failure record; non-port-out order actions complete without any cancellation.
	 */
	@Override
	public  ErrorCode run( BooleanHolder oCompleteActivity,ActivityCompletionStatusHolder oCompletionStatus )
	{

		OmOrderActionImpl orderAction =  (OmOrderActionImpl) getOrderAction();
		// The product relation is required because handleAutoCancelOnPendingOrders reads the
		// installation address from it.
		if (orderAction == null || orderAction.getAPITEM_RELVal() == null) {
			/**
			 * No order action or no product ad relation for order action.
			 */
			String msgTxt =
					"AutoCancelPendingOrdersActivity::run - OrderAction or getAPITEM_RELVal is NULL, so activity will not be completed. Please resend.";
					LOG.error(msgTxt);
			logMessageToDB(msgTxt);
			return markActivityAsFailed(oCompleteActivity,oCompletionStatus);
		}


		ErrorCode errorCode;
		if(ActivityServicesImpl.isPortOut(orderAction)){
			errorCode = performAutoCancelOnPendingOrdersWithCustomerLock(orderAction,oCompleteActivity, oCompletionStatus);
		}else{
			errorCode = markActivityAsComplete(oCompleteActivity, oCompletionStatus);			
		}

		return errorCode;
	}

	/**
	 * The lock object is keyed by customer id, so concurrent activities for one customer serialise
	 * on it for up to the timeout configured in ABPServices.
	 */
	private ErrorCode performAutoCancelOnPendingOrdersWithCustomerLock(OmOrderActionImpl orderAction,BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode errorCode = ErrorCode.successCN;

		ABPCustomerLock customerLock =
				(ABPCustomerLock) Factory.GetOrCreateMem(ABPCustomerLock.class,
						orderAction.getCustomerIdVal());
		LockManager lm = LockManagerFactory.get();
		EpiSessionContext session = EpiSessionContext.getCurrentSession();
		// Set only after lock returns, so the finally block never releases a lock this call did
		// not acquire.
		boolean customerLockHasBeenLocked = false;

		try {

			LOG.info("AutoCancelPendingOrdersActivity::performAutoCancelOnPendingOrdersWithCustomerLock - "+ orderAction.getOrderUnitIdVal()+ " has been trying to Lock using CustomerID: " + orderAction.getCustomerIdVal());

			lm.lock(session, customerLock, LockType.writeCN, ABPServices.getcustomerLockTimeOutMilliSecs());
			customerLockHasBeenLocked = true;

			LOG.info("AutoCancelPendingOrdersActivity::performAutoCancelOnPendingOrdersWithCustomerLock - "+ orderAction.getOrderUnitIdVal()+ " has locked Customer having ID: " + orderAction.getCustomerIdVal());			

			errorCode = handleAutoCancelOnPendingOrders(orderAction,
					oCompleteActivity, oCompletionStatus);

		} catch (LockException e) {
			// Proceed without the customer lock when it cannot be obtained
			errorCode = handleAutoCancelOnPendingOrders(orderAction,
					oCompleteActivity, oCompletionStatus);
			// When lock throws, the flag is still false, so the finally block releases nothing and
			// the cancellation has run without the lock.
			return errorCode;
		} finally {
			if (customerLockHasBeenLocked) {
				// Unlock happens only while this session still owns the write lock.
				if (lm.isOwner(session, customerLock, LockType.writeCN)) {
					lm.unlock(session, customerLock, LockType.writeCN);
					customerLockHasBeenLocked = false;
				}
			}
		}
		return errorCode;
	}

	/**
	 * The holders are set only on the completion path; when the activity goes semi-final, the
	 * return value comes from markSemiFinal and the holders stay untouched.
	 */
	private ErrorCode handleAutoCancelOnPendingOrders(OmOrderActionImpl orderAction,BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		String customerId = orderAction.getCustomerIdVal();
		String installAddrId = orderAction.getAPITEM_RELVal().getInstallationAddressIdVal();
		String customerIdAndInstallAddrIdPrintDetails = "Customer: "+customerId+" with installAddrId: "+installAddrId;

		LOG.info("AutoCancelPendingOrdersActivity::handleAutoCancelOnPendingOrders - Retrieving all active orders for "+customerIdAndInstallAddrIdPrintDetails);

		// The same order id can appear in several rows; categorizeActiveOrdersToRespectiveList
		// keeps the first row for each order.
		List<ProductDetailsForAutoCancel> productDetailsForActiveOrdersList =
				JdbcBridgeImpl.retrieveProductDetailsForActiveOrdersOnSameCustomerAndInstallAddr(customerId,installAddrId);

		if(!productDetailsForActiveOrdersList.isEmpty()){

			List<ProductDetailsForAutoCancel> activeOrdersWhichCanBeCancelled = new ArrayList<ProductDetailsForAutoCancel>();
			List<ProductDetailsForAutoCancel> activeOrdersWhichCannotBeCancelled = new ArrayList<ProductDetailsForAutoCancel>();

			// The current order's unit id is passed so that the order owning this activity is
			// never cancelled.
			categorizeActiveOrdersToRespectiveList(productDetailsForActiveOrdersList,
					activeOrdersWhichCanBeCancelled,activeOrdersWhichCannotBeCancelled,orderAction.getorder().getOrderUnitIdVal());

			// A failed cancellation stops all further work, and the non-cancellable list is not
			// looked at in that case.
			if(ErrorCode.successCN != handleAutoCancelOnPendingOrdersWhichCanBeCancelled(
							activeOrdersWhichCanBeCancelled, customerIdAndInstallAddrIdPrintDetails,orderAction.getOrderUnitIdVal())) {
				return markActivityToSemiFinalState();
			}

			// Even after every cancellable order is cancelled, one remaining non-cancellable order
			// keeps this activity semi-final.
			if(!activeOrdersWhichCannotBeCancelled.isEmpty()){
				handleAutoCancelOnPendingOrdersWhichCannotBeCancelled(
							activeOrdersWhichCannotBeCancelled, customerIdAndInstallAddrIdPrintDetails,orderAction.getOrderUnitIdVal());
				return markActivityToSemiFinalState();
			} else {
				LOG.info("AutoCancelPendingOrdersActivity::handleAutoCancelOnPendingOrders - No active orders after PONR(which cannot be cancelled) found for "+customerIdAndInstallAddrIdPrintDetails);
			}
		} else {
			LOG.info("AutoCancelPendingOrdersActivity::handleAutoCancelOnPendingOrders - No active orders found for "+customerIdAndInstallAddrIdPrintDetails);
		}
		// Reached when no active orders were found or all of them were cancelled.
		return markActivityAsComplete(oCompleteActivity, oCompletionStatus);
	}





	/**
	 * Several pending orders which cannot be cancelled may be found,
	 * but only the first order id is updated with the dynamic attribute,
	 * irrespective of the others.
	 *
	 * @param activeOrdersWhichCannotBeCancelled
	 * @param customerIdAndInstallAddrIdPrintDetails
	 * @param currentOAId
	 */
	private void handleAutoCancelOnPendingOrdersWhichCannotBeCancelled(List<ProductDetailsForAutoCancel> activeOrdersWhichCannotBeCancelled,
			String customerIdAndInstallAddrIdPrintDetails,String currentOAId) {
		/**
		 *Always Choosing First Order-ID after PONR in List.
		 */
		String orderID = activeOrdersWhichCannotBeCancelled.get(0).getOrderID();
		LOG.info("AutoCancelPendingOrdersActivity::handleAutoCancelOnPendingOrdersWhichCannotBeCancelled - Handling dynamic attr updation on pending orderID: "+
				orderID+" dependent for "+customerIdAndInstallAddrIdPrintDetails);
		// An empty builder is passed because no earlier error text exists for this order.
		updateTriggerAutoCancelDynamicAttribute(orderID,currentOAId,  new StringBuilder());

	}
	/**
	 * Cancels in list order and stops at the first failure; orders cancelled before it stay
	 * cancelled. For [A, B, C] where B fails, A is cancelled, B receives this step's id in its
	 * attribute, and C is left alone. An empty list returns success.
	 */
	private ErrorCode handleAutoCancelOnPendingOrdersWhichCanBeCancelled(List<ProductDetailsForAutoCancel> activeOrdersWhichCanBeCancelled,
			String customerIdAndInstallAddrIdPrintDetails,String currentOAId) {
		ErrorCode errorCode = ErrorCode.successCN;

		if(!activeOrdersWhichCanBeCancelled.isEmpty()){
			for (ProductDetailsForAutoCancel productDetails : activeOrdersWhichCanBeCancelled) {

				String orderID = productDetails.getOrderID();

				StringBuilder errorMsg = new StringBuilder();

				// errorMsg collects the failure text so it can be added to the failure record if
				// the attribute update also fails.
				errorCode = runCancelOrder(orderID,errorMsg);
				if(ErrorCode.successCN != errorCode){
					LOG.error("AutoCancelPendingOrdersActivity::isAutoCancelOnPendingOrdersBeforePONRSuccess - Failed to auto cancel dependent pending order: "+orderID+
							" From current OA: "+currentOAId);
					updateTriggerAutoCancelDynamicAttribute(orderID,currentOAId,  errorMsg);
					return errorCode;
				}
				LOG.info("AutoCancelPendingOrdersActivity::isAutoCancelOnPendingOrdersBeforePONRSuccess - Sucessfully cancelled pending order: "+orderID);
			}
		}else{
			LOG.info("AutoCancelPendingOrdersActivity::isAutoCancelOnPendingOrdersBeforePONRSuccess - No active orders before PONR found for "+customerIdAndInstallAddrIdPrintDetails);
		}
		return errorCode;
	}
	/**
	 * A failed update writes a record that starts with the resend request, followed by the failure
	 * text and any text already in errorMsg. A successful update is logged at error level.
	 */
	private void updateTriggerAutoCancelDynamicAttribute(String orderID,String currentOAId,  StringBuilder errorMsg) {

		if (ErrorCode.successCN != updateTriggerAutoCancelDynamicAttributeInDB(orderID, currentOAId, errorMsg)) {

			StringBuilder sb = new StringBuilder();
			String msgTxt = " AutoCancelPendingOrdersActivity::updateTriggerAutoCancelDynamicAttribute() - " + "Failed to update TRIGGER_AUTO_CANCEL dynamic attribute on dependent pending order: " +
					orderID + " From current OA: " + currentOAId;
			LOG.error(msgTxt);
			sb.append("Please re-send activity.");
			sb.append(msgTxt);
			sb.append(errorMsg.toString());


			logMessageToDB(sb.toString());
		} else {
			LOG.error("AutoCancelPendingOrdersActivity::updateTriggerAutoCancelDynamicAttribute() - Sucessfully updated TRIGGER_AUTO_CANCEL dynamic attribute on dependent pending order: "+
					orderID+" From current OA: "+currentOAId);
			LOG.error("Activity will wait in SF state until order: "+orderID+ " is completed. "
					+ "The activity will automatically resume after the order is completed.");
		}

	}
	/**
	 * This method updates "TRIGGER_AUTO_CANCEL" dynamic attribute with
	 * current activity step_instance_id.
	 *
	 * If already there is any dependent steps registered under the same attribute,
	 * the current step instance id will be appended by ";" seperator.
	 * @param orderID
	 * @param currentOAId
	 * @param errorMsg
	 * @return
	 */
	private ErrorCode updateTriggerAutoCancelDynamicAttributeInDB(String orderID,String currentOAId,  StringBuilder errorMsg){
		ErrorCode errorCode = ErrorCode.successCN;
		// This step instance id is the value stored on the dependent order.
		String stepInstanceID = getStepInstanceIdVal();
		LOG.info("AutoCancelPendingOrdersActivity::updateTriggerAutoCancelDynamicAttributeInDB() - Updating current activity stepInstanceID: "+stepInstanceID+
				" onto dependent pending order: "+orderID+" From current OA: "+currentOAId);

		// When the transaction cannot start, the method returns before the try block, so
		// endTransaction is not called.
		if (ErrorCode.successCN != IlSession.startTransaction()) {
			String msgTxt = "AutoCancelPendingOrdersActivity::updateTriggerAutoCancelDynamicAttributeInDB() - Unable to start transaction of updating dynamic attr on orderID: "+orderID;
			LOG.error(msgTxt);
			errorMsg.append(msgTxt);
			return ErrorCode.errorCN;
		}
		// Stays true when the order cannot be fetched, so that path still ends the transaction
		// with a commit; only an exception turns it to false.
		boolean commit = true;
		try {
			OmOrderHolder orderHolder = new OmOrderHolder();
			// The instanceof test also rejects a null value in the holder.
			if(OmOrder.getOrderByUnitId(orderID, true, orderHolder) == ErrorCode.successCN && orderHolder.value instanceof OmOrderImpl){
				OmOrderImpl omOrderImpl = (OmOrderImpl) orderHolder.value;
				if(omOrderImpl.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CANCEL)!=null) {
					String previousStepInstanceIDs = omOrderImpl.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CANCEL).getDynAtrValAsString();
					// Existing ids are kept and the new one is appended, for example "111" with
					// step "222" becomes "111;222".
					omOrderImpl.updateDynamicAttributeInDB(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CANCEL, previousStepInstanceIDs+";"+stepInstanceID);
				}else {
					omOrderImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CANCEL, stepInstanceID);
				}
			}else {
				String msgTxt = "AutoCancelPendingOrdersActivity::updateTriggerAutoCancelDynamicAttributeInDB() - Unable to fetch dependent pending orderID: "+orderID;
				LOG.error(msgTxt);
				errorMsg.append(msgTxt);
				errorCode = ErrorCode.errorCN;
			}
		}  catch (Exception e) {
			// The cause's message is preferred because it is usually more specific than the
			// wrapper's.
			String errMsg = null;
			if (e.getCause() == null) {
				errMsg = e.getMessage();
			} else {
				errMsg = e.getCause().getMessage();
			}
			String msgTxt = "AutoCancelPendingOrdersActivity::updateTriggerAutoCancelDynamicAttributeInDB() - Exception caught during updating dynamic attr on orderID: "+
					orderID+" with Exception: "+errMsg;
			LOG.error(msgTxt);
			errorMsg.append(msgTxt);

			IlMessage msg = new IlMessage( 3009, e, true );
			IlSession.getSession().getMessageStack().push( msg );
			errorCode = ErrorCode.errorCN;
			commit = false;

		} finally {
			// A failure to end the transaction overrides a successful update, so the caller sees
			// errorCN even though the attribute change may have been made.
			if (ErrorCode.successCN != IlSession.endTransaction(commit)) {
				errorCode = ErrorCode.errorCN;
				String msgTxt = "AutoCancelPendingOrdersActivity::updateTriggerAutoCancelDynamicAttributeInDB() - Unable to commit transaction of updating dynamic attr on orderID: "+orderID;
				LOG.error(msgTxt);
				errorMsg.append(msgTxt);
			}
		}
		return errorCode;
	}

	/**
	 * Asks UtilsPHD to cancel the order with reason code "CREQ". Success means the output holds at
	 * least one order with a non-null id, and that first id is logged as the result. An empty
	 * output or any exception yields errorCN with the reason appended to errorMsg.
	 */
	private ErrorCode runCancelOrder(String orderID,StringBuilder errorMsg) {

		ErrorCode errorCode = ErrorCode.successCN;
		CancelOrderOutput cancelOrderOutput = new CancelOrderOutput();
		try {
			UtilsPHD.getInstance().runAutomaticCancelOrder(orderID, "CREQ", "AutoCancelOrder from AutoCancelPendingOrdersActivity", cancelOrderOutput);

			if (!UtilsImpl.isNullOrEmpty(cancelOrderOutput.getOrders())
					&& cancelOrderOutput.getOrders(0).getOrderID() != null) {

				LOG.info("AutoCancelPendingOrdersActivity::runCancelOrder - Automatic Cancel Order: "+cancelOrderOutput.getOrders(0).getOrderID()+" For orderID: "+orderID);
			}
			else {

				String msgTxt = "AutoCancelPendingOrdersActivity::runCancelOrder - Error occured during Automatic Cancellation of Order: "+orderID;
				LOG.error(msgTxt);
				errorMsg.append(msgTxt);
				errorCode = ErrorCode.errorCN;
			}
		}catch (Exception e) {

			// Uses the same cause-first message choice as the attribute update.
			String errMsg = null;
			if (e.getCause() == null) {
				errMsg = e.getMessage();
			} else {
				errMsg = e.getCause().getMessage();
			}
			String msgTxt = "AutoCancelPendingOrdersActivity::runCancelOrder - Exception caught during Automatic Cancellation of Order: "+orderID+" with Exception: "+errMsg;
			LOG.error(msgTxt);
			errorMsg.append(msgTxt);
			errorCode = ErrorCode.errorCN;
		}

		return errorCode;
	}


	/**
	 * Checks each row in this order: the current order is skipped, rows with reason CEAUTO are
	 * skipped, and ids seen before are skipped. Any other row decides its order's list:
	 * cancellable when the parent relation is not "CA" and isEligibleToCancelOrder agrees,
	 * otherwise non-cancellable. The first qualifying row for an order fixes its list, even if
	 * later rows carry a different relation.
	 */
	private void categorizeActiveOrdersToRespectiveList(List<ProductDetailsForAutoCancel> productDetailsForActiveOrdersList,
			List<ProductDetailsForAutoCancel> activeOrdersBeforePONR, List<ProductDetailsForAutoCancel> activeOrdersWhichCannotBeCancelled, String currentOrderIdInContext) {
		StringBuilder sb = new StringBuilder();
		List<String> ordersAlreadyCategorized = new ArrayList<String>();
		for (ProductDetailsForAutoCancel productDetails : productDetailsForActiveOrdersList) {
			String orderID = productDetails.getOrderID();

			// The builder is reused across rows and cleared so that each log line covers one row
			// only.
			sb.setLength(0);
			sb.append("AutoCancelPendingOrdersActivity::categorizeActiveOrdersToRespectiveList - product: ").append(productDetails.toString()).append(" - with orderID: ");

			if(currentOrderIdInContext.equals(orderID)){
				sb.append(" Rejected as this orderAction is in cuurent context order only.");
			}else if("CEAUTO".equals(productDetails.getReasonID())){
				sb.append(" Rejected as reasonCode is CEAUTO.");
			}else if(ordersAlreadyCategorized.contains(orderID)){
				sb.append(orderID ).append(" was already included in its respective List");

			}else{
				// The id is recorded before eligibility is checked, so later rows for the same
				// order are skipped whichever list it went to.
				ordersAlreadyCategorized.add(orderID);
				// Because the && short-circuits, a "CA" row never triggers the order fetch inside
				// isEligibleToCancelOrder.
				if(!"CA".equals(productDetails.getParentRelation()) && isEligibleToCancelOrder(orderID)){
					activeOrdersBeforePONR.add(productDetails);
					sb.append(orderID ).append(" included in Orders Which can be Cancelled List");
				}else{
					activeOrdersWhichCannotBeCancelled.add(productDetails);
					sb.append(orderID ).append(" included in Orders Which cannot be Cancelled List");
				}
			}
			LOG.info(sb.toString());
		}

	}

	/**
	 * Returns true whenever partial cancellation of order actions is disabled. When it is enabled,
	 * it returns false if the order cannot be fetched or any order action has status NO or TC or
	 * cancel-allowed value NA. An order with no order actions counts as eligible.
	 */
	private boolean isEligibleToCancelOrder(String orderID) {

		if(UtilsImpl.getInstance().checkIfPartialCancellationOfOAsFunctionalityisEnabled()){
			OmOrderHolder orderHolder = new OmOrderHolder();
			if(OmOrder.getOrderByUnitId(orderID, true, orderHolder) != ErrorCode.successCN){
				LOG.error("AutoCancelPendingOrdersActivity::isEligibleToCancelOrder - Unable to fetch OmOrder Object for Order: "+orderID);
				return false;
			}
			List<OmOrderActionImpl> orderActions = orderHolder.value.getOMORDER_ACTION_CHILDs();
			for (OmOrderActionImpl orderAction : orderActions) {
				if(orderAction.getOrderActionStatusVal() != OrderActionStatusTP.NO && orderAction.getOrderActionStatusVal()!=OrderActionStatusTP.TC && orderAction.getCancelAllowedVal()!=CancelAllowedTP.NA){
					/**
					 * This order action is neither in NO nor TC status and allows cancellation
					 */
				}else{
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Returns success without touching the completion holders; only a failure to mark semi-final
	 * yields errorCN.
	 */
	private ErrorCode markActivityToSemiFinalState() {
		if(markAsSemiFinal()!=ErrorCode.successCN){
			LOG.error("NotifyESB::markActivityToSemiFinalState - Unable to mark NotifyESB activity to SF state.");			
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * If completeActivityAndOAs fails, the holders are set to Failure instead of Success.
	 */
	private ErrorCode markActivityAsComplete(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode errorCode = completeActivityAndOAs();
		if(errorCode != ErrorCode.successCN){
			return markActivityAsFailed(oCompleteActivity,oCompletionStatus);
		}
		oCompleteActivity.value = true;
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return errorCode;
	}
	/**
	 * Sets the holders to not-complete with Failure and always returns errorCN.
	 */
	private ErrorCode markActivityAsFailed(BooleanHolder oCompleteActivity,ActivityCompletionStatusHolder oCompletionStatus) {
		oCompleteActivity.value = false;
		oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
		return ErrorCode.errorCN;
	}

	/********
	 * Complete This OA by calling complete method on each synchronized OA
	 */
	protected ErrorCode completeActivityAndOAs(){
		ErrorCode errorCode = ErrorCode.successCN;
		try {
			List<OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
			for (OmOrderActionImpl oa : mSyncOaList) {

				errorCode = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(),ActivityCompletionStatusTP.Success);
				if(errorCode != ErrorCode.successCN){
					return errorCode;
				}
			}
			setActivityCompletionStatus(ActivityCompletionStatusTP.Success, (OmsBpaStepInst) getStepInstance(true));
			errorCode = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
			if(errorCode != ErrorCode.successCN){
				return errorCode;
			}
		} catch (Exception e) {
			String errorMsg = "AutoCancelPendingOrdersActivity::completeActivityAndOAs - Exception: "+e.getMessage();
			LOG.error(errorMsg);
			logMessageToDB(errorMsg);
			IlMessage msg = new IlMessage(1000394, "AutoCancelPendingOrdersActivity::completeActivityAndOAs Failed.",e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return errorCode;
	}
	/**
	 * Messages over 2000 characters are cut, so a 2500-character message keeps its first 2000
	 * characters.
	 */
	private void logMessageToDB(String msgTxt) {
		if(msgTxt.length()>2000) {
			createActivityFailedException(msgTxt.substring(0,2000));
		}else {
			createActivityFailedException(msgTxt);
		}
	}

	/**
	 * A waiting status from the base class is reported as in process; every other status passes
	 * through unchanged.
	 */
	@Override
	public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(
			ActivityCompletionStatusHolder oActivityCompletionStatus) {
		SyncStepStatusTP.SyncStepStatus stepStatus = super.getActivityProcessingMode(oActivityCompletionStatus);
		if (stepStatus == SyncStep.waitingCN)
		{
			stepStatus = SyncStep.inProcessCN;
		}
		return stepStatus;
	}

	/**
	 * Uses the unit id of the order action's order as the criteria, so order actions of one order
	 * yield the same value. It returns null when the id is null or any exception is thrown,
	 * including a null order.
	 */
	@Override
	public String calculateCriteria(OmOrderAction iOrderAction) {
		try {
			String criteria = null;
			String orderId = null;

			orderId = iOrderAction.getOrderVal(false).getOrderUnitIdVal();
			if (orderId == null) {
				return null;
			}

			criteria = Utils.strCast(orderId);
			return criteria;
		} catch (Exception e) {

			LOG.error("AutoCancelPendingOrdersActivity::calculateCriteria - Exception: " + e.getMessage());
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}


}
