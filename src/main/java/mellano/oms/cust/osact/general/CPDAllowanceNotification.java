/*
 * Workflow activity that buys the allowance named on a discount order action. run reads the
 * allowance ID from the order action, fetches the matching allowance from CRM through
 * CrmInterfaceImpl, then submits it in a PurchaseAllowance request through ExternalInterface. Each
 * step must succeed before the next starts. The first failure is logged and ends the activity
 * through markActivityFailed, while a complete chain ends through markActivitySuccess. The
 * retrieved allowance passes from the first call to the second through a one-element array.
 * calculateCriteria extends the inherited criteria with the order action ID.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.cust.aif.consumer.Allowance;
import mellano.oms.cust.aif.consumer.GetAllowanceListRequest;
import mellano.oms.cust.aif.consumer.GetAllowanceListResponse;
import mellano.oms.cust.aif.consumer.PurchaseAllowanceRequest;
import mellano.oms.cust.aif.consumer.PurchaseAllowanceResponse;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;

/**
 * Purpose: To Notify CPD-IncAlw Order is allowance purchased.
 */

public abstract class CPDAllowanceNotification extends Sync {

	public static final String atch$CPDAllowanceNotification$PrimaryKey = "ObjName";
	private static final Log LOG = LogManagerFactory.get().find(
			CPDAllowanceNotification.class);
	
	/**
	 * This channel value is sent both as the sales channel of GetAllowanceList and as the channel
	 * of PurchaseAllowance, so the two calls stay aligned.
	 */
	private static final String SALES_CHANNEL_FOR_CPD_ALLOWANCE_ACTIVITY = "CPD";

	/**
	 * Persistent instance lookup and creation go through the data manager, keyed by this class and
	 * the given primary key.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				CPDAllowanceNotification.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				CPDAllowanceNotification.class, pk);
	}

	/**
	 * Static entry that hands the workflow step to ActivityManager to run.
	 */
	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	/*
	 * 1. Invoke CRM GetAllowanceList with AllowanceId as field.
	 * 2. Invoke ESB PurchaseAllowance with response of above processed.
	 * 3. Mark CPDAllowanceNotification activity as Success.
	 */
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {

		// The order action must be an OmOrderActionImpl or the cast throws; a null ID stops the
		// activity before any remote call.
		String allowanceId = UtilsImpl.getAllowanceIdFromCPDBillingOfferOfNotifyDiscountOA((OmOrderActionImpl)getOrderAction());		
		if (allowanceId == null) {
			LOG.error("CPDAllowanceNotification::run - Allowance ID was not found.");
			return markActivityFailed(oCompleteActivity, oCompletionStatus);
		}

		// One-element array used as an out parameter. invokeGetAllowanceListForCPD fills slot 0
		// only when it returns success, so the purchase step below only runs with slot 0 filled.
		Allowance[] allowanceHolder = new Allowance[1];
		ErrorCode errorCode = invokeGetAllowanceListForCPD(allowanceId, allowanceHolder);

		if (errorCode != ErrorCode.successCN) {
			LOG.error("CPDAllowanceNotification::run - CRM API GetAllowanceList failed.");
			return markActivityFailed(oCompleteActivity, oCompletionStatus);
		}
		errorCode = invokePurchaseAllowanceForCPD(allowanceHolder[0]);

		if (errorCode != ErrorCode.successCN) {
			LOG.error("CPDAllowanceNotification::run - ESB API PurchaseAllowance failed.");
			return markActivityFailed(oCompleteActivity, oCompletionStatus);
		}
		return markActivitySuccess(oCompleteActivity, oCompletionStatus);
	}

