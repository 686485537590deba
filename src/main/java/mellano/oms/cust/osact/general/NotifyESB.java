/*
 * Runs an activity step that sends data about its order action to an external ESB service and then
 * completes the synchronized order actions. run first checks whether an associated order named in
 * a dynamic attribute is finished. It then builds a NotifyESBRequest, calling the billing
 * interface for recurring and one-time charges so that cross-product discount amounts are filled
 * in before the external interface is invoked. The resulting NotifyESBStatusEnum decides whether
 * the activity and its order actions are completed or failed, and a flag on the order records a
 * successful run so later runs skip the call. The class also builds a criteria string, reserves
 * equipment and computes promotion end dates.
 */
package mellano.oms.cust.osact.general;

import mellano.bl3g.datatypes.AllRcOcChargesInfo;
import mellano.bl3g.datatypes.BaDetailsInfo;
import mellano.bl3g.datatypes.ChargeDetailRcOcInfo;
import mellano.bl3g.datatypes.SubscriberOfferList;
import mellano.bl3g.datatypes.SubscriberOfferListDetails;
import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.aif.consumer.CpdBoDetails;
import mellano.oms.cust.aif.consumer.CrossProductDiscount;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.NotifyESBRequest;
import mellano.oms.cust.aif.consumer.NotifyESBResponse;
import mellano.oms.cust.aif.consumer.ReserveEquipmentRequest;
import mellano.oms.cust.aif.consumer.ReserveEquipmentResponse;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.ordering.rules.DiscountRuleDescriptionData;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.ReserveEquipmentService;
import mellano.oms.cust.oshooks.BillingHooksImpl;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.infra.domains.SyncStepStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDescription;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Declared abstract, so only subclasses are instantiated; the protected methods such as
 * invokeInterface, shouldSkipInterfaceCall, handleLogMessages and completeActivityAndOAs are the
 * points a subclass can override.
 */
public abstract class NotifyESB extends Sync {

	public static final String atch$NotifyESB$PrimaryKey = "ObjName";

	private static final Log LOG = LogManagerFactory.get().find(NotifyESB.class);

	/**
	 * Outcome of one notification attempt; only ACK lets run complete the activity, while every
	 * other value gives an error code and a Failure completion status.
	 */
	public enum NotifyESBStatusEnum {
		INTF_MAP_FAIL, INTF_INVOKE_FAIL, REJECTED, ACK, INVOICING_CALL_FAIL;
	};