	private ErrorCode invokePurchaseAllowanceForCPD(Allowance allowance) {
		// The main item may be null; service type and plan type then stay null and the additional
		// indicator becomes NA.
		ApTechImpl mainItem = (ApTechImpl) getOrderAction().getAPITEM_RELVal();
		AnyObjectHolder purchaseAllowanceResponseHolder = new AnyObjectHolder();

		// Set the PurchaseAllowance request parameters
		PurchaseAllowanceRequest purchaseAllowanceRequest = new PurchaseAllowanceRequest();
		purchaseAllowanceRequest.setAllowance(allowance);
		// Affiliate and market are fixed values, the source is the session user, and the
		// subscription is the main item's service ID.
		purchaseAllowanceRequest.setAffiliate("EXAMPLETELCO");
		purchaseAllowanceRequest.setMarket("2");
		purchaseAllowanceRequest.setSource(IlSession.getSession()
				.getUserId());
		purchaseAllowanceRequest.setChannel(SALES_CHANNEL_FOR_CPD_ALLOWANCE_ACTIVITY);
		purchaseAllowanceRequest.setSubscription(getOrderAction()
				.getAPITEM_RELVal().getServiceIdVal());
		purchaseAllowanceRequest.setServiceType(null != mainItem ? mainItem
				.getServiceTypeVal().toString() : null);
		purchaseAllowanceRequest.setPlanType(null != mainItem ? mainItem
				.getOfferAttributeValue("Plan Type") : null);
		// By default the value is set to NA
		purchaseAllowanceRequest.setAdditionalIndicator(null != mainItem ? mainItem
				.getOfferAttributeValue("Additional Indicator") : "NA");
		// An empty or null indicator from the main item is also replaced with NA, so the request
		// always carries a non-empty value.
		if(StringUtil.isEmptyOrNull(purchaseAllowanceRequest.getAdditionalIndicator())){
			purchaseAllowanceRequest.setAdditionalIndicator("NA");
		}
		
		// A missing service type or plan type is only logged; the request is still sent.
		if(StringUtil.isEmptyOrNull(purchaseAllowanceRequest.getServiceType())  
				|| StringUtil.isEmptyOrNull(purchaseAllowanceRequest.getPlanType())){
			LOG.error("CPDAllowanceNotification::invokePurchaseAllowanceForCPD - Either ServiceType / PlanType is null. ServiceType: " + purchaseAllowanceRequest.getServiceType() + " ,PlanType: " +purchaseAllowanceRequest.getPlanType() +" .For OA: "+getOrderAction().getOrderUnitIdVal());
		}

		ErrorCode errorCode = ExternalInterface.getExternalInterface()
				.PurchaseAllowance(purchaseAllowanceRequest,
						purchaseAllowanceResponseHolder);

		// Success needs both a success code and a holder value of the expected response type; a
		// null value fails the instanceof test.
		if (errorCode != ErrorCode.successCN
				|| !(purchaseAllowanceResponseHolder.value instanceof PurchaseAllowanceResponse)) {
			LOG.error("CPDAllowanceNotification::invokePurchaseAllowanceForCPD - Failed to retrieve PurchaseAllowance Response.");
			return ErrorCode.errorCN;
		}

		// Extract PurchaseAllowance response
		PurchaseAllowanceResponse purchaseAllowanceResponse = (PurchaseAllowanceResponse) purchaseAllowanceResponseHolder.value;

		// Response status 0 : success. Others: Error
		if (!"0".equals(purchaseAllowanceResponse.getStatus())) {
			LOG.error("CPDAllowanceNotification::invokePurchaseAllowanceForCPD - PurchaseAllowance Response Error: "
					+ purchaseAllowanceResponse.getErrorResponseMessage());
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	/*
	 * 1. Set the GetAllowanceList request parameters
	 * 2. Invoke CRM API
	 * 3. Extract the response
	 */
	private ErrorCode invokeGetAllowanceListForCPD(String allowanceId,Allowance[] allowanceHolder) {

		// Set the GetAllowanceList request parameters
		AnyObjectHolder getAllowanceResponseHolder = new AnyObjectHolder();		
		GetAllowanceListRequest getAllowanceRequest = new GetAllowanceListRequest();
		getAllowanceRequest.setAllowanceId(allowanceId);
		getAllowanceRequest.setSalesChannel(SALES_CHANNEL_FOR_CPD_ALLOWANCE_ACTIVITY);

		// Invoke CRM API
		ErrorCode errorCode = CrmInterfaceImpl.getCrmInstanceImpl().getAllowanceList(getAllowanceRequest,getAllowanceResponseHolder);
		
		// Extract GetAllowanceList response
		if (errorCode != ErrorCode.successCN
				|| !(getAllowanceResponseHolder.value instanceof GetAllowanceListResponse)) {
			LOG.error("CPDAllowanceNotification::invokeGetAllowanceList - Failed to retrieve AllowanceList Response.");
			return ErrorCode.errorCN;
		}

		GetAllowanceListResponse allowanceResponse = (GetAllowanceListResponse) getAllowanceResponseHolder.value;
		// Only the first allowance is used: a response with three allowances passes on element 0
		// and ignores the rest, while a null or empty list is an error.
		ArrayList<Allowance> allowanceList = allowanceResponse.getAllowanceList();

		if (allowanceList == null || allowanceList.isEmpty()) {
			LOG.error("CPDAllowanceNotification::invokeGetAllowanceList - AllowanceList Response is empty.");
			return ErrorCode.errorCN;
		}

		// By default, the balance impact list is set as empty in the Allowance object.
		Allowance allowance = allowanceList.get(0);
		// A missing balance impact list is replaced by an empty list on the same object before
		// that object is handed to the purchase request.
		if (allowance.getBalanceImpactList() == null) {
			allowance.setBalanceImpactList(new ArrayList<>());
		}
		allowanceHolder[0] = allowance;

		return ErrorCode.successCN;
	}

	/**
	 * Completes the activity as a success and returns successCN, so run can pass the code straight
	 * back.
	 */
	private ErrorCode markActivitySuccess(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		oCompleteActivity.value = true;
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return ErrorCode.successCN;
	}

	/**
	 * Leaves the activity incomplete with a Failure status and returns errorCN, the code run
	 * returns on every failure path.
	 */
	private ErrorCode markActivityFailed(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {

		oCompleteActivity.value = false;
		oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
		return ErrorCode.errorCN;
	}

	/**
	 * Default method for calculating criteria.
	 * 
	 * @param orderAction
	 *            - OmOrderAction object.
	 */
	@Override
	public String calculateCriteria(OmOrderAction orderAction) {
		// The inherited criteria are kept and the order action ID is appended after a % sign, so
		// inherited ABC and order action 77 give ABC%77.
		String calculateCriteriaSuper = super.calculateCriteria(orderAction);
		String orderActionId = orderAction.getOrderUnitIdVal();

		StringBuilder sb = new StringBuilder();
		sb.append(calculateCriteriaSuper);
		sb.append("%");
		sb.append(orderActionId);

		LOG.info("CPDAllowanceNotification::calculateCriteria(OmOrderAction) - calculateCriteria value set as "
						+ sb.toString() + " for OA: "+orderActionId);
		return sb.toString();
	}
}