	/**
	 * Looks up the persisted entity of this class by primary key through the data manager.
	 */
	static public IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifyESB.class, pk);
	}

	/**
	 * Creates a new persisted entity of this class under the given primary key through the data
	 * manager.
	 */
	static public IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(NotifyESB.class, pk);
	}

	/**
	 * Delegates execution of the given step instance to the ActivityManager singleton.
	 */
	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {

		ErrorCode errorCode = ErrorCode.successCN;
		OmOrderHolder orderHolder = new OmOrderHolder();
		// The order is cast to OmOrderAffiliate because the invoked flag and the auto-cancel list
		// are read and written through that type.
		getOrder(orderHolder);
		OmOrderAffiliate currentOrder = (OmOrderAffiliate) orderHolder.value;
		OmOrderImpl notifyDiscountOrderImpl = null;
		try {
			// If the order names an associated ND order that is not yet in DO status, the step is
			// moved to a semi-final state and returns without setting the output holders.
			notifyDiscountOrderImpl = getNDOrderFromCurrentOrder();
			if (null != notifyDiscountOrderImpl) {
				if (!isOrderCompleted(notifyDiscountOrderImpl)) {
					errorCode = markActivityToSemiFinalState();
					return errorCode;
				}
			}	
		} catch (Exception e) {
			// Any exception while looking up the associated order is pushed as message 3009 and
			// reported as errorCN, again leaving the completion holders unset.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		NotifyESBStatusEnum notifyStatus;
		// The external call is made only when neither the skip rule nor the invoked flag applies;
		// either one makes the result ACK, so the activity is still completed without sending a
		// second notification.
		if (!shouldSkipInterfaceCall() && !isNotifyESBInvoked(currentOrder)) {
			notifyStatus = invokeInterface(notifyDiscountOrderImpl);
		} else {
			notifyStatus = NotifyESBStatusEnum.ACK;
		}
		errorCode = markActivityCompletionStatusBasedOnNotifyStatus(oCompleteActivity, oCompletionStatus, errorCode, notifyStatus);
		if (errorCode == ErrorCode.successCN) {
			// Because the flag is recorded before the resends, a later run skips the external call
			// even when a resend below fails.
			currentOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_NOTIFY_ESB_INVOKED, Boolean.valueOf(true));
			// The || short-circuits, so if resending the auto-cancel requests fails, the
			// auto-cease requests are not attempted at all.
			if ((ErrorCode.successCN != resendDependentAutoCancelPendingOrdersActivitiesIfAny(currentOrder))
					|| (ErrorCode.successCN != resendDependentAutoCeaseActivitiesIfAny(currentOrder))) {
				oCompleteActivity.value = false;
				oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
				errorCode = ErrorCode.errorCN;
			}
		}
		return errorCode;
	}

	/**
	 * Reads the semicolon-separated step instance IDs stored on the order under
	 * TRIGGER_AUTO_CANCEL and registers an AutoLaunch request for each, so "11;12" gives two
	 * requests. It stops at the first request that cannot be registered and returns errorCN, and
	 * requests already registered stay in place.
	 */
	private ErrorCode resendDependentAutoCancelPendingOrdersActivitiesIfAny(OmOrderAffiliate currentOrder) {
		if (null != currentOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CANCEL)) {
			String autoCancelStepInstanceIDs = currentOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CANCEL).getDynAtrValAsString();
			if (!StringUtil.isEmptyOrNull(autoCancelStepInstanceIDs)) {
				// One timestamp taken from the time manager is shared by every request in the
				// list.
				Date newTime = new Date(TimeManagerFactory.get().getCurrentTimeMillis());
				String[] autoCancelStepInstanceIDsArray = autoCancelStepInstanceIDs.split(";");
				for (String stepInstanceID : autoCancelStepInstanceIDsArray) {
					FutureRequest futureRequest = AutoLaunch.registerRequest(newTime, "TriggerAutoCeaseActivity", stepInstanceID);
					if (futureRequest == null) {
						String msg = "NotifyESB::resendDependentAutoCancelPendingOrdersActivitiesIfAny - " + "Failed to create AutoRequest for " + "triggering AutoCancelPendingOrdersActivity having StepInstanceID: "
								+ stepInstanceID + " saved on order: " + currentOrder.getOrderUnitIdVal();
						LOG.error(msg);
						createActivityFailedException(msg);
						return ErrorCode.errorCN;
					}
					LOG.info("NotifyESB::resendDependentAutoCancelPendingOrdersActivitiesIfAny - " + "Successfully created AutoRequest for " + "triggering AutoCancelPendingOrdersActivity having StepInstanceID: "
							+ stepInstanceID + " saved on order: " + currentOrder.getOrderUnitIdVal());

				}
			}
		}
		return ErrorCode.successCN;
	}

	/**
	 * Follows the same pattern as the auto-cancel resend, but per child order action: each one may
	 * hold its own TRIGGER_AUTO_CEASE list, and blank entries between separators are skipped.
	 */
	private ErrorCode resendDependentAutoCeaseActivitiesIfAny(OmOrderAffiliate currentOrder) {
		for (Object orderAction : currentOrder.getOMORDER_ACTION_CHILDs()) {
			OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) orderAction;
			String autoCeaseStepInstanceIDs = omOrderActionImpl.getStringValueFromDynAtrFromOA(OmDYNAtrNameAffiliateTP.TRIGGER_AUTO_CEASE);
			if (!StringUtil.isEmptyOrNull(autoCeaseStepInstanceIDs)) {
				Date newTime = new Date(TimeManagerFactory.get().getCurrentTimeMillis());
				String[] autoCeaseStepInstanceIDsArray = autoCeaseStepInstanceIDs.split(";");
				for (int i = 0; i < autoCeaseStepInstanceIDsArray.length; i++) {
					if (!StringUtil.isEmptyOrNull(autoCeaseStepInstanceIDsArray[i])) {
						FutureRequest futureRequest = AutoLaunch.registerRequest(newTime, "TriggerAutoCeaseActivity", autoCeaseStepInstanceIDsArray[i]);
						if (null == futureRequest) {
							LOG.error("Failed to create AutoRequest entry for triggeting AutoCeaseActivity having StepInstanceID: " + autoCeaseStepInstanceIDsArray[i] + " saved on OA: "
									+ omOrderActionImpl.getOrderUnitIdVal());
							createActivityFailedException("Failed to create AutoRequest entry for triggeting AutoCeaseActivity having StepInstanceID: " + autoCeaseStepInstanceIDsArray[i] + " saved on OA: "
									+ omOrderActionImpl.getOrderUnitIdVal());
							return ErrorCode.errorCN;
						}
					}
				}
			}
		}
		return ErrorCode.successCN;
	}

	/**
	 * Returns the stored boolean, or false when the attribute has never been set on the order.
	 */
	private boolean isNotifyESBInvoked(OmOrderAffiliate order) {
		if (null != order.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_NOTIFY_ESB_INVOKED)) {
			return order.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_NOTIFY_ESB_INVOKED).getDynAtrValAsBoolean();
		} else
			return false;
	}

	/**
	 * Maps the outcome onto the holders: ACK leads to completeActivityAndOAs, and every other
	 * value gives errorCN. The completion status is Success only when the incoming code was
	 * success, the outcome was ACK and completing the activity and its order actions also
	 * succeeded; otherwise it is Failure.
	 */
	private ErrorCode markActivityCompletionStatusBasedOnNotifyStatus(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus, ErrorCode errorCode, NotifyESBStatusEnum notifyStatus) {
		switch (notifyStatus) {
		case ACK:
			oCompleteActivity.value = true;
			break;
		case INVOICING_CALL_FAIL:
		case INTF_MAP_FAIL:
		case INTF_INVOKE_FAIL: {
			errorCode = ErrorCode.errorCN;
			oCompleteActivity.value = false;
			break;
		}
		case REJECTED: {
			oCompleteActivity.value = false;
			errorCode = ErrorCode.errorCN;
			break;
		}
		}

		if (errorCode == ErrorCode.successCN) {
			// Only the ACK case sets oCompleteActivity to true, so the activity is completed only
			// for ACK.
			if (oCompleteActivity.value) {
				errorCode = completeActivityAndOAs();
			}
		}

		if (errorCode == ErrorCode.successCN) {
			oCompleteActivity.value = true;
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		} else {
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
		}
		return errorCode;
	}

	/**
	 * Wraps the inherited markAsSemiFinal, logging the failure and returning errorCN when it does
	 * not succeed.
	 */
	private ErrorCode markActivityToSemiFinalState() {
		if (markAsSemiFinal() != ErrorCode.successCN) {
			LOG.error("NotifyESB::markActivityToSemiFinalState - Unable to mark NotifyESB activity to SF state.");
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Compares status codes rather than status objects; the result is true only for an order in DO
	 * status.
	 */
	private boolean isOrderCompleted(OmOrderImpl order) {
		return OrderStatusTP.DO.getCode().equals(order.getorderStatus().getCode());
	}

	/**
	 * Returns null when the current order has no ASSOCIATED_ND_ORDER reference; otherwise it looks
	 * the order up by that reference number.
	 */
	private OmOrderImpl getNDOrderFromCurrentOrder() {
		OmOrderImpl notifyDiscountOrder = null;
		OmOrderHolder orderHolder = new OmOrderHolder();
		getOrder(orderHolder);
		OmOrderImpl currentOrder = (OmOrderImpl) orderHolder.value;
		String associatedNDOrderId = currentOrder.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.ASSOCIATED_ND_ORDER);
		if (null != associatedNDOrderId) {
			notifyDiscountOrder = (OmOrderImpl) OmOrder.getOrderByOrderRefNum(associatedNDOrderId);
		}
		return notifyDiscountOrder;
	}

	/**
	 * Builds the request for the activity's order action, fetches charges and maps attributes, and
	 * calls the external interface only if both preparation steps succeeded. Response status "RE"
	 * gives REJECTED and "SU" gives ACK, while any other status keeps the initial ACK.
	 * handleLogMessages runs for every outcome.
	 */
	protected NotifyESBStatusEnum invokeInterface(OmOrderImpl ndOrder) {
		NotifyESBStatusEnum status = NotifyESBStatusEnum.ACK;
		OmOrderAction activityOA = getOrderAction();
		boolean isLogError = false;
		NotifyESBRequest request = new NotifyESBRequest(activityOA);
		
		// Slot 0 records whether the invoicing call succeeded and slot 1 whether request mapping
		// succeeded; callInvoicingAndMapRequest fills both slots on every path.
		Boolean[] isCallToInvoicingAndRequestMappingSuccess = new Boolean[2];
		callInvoicingAndMapRequest(isCallToInvoicingAndRequestMappingSuccess, ndOrder, request);
		if (!isFineToInvokeNotifyESB(isCallToInvoicingAndRequestMappingSuccess)) {
			isLogError = true;
			// Invoicing failure is checked first because a failed invoicing call also sets the
			// mapping slot to false.
			if (!isCallToInvoicingAndRequestMappingSuccess[0]) {
				status = NotifyESBStatusEnum.INVOICING_CALL_FAIL;
			} else {
				status = NotifyESBStatusEnum.INTF_MAP_FAIL;
			}
		} else {
			boolean isActivityInResendMode = isInResendMode();
			request.setResendFlag(isActivityInResendMode);
			AnyObjectHolder out = new AnyObjectHolder();
			ErrorCode errorCode = ExternalInterface.getExternalInterface().notifyESB(request, out);
			if (errorCode != ErrorCode.successCN) {
				status = NotifyESBStatusEnum.INTF_INVOKE_FAIL;
				isLogError = true;
			} else {
				NotifyESBResponse response = (NotifyESBResponse) out.value;
				if (response.getMStatus().equals("RE")) {
					status = NotifyESBStatusEnum.REJECTED;
					isLogError = true;
				} else if (response.getMStatus().equals("SU")) {
					status = NotifyESBStatusEnum.ACK;
					isLogError = false;
				}
			}
		}
		handleLogMessages(status, isLogError);
		return status;
	}

	/**
	 * When no subscriber has CPD offers, invoicing is not called and an empty discount array is
	 * set; this still counts as invoicing success, and mapAttributes alone then decides slot 1.
	 */
	private void callInvoicingAndMapRequest(Boolean[] isCallToInvoicingAndRequestMappingSuccess, OmOrderImpl ndOrder, NotifyESBRequest request) {
		ErrorCode status = ErrorCode.errorCN;
		List<CrossProductDiscount> cpdsList = new ArrayList<>();
		SubscriberOfferListDetails subscriberOfferListDetails = prepareCPDsListAndSubscriberOfferListDetails(ndOrder, cpdsList);
		if (subscriberOfferListDetails.getSubOfferList().length > 0) { 
			status = callInvoicingForCharges(request, subscriberOfferListDetails, cpdsList);
			if (status != ErrorCode.successCN) {
				isCallToInvoicingAndRequestMappingSuccess[0] = false;
				isCallToInvoicingAndRequestMappingSuccess[1] = false;
				return;
			}
		} else {
			request.setCrossProductDiscounts(new CrossProductDiscount[0]);
		}
		isCallToInvoicingAndRequestMappingSuccess[0] = true;
		status = request.mapAttributes();
		if (status != ErrorCode.successCN) {
			isCallToInvoicingAndRequestMappingSuccess[1] = false;
		} else {
			isCallToInvoicingAndRequestMappingSuccess[1] = true;
		}
	}

	/**
	 * Retries listAllRCOCCharges according to the IterationAndDelay config value, read as
	 * count;seconds. For example, "3;5" allows three calls with a 5000 ms sleep after each failed
	 * one, so three failures take about 15 seconds of waiting. A call counts only if it succeeds,
	 * returns a response and covers every requested subscriber and offer; the discount amounts are
	 * then filled in and set on the request.
	 */
	private ErrorCode callInvoicingForCharges(NotifyESBRequest request, SubscriberOfferListDetails subscriberOfferListDetails, List<CrossProductDiscount> cpdsList) {
		AnyObjectHolder out = new AnyObjectHolder();
		String iterationAndDelay = ConfigItemServices.getConfigValueByName("IterationAndDelay");
		String[] arrayValue = iterationAndDelay.split(";");
		// The config value must have two numeric parts separated by ';', otherwise the split or
		// parse throws.
		int iteration = Integer.parseInt(arrayValue[0]);
		long delay = Long.parseLong(arrayValue[1]);
		boolean isInvoicingCallSuccessfull = false;

		for (int i = 0; i < iteration; i++) {
			// The same output holder is reused, so after the loop breaks, out.value holds the
			// response of the successful call.
			ErrorCode status = BillingInterfaceImpl.getBillingInstanceImpl().listAllRCOCCharges(null, null, subscriberOfferListDetails, out);
			if (status == ErrorCode.successCN && out.value != null && isAllChargesRecievedInInvoicingResponse(cpdsList, out)) {
				isInvoicingCallSuccessfull = true;
				break;
			} else {
				LOG.error("NotifyESB::callInvoicingForCharges - Invoicing API call failed or all charges not received for iteration - " + (i + 1));
			}
			// The sleep is reached only after a failed attempt, because a success breaks out
			// first; an interrupted sleep is pushed as message 3009 and the loop continues.
			try {
				Thread.sleep(delay * 1000);
			} catch (Exception exception) {
				IlMessage msg = new IlMessage(3009, exception, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}

		if (!isInvoicingCallSuccessfull) {
			LOG.error("NotifyESB::callInvoicingForCharges - Maximum retry count exhausted; still Invoicing API call was not successfull");
			return ErrorCode.errorCN;
		}
		BaDetailsInfo invoicingResponse = (BaDetailsInfo) out.value;
		CrossProductDiscount[] cpdsArray = populateCPDBOsAmountAndPrepareCPDsArray(cpdsList, invoicingResponse);
		request.setCrossProductDiscounts(cpdsArray);
		return ErrorCode.successCN;
	}

	/**
	 * Accepts the response only when it has exactly one charge entry per CPD entry, each entry's
	 * subscriber maps to a CPD entry, and all the offer IDs required for that entry appear among
	 * its charge details.
	 */
	private boolean isAllChargesRecievedInInvoicingResponse(List<CrossProductDiscount> cpdsList, AnyObjectHolder out) {
		BaDetailsInfo invoicingResponse = (BaDetailsInfo) out.value;
		AllRcOcChargesInfo[] allRcOcChargesInfo = invoicingResponse.getAllRcOcChargesInfo();
		if ((cpdsList.size() != allRcOcChargesInfo.length)) {
			LOG.error("NotifyESB::isAllChargesRecievedInInvoicingResponse - Count mismatch for no. of Subscribers sent in REQ with the no. of Subscribers received in RES.");
			return false;
		}

		for (AllRcOcChargesInfo charge : allRcOcChargesInfo) {
			// Subscriber numbers are compared as decimal strings against the subscriber part of
			// the CPD subscription ID.
			String subscriberNumber = Long.toString(charge.getSubscriberNo());
			int matchingCPDIndexForSubscriber = getCPDIndexOfMatchingSubscriber(cpdsList, subscriberNumber);
			if (matchingCPDIndexForSubscriber == -1) {
				LOG.error("NotifyESB::isAllChargesRecievedInInvoicingResponse - Failed to find matching relevant Invoice RES for a Subscriber.");
				return false;
			}
			List<String> requestOfferIdsForSubscriberList = prepareRequestOfferIdsForSubscriberList(cpdsList, matchingCPDIndexForSubscriber);
			if (!isAllChargesForSubscriberRecievedInInvoicingResponse(charge, requestOfferIdsForSubscriberList)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * For each requested offer ID, searches the subscriber's charge detail lines for an equal
	 * offer number; the first ID with no matching line fails the check.
	 */
	private boolean isAllChargesForSubscriberRecievedInInvoicingResponse(AllRcOcChargesInfo charge, List<String> requestOfferIdsForSubscriberList) {
		for (String requestOfferId : requestOfferIdsForSubscriberList) {
			boolean IsResponseChargeFoundForOfferId = false;
			for (ChargeDetailRcOcInfo responseChargeDetail : charge.getChargeDetailsInfo()) {
				String billingOfferID = Long.toString(responseChargeDetail.getOffer());
				if (requestOfferId.equals(billingOfferID)) {
					IsResponseChargeFoundForOfferId = true;
					break;
				}
			}

			if (!IsResponseChargeFoundForOfferId) {
				LOG.error("NotifyESB::isAllChargesForSubscriberRecievedInInvoicingResponse - Failed to find Charges RES for BO: " + requestOfferId);
				return false;
			}
		}
		return true;
	}

	/**
	 * The required IDs are the base plan first, then each CPD offer whose action is not "CE" and
	 * that has no external allowance ID. Allowance offers are left out because they are also
	 * removed from the invoicing request.
	 */
	private List<String> prepareRequestOfferIdsForSubscriberList(List<CrossProductDiscount> cpdsList, int matchingCPDIndexForSubscriber) {
		List<String> requestOfferIdsForSubscriberList = new ArrayList<>();
		requestOfferIdsForSubscriberList.add(cpdsList.get(matchingCPDIndexForSubscriber).getBasePlanID());
		CpdBoDetails[] requestCPDBOsForSubscriber = cpdsList.get(matchingCPDIndexForSubscriber).getCpdBoDetails();
		for (CpdBoDetails cpdBO : requestCPDBOsForSubscriber) {
			if (!cpdBO.getAction().equalsIgnoreCase("CE") && !Utils.isNotEmpty(cpdBO.getAllowanceId())) {
				requestOfferIdsForSubscriberList.add(cpdBO.getCpdBoID());
			}
		}
		return requestOfferIdsForSubscriberList;
	}

	/**
	 * Walks the order actions of the ND order, when one is given, and then of the activity's own
	 * order. It builds one CrossProductDiscount per main item that has a subscriber, a base price
	 * plan and at least one CPD price plan, plus a matching SubscriberOfferList for invoicing.
	 * cpdsList must start empty so that cpdIndex always points at the entry just appended.
	 */
	private SubscriberOfferListDetails prepareCPDsListAndSubscriberOfferListDetails(OmOrderImpl ndOrder, List<CrossProductDiscount> cpdsList) {
		LanguageTP.Language currentLang = IlSession.getCorrectLanguage();

		SubscriberOfferListDetails input = new SubscriberOfferListDetails();
		List<SubscriberOfferList> subscriberOfferListArrayList = new ArrayList<>();
		List<String> mainItemsList = new ArrayList<>();
		int cpdIndex = 0;

		List<OmOrderImpl> ordersToFetchCPDDiscounts = new ArrayList<>();
		if (null != ndOrder) {
			ordersToFetchCPDDiscounts.add(ndOrder);
		}
		ordersToFetchCPDDiscounts.add((OmOrderImpl) getOrderAction().getorder());

		for (OmOrderImpl omOrder : ordersToFetchCPDDiscounts) {
			for (Object orderAction : omOrder.getOMORDER_ACTION_CHILDs()) {
				OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) orderAction;
				ApItem mainItem = (ApItem) omOrderActionImpl.getAPITEM_RELVal();
				// Main items are de-duplicated by AP ID across both orders, so an item present in
				// both the ND order and the current order is processed once, from the ND order.
				if (mainItemsList.contains(mainItem.getAPIdVal())) {
					continue;
				}
				mainItemsList.add(mainItem.getAPIdVal());

				String subscriberID = mainItem.getsubscriberIDVal();
				if (Utils.isNullOrEmpty(subscriberID)) {
					continue;
				}

				ApPricePlanImpl basePricePlan = ActivityServicesImpl.getInst().getBaseApPricePlan(omOrderActionImpl);
				if (null == basePricePlan) {
					continue;
				}

				List<String> cpdOfferIds = new ArrayList<>();
				List<CpdBoDetails> cpdBoDetailsList = new ArrayList<>();
				List<ApPricePlanImpl> allPricePlans = mainItem.getAllPricePlans(null);

				// A price plan counts as CPD only if it carries a cross-product rule ID, as
				// checked by isCPDPricePlan.
				for (ApPricePlanImpl pricePlan : allPricePlans) {
					if (!isCPDPricePlan(pricePlan)) {
						continue;
					}
					String cpdBONameByLang = ((PcCatalogItem) pricePlan.getCatalogItem()).getNameForGUIVal(currentLang);
					String cpdBillingOfferCID = pricePlan.getCatalogItemIdVal();
					String ruleID = pricePlan.getCrossProductRuleID();
					String cpdBODescription = DiscountRuleDescriptionData.getDescriptionForDiscountRule(ruleID, currentLang);
					PcPricePlan pp = (PcPricePlan) pricePlan.getCATALOG_ITEM();
					Date startDate = pricePlan.getFirstVersionStartDate();
					Date endDate = null;
					String promoteInterval = null;
					Double duration = null;

					String discountConceptInd = pp.getDynBillPropValueByName("Discount Concept Ind");

					String action = BillingHooksImpl.getInstance().getcpdAction(pricePlan, omOrderActionImpl);

					// Promotional plans get an end date: today when the action is "CE", otherwise
					// the plan's first version start date extended by calculateEndDate; the
					// interval and duration are copied unchanged.
					if (pp.getisPromote()) {
						if ("CE".equalsIgnoreCase(action)) {
							endDate = DateTime.getDate();
						} else {
							OmOrderActionImpl omOrderAction = (OmOrderActionImpl) orderAction;
							DateHolder oExpDateH = new DateHolder();
							oExpDateH.value = startDate;
							endDate = calculateEndDate(pp, oExpDateH, omOrderAction);
						}
						promoteInterval = pp.getpromoteInterval();
						duration = (double) pp.getpromoteDuration();
					}

					CpdBoDetails cpdBoDetail = new CpdBoDetails();
					cpdBoDetail.setCpdBoID(cpdBillingOfferCID);
					cpdBoDetail.setCpdBoName(cpdBONameByLang);
					cpdBoDetail.setCpdBoDescription(cpdBODescription);
					cpdBoDetail.setAction(action);
					cpdBoDetail.setDiscountConceptInd(discountConceptInd);
					cpdBoDetail.setStartDate(startDate);
					cpdBoDetail.setEndDate(endDate);
					cpdBoDetail.setPromoteInterval(promoteInterval);
					cpdBoDetail.setDuration(duration);
					cpdBoDetail.setAllowanceId(pp.getDynBillPropValueByName("external allowance id"));
					cpdOfferIds.add(cpdBillingOfferCID);
					cpdBoDetailsList.add(cpdBoDetail);
				}

				int totalCPDOffers = cpdOfferIds.size();

				if (totalCPDOffers > 0) {
					PcCatalogItem ppCatalogItem = basePricePlan.getCatalogItem();
					PcDescription pd = (PcDescription) ppCatalogItem.getDESCRIPTIONsVal().get(0);
					String basePlanBillingOfferCID = ppCatalogItem.getcId();
					// populateCPDsGenericDetails appends the new entry, so cpdIndex addresses it
					// for the base plan and BO details set next.
					populateCPDsGenericDetails(cpdsList, omOrderActionImpl);
					cpdsList.get(cpdIndex).setBasePlanID(basePlanBillingOfferCID);
					cpdsList.get(cpdIndex).setBasePlanDescription(pd.getDescriptionTextVal());
					cpdsList.get(cpdIndex).setCpdBoDetails(cpdBoDetailsList.toArray(new CpdBoDetails[cpdBoDetailsList.size()]));
					cpdIndex++;
					// offers with an external allowance are not sent to invoicing
					for (CpdBoDetails cpdBoDetails : cpdBoDetailsList) {
						if (Utils.isNotEmpty(cpdBoDetails.getAllowanceId())) {
							// remove(Object) drops the first equal ID; the details array already
							// set above still keeps these offers.
							cpdOfferIds.remove(cpdBoDetails.getCpdBoID());
							totalCPDOffers--;
						}
					}

					// The base plan ID takes the last slot, after the remaining CPD IDs. For
					// example, CPD offers 101 and 102, with 102 carrying an allowance, and base
					// plan 900 give [101, 900]; every ID must parse as a long.
					long[] offerIdsArray = new long[totalCPDOffers + 1];
					int i;
					for (i = 0; i < totalCPDOffers; i++) {
						offerIdsArray[i] = Long.parseLong(cpdOfferIds.get(i));
					}

					offerIdsArray[i] = Long.parseLong(basePlanBillingOfferCID);
					SubscriberOfferList subscriberOfferList = new SubscriberOfferList();
					subscriberOfferList.setSubscriberNo(Long.parseLong(subscriberID));
					subscriberOfferList.setOfferId(offerIdsArray);
					subscriberOfferListArrayList.add(subscriberOfferList);
				} else {
					if (LOG.canLogInfo()) {
						LOG.info("NotifyESB::prepareCPDsListAndSubscriberOfferListDetails - No CPD Offers found for mainItem " + mainItem.getAPIdVal());
					}
				}
			}

		}
		// With no qualifying main items the array is empty, which callInvoicingAndMapRequest
		// treats as nothing to invoice.
		input.setSubOfferList(subscriberOfferListArrayList.toArray(new SubscriberOfferList[subscriberOfferListArrayList.size()]));
		return input;
	}

	private void addCPDiscountsFromPYDComponentForWireless(ApItem mainItem, List<String> cpdOfferIds, List<CpdBoDetails> cpdBoDetailsList, LanguageTP.Language currentLang) {
		if (!cpdOfferIds.isEmpty()) {
			return;
		}
		ApTechImpl apItem = (ApTechImpl) mainItem;
		if (apItem.isWireless()) {

			ApItem automaticDiscountComp = (ApItem) mainItem.getChildByName("22023477");
			if (automaticDiscountComp == null) {
				LOG.error("NotifyESB::addCPDiscountsFromPYDComponentForWireless - No AutomaticDiscount Comp found for " + mainItem.getAPIdVal());
				return;
			}

			ApItem pydComp = (ApItem) automaticDiscountComp.getChildByName("21946227");
			if (pydComp == null) {
				LOG.error("NotifyESB::addCPDiscountsFromPYDComponentForWireless - No PYD CF found under AutomaticDiscount Comp " + automaticDiscountComp.getAPIdVal());
				return;
			}

			for (Object discountPP : pydComp.getPricePlans(APStatusTP.AC)) {
				ApPricePlanImpl discountPricePlan = (ApPricePlanImpl) discountPP;
				String cpdBillingOfferCID = discountPricePlan.getCatalogItemIdVal();
				if (!isCPDPricePlan(discountPricePlan)) {
					continue;
				}
				PcCatalogItem ppCatalogItem = discountPricePlan.getCatalogItem();
				String cpdBONameByLang = ppCatalogItem.getNameForGUIVal(currentLang);
				String ruleID = discountPricePlan.getCrossProductRuleID();
				String cpdBODescription = DiscountRuleDescriptionData.getDescriptionForDiscountRule(ruleID, currentLang);

				cpdOfferIds.add(cpdBillingOfferCID);

				CpdBoDetails cpdBoDetail = new CpdBoDetails();
				cpdBoDetail.setCpdBoID(cpdBillingOfferCID);
				cpdBoDetail.setCpdBoName(cpdBONameByLang);
				cpdBoDetail.setCpdBoDescription(cpdBODescription);
				cpdBoDetailsList.add(cpdBoDetail);
			}
		}
	}

	private boolean isCPDPricePlan(ApPricePlanImpl discountPricePlan) {
		return discountPricePlan.getCrossProductRuleID() != null;

	}

	/**
	 * Appends a CrossProductDiscount holding generic fields of the order action's main item. The
	 * subscription ID is set for now to "subscriberID;serviceID" so that
	 * getCPDIndexOfMatchingSubscriber can match invoicing entries by subscriber. Plan type and
	 * additional indicator come from dynamic billing properties of the main item's offer catalog
	 * item.
	 */
	private void populateCPDsGenericDetails(List<CrossProductDiscount> cpdsList, OmOrderActionImpl orderActionImpl) {
		ApItem mainItem = (ApItem) orderActionImpl.getAPITEM_RELVal();

		CrossProductDiscount crossProductDiscount = new CrossProductDiscount();
		StringBuilder sb = new StringBuilder();
		sb.append(mainItem.getsubscriberIDVal());
		sb.append(";");
		sb.append(mainItem.getServiceIdVal());
		String subscriberIDAndServiceID = sb.toString();
		crossProductDiscount.setSubscriptionID(subscriberIDAndServiceID);
		crossProductDiscount.setServiceType(mainItem.getServiceTypeVal().toString());
		String offerCID = mainItem.getOffer().getCatalogItemIdVal();
		ProductOfferDefinition mOfferDef = (ProductOfferDefinition) PcCatalogItem.getCatalogItemByKey(offerCID);
		String planType = mOfferDef.getDynBillPropValueByName("Plan Type");
		String additionalIndicator = mOfferDef.getDynBillPropValueByName("Additional Indicator");
		crossProductDiscount.setPlanType(planType);
		crossProductDiscount.setAdditionalIndicator(additionalIndicator);
		cpdsList.add(crossProductDiscount);
	}

	/**
	 * For each subscriber charge entry, stores the base plan amount excluding tax, rounded to two
	 * decimals. For each BO whose action is not "CE", it stores the discount tax total and the
	 * total excluding tax on the matching CpdBoDetails.
	 */
	private CrossProductDiscount[] populateCPDBOsAmountAndPrepareCPDsArray(List<CrossProductDiscount> cpdsList, BaDetailsInfo invoicingResponse) {
		AllRcOcChargesInfo[] allRcOcChargesInfo = invoicingResponse.getAllRcOcChargesInfo();
		for (AllRcOcChargesInfo charge : allRcOcChargesInfo) {
			String subscriberNumber = Long.toString(charge.getSubscriberNo());
			int matchingCPDIndex = getCPDIndexOfMatchingSubscriber(cpdsList, subscriberNumber);
			String basePlanID = cpdsList.get(matchingCPDIndex).getBasePlanID();
			double basePlanTotalAmount = getTotalChargeForBasePlan(charge, basePlanID);
			basePlanTotalAmount = UtilsImpl.getDoubleValueWithTWODecimalsPrecision(basePlanTotalAmount);
			cpdsList.get(matchingCPDIndex).setBasePlanRCAmount(basePlanTotalAmount);

			CpdBoDetails[] matchingCPDBOs = cpdsList.get(matchingCPDIndex).getCpdBoDetails();
			// The index also advances for "CE" entries, so it always equals the position in the
			// CpdBoDetails array that populateTotalChargesForCPDBO writes into.
			int matchingCPDBOIndex = 0;
			for (CpdBoDetails cpdBO : matchingCPDBOs) {
				if (cpdBO.getAction().equalsIgnoreCase("CE")) {
					matchingCPDBOIndex++;
					continue;
				}
				populateTotalChargesForCPDBO(cpdsList, matchingCPDIndex, charge, cpdBO.getCpdBoID(), matchingCPDBOIndex);
				matchingCPDBOIndex++;
			}
		}

		// keep only the service id in the subscription id sent out
		for (int i = 0; i < cpdsList.size(); i++) {
			// This must run after all subscriber matching, because matching reads the subscriber
			// part that this step strips; for example, "5551;S9" becomes "S9".
			String subscriberIDAndServiceID = cpdsList.get(i).getSubscriptionID();
			String[] split = subscriberIDAndServiceID.split(";");
			String serviceId = split[1];
			cpdsList.get(i).setSubscriptionID(serviceId);
		}
		return cpdsList.toArray(new CrossProductDiscount[cpdsList.size()]);
	}

	/**
	 * Sums the tax and the amount excluding tax over every charge detail line whose offer equals
	 * the BO ID; for example, lines of 10.00/1.50 and 2.00/0.25 give 12.00 and 1.75. A zero in
	 * either total is only logged, and the rounded totals are still written.
	 */
	private void populateTotalChargesForCPDBO(List<CrossProductDiscount> cpdsList, int matchingCPDIndex, AllRcOcChargesInfo charge, String cpdBoID, int matchingCPDBOIndex) {
		double taxDiscountAmountTotal = 0.0;
		double excludingTaxDiscountAmountTotal = 0.0;
		for (ChargeDetailRcOcInfo chargeDetail : charge.getChargeDetailsInfo()) {
			String billingOfferID = Long.toString(chargeDetail.getOffer());
			if (cpdBoID.equals(billingOfferID)) {
				taxDiscountAmountTotal += chargeDetail.getTaxAmount();
				excludingTaxDiscountAmountTotal += chargeDetail.getAmountExcludingTax();
			}
		}
		if ((taxDiscountAmountTotal == 0.0) || (excludingTaxDiscountAmountTotal == 0.0)) {
			LOG.error("NotifyESB::populateTotalChargesForCPDBO - Charges came 0.0 for CPD BO: " + cpdBoID);
		}
		taxDiscountAmountTotal = UtilsImpl.getDoubleValueWithTWODecimalsPrecision(taxDiscountAmountTotal);
		cpdsList.get(matchingCPDIndex).getCpdBoDetails()[matchingCPDBOIndex].setCpdDiscountTaxAmount(taxDiscountAmountTotal);
		excludingTaxDiscountAmountTotal = UtilsImpl.getDoubleValueWithTWODecimalsPrecision(excludingTaxDiscountAmountTotal);
		cpdsList.get(matchingCPDIndex).getCpdBoDetails()[matchingCPDBOIndex].setCpdDiscountAmount(excludingTaxDiscountAmountTotal);
	}

	/**
	 * Adds the amount excluding tax of every detail line for the base plan offer; tax is not
	 * included in this total.
	 */
	private double getTotalChargeForBasePlan(AllRcOcChargesInfo charge, String basePlanID) {
		double total = 0.0;
		for (ChargeDetailRcOcInfo chargeDetail : charge.getChargeDetailsInfo()) {
			String billingOfferID = Long.toString(chargeDetail.getOffer());
			if (basePlanID.equals(billingOfferID)) {
				total += chargeDetail.getAmountExcludingTax();
			}
		}
		return total;
	}

	/**
	 * Linear search that returns the first CPD entry whose subscription ID has the subscriber
	 * number before ';', or logs and returns -1 when none matches. It relies on the
	 * "subscriberID;serviceID" form set in populateCPDsGenericDetails.
	 */
	private int getCPDIndexOfMatchingSubscriber(List<CrossProductDiscount> cpdsList, String subscriberNumber) {
		int index = 0;
		for (CrossProductDiscount cpd : cpdsList) {
			String subscriberIDAndServiceID = cpd.getSubscriptionID();
			String[] split = subscriberIDAndServiceID.split(";");
			String subscriberID = split[0];
			if (subscriberNumber.equals(subscriberID)) {
				return index;
			}
			index++;
		}
		LOG.error("NotifyESB::getCPDIndexOfMatchingSubscriber - Failed to find matching relevant Invoice RES for a Subscriber.");
		return -1;
	}

	/**
	 * Both slots must be true; they are unboxed here, which is why callInvoicingAndMapRequest sets
	 * both on every path.
	 */
	private boolean isFineToInvokeNotifyESB(Boolean[] isCallToInvoicingAndRequestMappingSuccess) {
		return isCallToInvoicingAndRequestMappingSuccess[0] && isCallToInvoicingAndRequestMappingSuccess[1];
	}

	/**
	 * Builds a log line naming the order action for the given outcome. For the four failure values
	 * it also pushes an internal or external error message onto the session stack and flushes it.
	 * The text is logged as an error when isLogError is set, otherwise at debug level, and is
	 * returned.
	 */
	protected String handleLogMessages(NotifyESBStatusEnum noEnum, boolean isLogError) {
		StringBuffer loggerText = new StringBuffer();
		IlMessage msg;
		switch (noEnum) {
		case ACK:
			loggerText.append("NotifyESB Activity has recieved Acknowledgement for Order Action ");
			loggerText.append(getorderActionId());
			break;
		case INVOICING_CALL_FAIL:
			loggerText.append("NotifyESB Activity failed due to Invoicing API failed to return relevant CPD info ");
			loggerText.append(getorderActionId());
			msg = new IlMessage(MsgImpl.InternalErrorExceptionCN);
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			break;
		case INTF_MAP_FAIL:
			loggerText.append("NotifyESB Activity failed while mapping the Input OrderAction to NotifyESB Service for OA ");
			loggerText.append(getorderActionId());
			msg = new IlMessage(MsgImpl.InternalErrorExceptionCN);
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			break;
		case INTF_INVOKE_FAIL:
			loggerText.append("NotifyESB Activity failed invoking External Interface");
			loggerText.append(getorderActionId());
			msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "NotifyESB External System is not available");
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			break;
		case REJECTED:
			loggerText.append("NotifyESB Activity recieved rejected as Acknowledgement for Order Action ");
			loggerText.append(getorderActionId());
			msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "NotifyESB result is Rejected");
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
			break;

		default:
			break;
		}

		if (isLogError)
			LOG.error(loggerText.toString());
		else {
			if (LOG.canLogDebug()) {
				LOG.debug(loggerText.toString());
			}
		}
		return loggerText.toString();
	}

	@Override
	public String calculateCriteria(OmOrderAction orderAction) {

		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) orderAction;
		ApTechImpl mainItem = null;
		String deployInd = null;

		// The deployment indicator is read only for GLP wireline order actions whose main item is
		// an ApTechImpl; for GLP wireless it stays null, which the check below treats like any
		// value other than "N".
		if (UtilsImpl.getInstance().isGLPWireline(orderActionImpl) && orderActionImpl.getAPITEM_RELVal() instanceof ApTechImpl) {
			mainItem = (ApTechImpl) orderActionImpl.getAPITEM_RELVal();
			deployInd = mainItem.getBODynamicPropertyValue("GLP Deployment Ind");
		}

		boolean isGLPOA = UtilsImpl.getInstance().isGLPWireless(orderActionImpl) || UtilsImpl.getInstance().isGLPWireline(orderActionImpl);

		String criteria = null;
		if ((isGLPOA && (!Utils.isNotEmpty(deployInd) || !"N".equals(deployInd))) || ((!orderActionImpl.isWireless() && ((!orderActionImpl.isWirelineServiceType()))))) {
			criteria = orderAction.getorder().getOrderUnitIdVal() + "__" + orderAction.getAPITEM_RELVal().getServiceTypeVal();
		} else {
			criteria = orderAction.getorder().getOrderUnitIdVal() + "__" + "NON_GLP";
		}
		// A CA parent relation adds its code; otherwise a CA or TC order action status appends
		// both the CA and TC status codes, so either status yields the same suffix.
		if (orderAction.getParentRelationVal() == OrderActionParentRelationTP.CA) {
			criteria = criteria + "__" + OrderActionParentRelationTP.CA.getCode();
		} else if ((orderAction.getorderActionStatus() == OrderActionStatusTP.CA) || (orderAction.getorderActionStatus() == OrderActionStatusTP.TC)) {
			criteria = criteria + "__" + OrderActionStatusTP.CA.getCode() + "__" + OrderActionStatusTP.TC.getCode();
		}
		return criteria;
	}

	/**
	 * Returns true only for PR order types placed in a session whose sales channel is MS; the null
	 * check stops a missing session from throwing.
	 */
	protected boolean isFirstBillableEvent() {
		if (getOrderAction().getOrderTypeNameVal() == ActionTypeTP.PR && IlSession.getSession() != null
				&& SalesChannelImplTP.MS.getCode().equals(IlSession.getSession().getSalesChannel())) {
			return true;
		}
		return false;
	}

	/**
	 * Collects the equipment added on the synchronized order actions and reserves it through
	 * ReserveEquipmentService; no equipment means success without any call. A failed execute is
	 * returned as is, a missing response or acknowledgement gives errorCN, and a negative
	 * acknowledgement with no reservation ID pushes RESERVE_EQUIPMENT_FAILURE_CN. Any exception is
	 * reported as ReserveEquipmentServiceFailureCN.
	 */
	public ErrorCode callReserveEquipment() {
		ErrorCode errorCode = ErrorCode.successCN;

		try {
			List<Equipment> equipmentList = getEquipmentItemDetails(getSynchronizedProcessObjects());
			if (UtilsPHD.getInstance().isEmpty(equipmentList)) {
				return errorCode;
			}

			ReserveEquipmentService mReserveEqpService = (ReserveEquipmentService) Factory.CreateAnon(ReserveEquipmentService.class);
			ReserveEquipmentRequest mReserveEqpRequest = (ReserveEquipmentRequest) Factory.CreateAnon(ReserveEquipmentRequest.class);
			mReserveEqpService.setMInnerServiceRequest(mReserveEqpRequest);
			mReserveEqpService.setmEquipmentList(equipmentList);
			mReserveEqpService.setmOrderAction((OmOrderActionImpl) this.getorderActionRef());

			errorCode = mReserveEqpService.execute();

			if (ErrorCode.successCN != errorCode) {
				return errorCode;
			}

			ReserveEquipmentResponse response = mReserveEqpService.getmInnerServiceResponse();

			if (response != null && response.getMAcknowledgement() != null) {
				boolean responseStatus = response.getMAcknowledgement().isMStatus();
				String responseReservationId = response.getMAcknowledgement().getMReservationId();
				if (responseStatus == false && null == responseReservationId) {
					IlMessage msg = new IlMessage(MsgImpl.RESERVE_EQUIPMENT_FAILURE_CN);
					IlSession.getSession().getMessageStack().push(msg);
					errorCode = ErrorCode.errorCN;
					return errorCode;
				} else {
					// The reservation ID is stored whenever present, including when the
					// acknowledgement status is false.
					if (null != responseReservationId) {
						((OmOrderActionImpl) getOrderAction()).addDynAtrToContainer(OmDYNAtrNameTP.Reservation_id, responseReservationId);
					}
				}
			} else {
				return ErrorCode.errorCN;
			}

		} catch (Exception e) {
			IlMessage msg = new IlMessage(MsgImpl.ReserveEquipmentServiceFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
			return errorCode;
		}
		return errorCode;
	}

	@SuppressWarnings("unchecked")
	protected List<Equipment> getEquipmentItemDetails(List<OmOrderAction> omOrderActionList) {

		List<Equipment> equipmentDetailsList = new ArrayList<>();
		BooleanHolder isEquipOrSimComponentAdded = new BooleanHolder();
		BooleanHolder isTelEquipOrTelSimAdded = new BooleanHolder();
		ErrorCode retCode = ErrorCode.successCN;

		for (OmOrderAction orderAction : omOrderActionList) {
			ApItem mainItem = (ApItem) orderAction.getAPITEM_RELVal();
			ApItem mfulfillmentComponent = EPCDependentServices.getInstance().getFulfillmentComponent(mainItem);
			List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
			for (ApTechImpl component : componentList) {
				// The flags are reset per component so a previous component's result does not
				// carry over.
				isEquipOrSimComponentAdded.value = false;
				isTelEquipOrTelSimAdded.value = false;

				if ((("GEN_EQUIPMENT".equals(component.getCatalogItem().getCaptionVal())) || ("SIM_CARD".equals(component.getCatalogItem().getCaptionVal()))) && (component.isWireless())) {
					retCode = ActivityServicesImpl.getInst().isEquipOrSimComponentAdded(component, (OmOrderActionImpl) orderAction, isEquipOrSimComponentAdded);
				} else if (("Equipment_F_TEL".equals(component.getCatalogItem().getCaptionVal())) || ("SIM_F_TEL".equals(component.getCatalogItem().getCaptionVal()))) {
					retCode = ActivityServicesImpl.getInst().isTelEquipOrTelSimComponentAdded(component, (OmOrderActionImpl) orderAction, isTelEquipOrTelSimAdded);
				}

				if (retCode == ErrorCode.successCN && (isEquipOrSimComponentAdded.value || isTelEquipOrTelSimAdded.value)) {
					Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
					equipment.setEquipmentDetails(component, (OmOrderActionImpl) orderAction, mfulfillmentComponent);
					equipmentDetailsList.add(equipment);
				}
			}
		}
		return equipmentDetailsList;
	}

	@SuppressWarnings("unchecked")
	protected ErrorCode completeActivityAndOAs() {
		try {
			List<OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
			ErrorCode status = ErrorCode.successCN;
			Iterator itr = mSyncOaList.iterator();
			while (itr.hasNext()) {
				OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
				status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
				if (status != ErrorCode.successCN) {
					return status;
				}
			}
			setActivityCompletionStatus(ActivityCompletionStatusTP.Success, (OmsBpaStepInst) getStepInstance(true));
			status = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
			if (status != ErrorCode.successCN) {
				return status;
			}
			status = complete(ActivityCompletionStatusTP.Success);
			return status;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(1000394, "eeeeeee", e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	protected boolean shouldSkipInterfaceCall() {
		boolean shouldSkipInterfaceCall = false;
		// The call is skipped only for order actions of type CE with reason ID "SAPSK"; run then
		// treats the result as ACK.
		if (ActionTypeTPImpl.CE == getOrderAction().getOrderTypeNameVal() && "SAPSK".equals(getOrderAction().getreasonId())) {
			shouldSkipInterfaceCall = true;
		}
		return shouldSkipInterfaceCall;
	}

	@Override
	public SyncStepStatusTP.SyncStepStatus getActivityProcessingMode(ActivityCompletionStatusHolder oActivityCompletionStatus) {
		SyncStepStatusTP.SyncStepStatus stepStatus = super.getActivityProcessingMode(oActivityCompletionStatus);
		if (stepStatus == SyncStep.waitingCN) {
			stepStatus = SyncStep.inProcessCN;
		}

		return stepStatus;
	}

	/**
	 * Extends the start date in oExpDateH by the plan's promotion duration and returns the end of
	 * that day. Because && binds tighter than ||, the first branch runs when the interval is set
	 * and not "C", or whenever the duration is 0. Intervals D, W and M add days, weeks or months,
	 * so W with 2 adds 14 days, and other intervals add nothing. Otherwise the customer's cycle
	 * end date, when available, replaces the start, and the duration minus one is added in months.
	 */
	public Date calculateEndDate(PcPricePlan pricePlan, DateHolder oExpDateH, OmOrderActionImpl orderAction) {
		int duration = pricePlan.getpromoteDuration();
		String promoteInterval = pricePlan.getpromoteInterval();

		if (promoteInterval != null && !promoteInterval.equals("C") || duration == 0) {
			if ("D".equals(promoteInterval)) {
				DateTime.addDays(oExpDateH, duration);
			} else if ("W".equals(promoteInterval)) {
				DateTime.addDays(oExpDateH, (duration * 7));
			} else if ("M".equals(promoteInterval)) {
				DateTime.addMonths(oExpDateH, duration);
			}
		}

		else {

			Date cycleEndDate = null;
			ErrorCode status = ErrorCode.successCN;
			MlCustomerPHDImpl customer = null;
			String customerId = null;
			if (orderAction != null) {
				customerId = orderAction.getCustomerIdVal();
			}
			// A null order action leaves the customer ID null. A customer that is missing, prepaid
			// or anonymous skips the cycle lookup, so the months are added to the original start
			// date.
			customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
			if (null != customer && !customer.isPrepaidOrAnonymousVal()) {
				status = ((BillingInterfaceImpl) BillingInterfaceImpl.getBillingInstance()).getCycleInfo(customer);
				if (status == ErrorCode.successCN && customer.getCycleEndDate() != null) {
					cycleEndDate = customer.getCycleEndDate();
				} else if (status != ErrorCode.successCN) {
					IlMessage msg = new IlMessage(MsgImpl.ExternalErrorExceptionCN, "Call to getCycleInfo failed");
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					// A failed getCycleInfo returns null at once, so the caller's end date is
					// null.
					return null;
				}

				if (null != cycleEndDate) {
					oExpDateH.setValue(cycleEndDate);
				}
			}

			// For example, duration 3 adds two months to the cycle end date, and duration 1 keeps
			// the cycle end date unchanged.
			DateTime.addMonths(oExpDateH, (duration - 1));
		}
		// Every path that reaches this line moves the computed date to the end of its day and also
		// stores it in the holder.
		oExpDateH.value = DateTime.toEndOfDay((Date) oExpDateH.getValue());
		return oExpDateH.value;

	}

}
