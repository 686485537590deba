/*
 * Extends the base billing connector so that billing requests carry extra affiliate data. The
 * create, reestablish, update and move-ownership builders each call the superclass builder, then
 * pass the subscriber general info to one shared routine that fills credit score and
 * recurring-charge amount. Two synchronized hooks share a per-instance map: the old hook records
 * the subscriber ID per order action, and the new hook reads it back as the old subscriber ID and
 * removes it, so the old hook must run first. Other overrides add an installments attribute, copy
 * ID fields into name elements, set the target CBP and backdate future dates.
 */
package mellano.oms.affiliate.billingconnectorImpl;

import mellano.bl3g.datatypes.CRCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.CROfferInfo;
import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.bl3g.datatypes.QHeaderInfo;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberInputInfo;
import mellano.csm3g.datatypes.CM7CreateSubInputInfo;
import mellano.csm3g.datatypes.NameInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberInputInfo;
import mellano.csm3g.datatypes.UserGroupInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.cust.billingconnectorImpl.ABPServicesImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditLimitHelper;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.CUGDetailsInfo;
import mellano.oms.omsinterface.Contact;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriptionGroup;
import mellano.oms.omsinterface._Interface;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ABPServicesAffiliate extends ABPServicesImpl{

	/**
	 * Keyed by order action ID. Written only by the old hook and read then removed by the new
	 * hook; both are synchronized because this is a plain HashMap.
	 */
	private Map<String,Long> oaToSubscriberID = new HashMap<String,Long>();
	private static final Log _log = LogManagerFactory.get().find(ABPServicesAffiliate.class);
	
	
	
	/**
	 * Appends one dynamic attribute, "Move remaining installments to new customer", to the global
	 * params. Its value comes from the order's MOVE_REMAINING_INSTALLMENTS attribute when present
	 * and non-empty. It is defaulted to Y only for Mass or IVR channels with OA type CW. Otherwise
	 * it stays null.
	 */
	protected void addAdditionalParamsToCRCustomerGlobalParamsInfo(CRCustomerGlobalParamsInfo globalParamsInfo,OrderAction orderAction)
	{
		String orderId = orderAction.getorderID(); 
		// The order is looked up by ID and used without a null check, so the order action must
		// belong to a stored order.
		OmOrderImpl order = (OmOrderImpl)OmOrderImpl.findOrderByOrderID(orderId);
	    
	    //get the salesChannel
	    String salesChannel =   (!Utils.isNullOrEmpty(order.getsalesChannel()))? order.getsalesChannel() : IlSession.getSession().getSalesChannel();
	    // The order's own sales channel takes priority; the session channel is used only when the
	    // order's is null or empty.
	    boolean isMassOrIVR = (SalesChannelImplTP.MS.getCode().equals(salesChannel) ||  SalesChannelImplTP.IVR.getCode().equals(salesChannel))? true : false;
	    //get the OA type
	    String OaType = orderAction.getorderActionType();
		//get the dynamic parameter
	    String moveRemainingInstallmentsValue = null;
		DynOrderingAtr MoveRemainingInstallments = order.getDynAtrByName(OmDYNAtrNameAffiliateTP.MOVE_REMAINING_INSTALLMENTS);
		
		if((null != MoveRemainingInstallments) && (!Utils.isNullOrEmpty(MoveRemainingInstallments.getDynAtrValAsString())))
			moveRemainingInstallmentsValue = MoveRemainingInstallments.getDynAtrValAsString();
		else {
			
			if(_log.canLogDebug()) {
				_log.debug("ABPServicesAffiliate.addAditionalParams2CRCustomerGlobalParamsInfo(): Dynamic attribute \"MOVE_REMAINING_INSTALLMENTS\" associated with orderID: "+orderId+" not found in DB or it's value is empty / Null. Hence updating to Y in case this OA is Mass / IVR CHOWN flow");
			}
			if(isMassOrIVR && "CW".equals(OaType))
			{
				
				moveRemainingInstallmentsValue="Y";
				// The default is also written back to the order's dynamic attributes, so later
				// calls for the same order find Y instead of repeating this branch.
				order.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.MOVE_REMAINING_INSTALLMENTS, moveRemainingInstallmentsValue);
				
			}
		}
	    ComplexAttributeInfo [] complexAtrArray = globalParamsInfo.getDynamicAttributeList();
		ComplexAttributeInfo atr_moveRemainingIstallments = new ComplexAttributeInfo();

		atr_moveRemainingIstallments.setAttributeName("Move remaining installments to new customer");
		atr_moveRemainingIstallments.setAttributeValue(new String [] {moveRemainingInstallmentsValue});

		List list = new ArrayList();
		// Arrays.asList expects the existing attribute array to be non-null; an empty array simply
		// yields a one-element result.
		list.addAll(Arrays.asList(complexAtrArray));
		list.add(atr_moveRemainingIstallments);
		// The list is one longer than the passed array, so toArray allocates a new
		// ComplexAttributeInfo array. That is why the result must be set back on the params.
		complexAtrArray = (ComplexAttributeInfo [] ) list.toArray(complexAtrArray);
		globalParamsInfo.setDynamicAttributeList(complexAtrArray);
		if(_log.canLogDebug())
			{
				_log.debug("ABPServicesAffiliate.addAditionalParams2CRCustomerGlobalParamsInfo(): Global Parameter \"MOVE_REMAINING_INSTALLMENTS\" associated with orderID: "+orderId+"is "+moveRemainingInstallmentsValue);
			}
	}
	
	
	/**
	 * Slot 3 of billingParams is expected to hold the global params. Here the type is checked
	 * first, and other objects are skipped.
	 */
	protected synchronized void addAdditionalParamsToBillingParamsOldHook(Object[] billingParams,OrderAction orderAction)
	{
	
		
		Object obj = billingParams[3];
		if(obj instanceof CRCustomerGlobalParamsInfo)
		{
			CRCustomerGlobalParamsInfo globalParamsInfo = (CRCustomerGlobalParamsInfo)billingParams[3];
			addAdditionalParamsToCRCustomerGlobalParamsInfo(globalParamsInfo,orderAction);
			String orderActionId = orderAction.getID();
			// Records the current subscriber ID so the new hook for the same order action can send
			// it as the old subscriber ID.
			oaToSubscriberID.put(orderActionId,globalParamsInfo.getSubscriberId());

		}
		else
		{
			_log.debug("");
		}
	}
	
	
	/**
	 * Must run after the old hook for the same order action. Without that entry, get returns null
	 * and longValue throws NullPointerException. Slot 3 is cast without a type check.
	 */
	protected synchronized void addAdditionalParamsToBillingParamsNewHook(Object[] billingParams,OrderAction orderAction)
	{
	
			CRCustomerGlobalParamsInfo globalParamsInfo= (CRCustomerGlobalParamsInfo)billingParams[3];
			addAdditionalParamsToCRCustomerGlobalParamsInfo(globalParamsInfo,orderAction);
			String orderActionId = orderAction.getID();
			globalParamsInfo.setOldSubscriberId(oaToSubscriberID.get(orderActionId).longValue());
			// Removing the entry keeps the map from growing across order actions and makes each
			// recorded ID usable once.
			oaToSubscriberID.remove(orderActionId);
		
	}
	
	// Add Dynamic DATA to CREATE Account method
	protected CM7CreateSubInputInfo prepareCM7CreateSubInputInfo(_Interface data,
			HLFServicesCreateSubscriberInputInfo source) {

		// The superclass builds the full request; only its subscriber general info is then
		// enriched in place.
		CM7CreateSubInputInfo target =   super.prepareCM7CreateSubInputInfo(data, source);

		SubscriberGeneralInfo generalInfo = target.getSubscriberGeneralInfo();
		
		populateAdditionalParamsSubscriberGeneralInfo(generalInfo,data.getCreateSubscriber().getCreateSubscriberRequest().getOrderAction().getID());

		return  target;
	}
    //Reestablish sub flow with HLF from Bill
	protected HLFServicesRenewSubscriberInputInfo prepareHLFServicesReestablishSubscriberInputInfo(_Interface data) throws DataMapException {
		
		HLFServicesRenewSubscriberInputInfo info = super.prepareHLFServicesReestablishSubscriberInputInfo(data);
		
		SubscriberGeneralInfo generalInfo = info.getSubscriberServicesRenewCancelledSubscriberInputInfo().getSubscriberGeneralInfo();
		
		populateAdditionalParamsSubscriberGeneralInfo(generalInfo,data.getReestablishSubscriber().getReestablishSubscriberRequest().getOrderAction().getID());
		
		return info;
	}
	
	/**
	 * Besides enriching the general info, this decides whether it is attached to the update
	 * request at all.
	 */
	protected SubscriberGeneralInfo populateGeneralInfo(BillingInfo billingInfo, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew, boolean isDeliveryMode, _Interface data) {
		SubscriberGeneralInfo generalInfo = super.populateGeneralInfo(billingInfo, inputInfoNew, isDeliveryMode, data);
		populateAdditionalParamsSubscriberGeneralInfo(generalInfo,data.getUpdateSubscriber().getUpdateSubscriberRequest().getOrderAction().getID());
		
		// When the credit score is still unassigned after enrichment, null is attached and
		// returned instead of the general info.
		if (generalInfo != null && generalInfo.isL7CreditScoreUnAssigned()) {
			generalInfo = null;
		}
		inputInfoNew.setL7ChangeSubscriberGeneralInputInfo(generalInfo);
		return generalInfo;
	}
	
	
	// Add Dynamic DATA to MoveSubscriberOwnership method
	protected HLFServicesMoveSubscriberInputInfo prepareHLFServicesMoveSubscriberInputInfo(_Interface data) throws DataMapException {

		HLFServicesMoveSubscriberInputInfo HLFMoveSubscriberInputInfo =   super.prepareHLFServicesMoveSubscriberInputInfo(data);

		SubscriberGeneralInfo generalInfo = HLFMoveSubscriberInputInfo.getSubscriberServicesMoveSubscriberInputInfo().getSubscriberGeneralInfo();
		
		populateAdditionalParamsSubscriberGeneralInfo(generalInfo,data.getReceiveSubscriberOwnership().getReceiveSubscriberOwnershipRequest().getOrderAction().getID());

		return HLFMoveSubscriberInputInfo;
	}
	
	/**
	 * Fills credit score and subscriber RC amount in up to three passes: a credit-limit pass, a
	 * Mass/IVR provide, port-in or pre-to-post pass, and a Mass/IVR change-of-ownership pass.
	 * Later passes call the same setters, so the last pass that applies decides the values.
	 */
	protected void populateAdditionalParamsSubscriberGeneralInfo(SubscriberGeneralInfo generalInfo, String orderActionID) {
		ActivityServicesAffiliate actservicesInst = ActivityServicesAffiliate.getInst();
		BooleanHolder isServicePostPaidPorWirelineBoolH = new BooleanHolder();
		OmOrderAction orderAction = OmOrderAction.findOrderActionByID(orderActionID);
		ErrorCode errorCode;
		if(orderAction != null && (CreditLimitHelper.getInstance().isValidOAForCRLimited(orderAction))) {
			errorCode = actservicesInst.isPlanTypePostPaid(orderAction,isServicePostPaidPorWirelineBoolH);
			// The wireline check runs only when the post-paid check failed or returned false. It
			// uses the same holder, so either check can make the next test true.
			if (!(ErrorCode.successCN == errorCode &&
					isServicePostPaidPorWirelineBoolH.value)) {
				actservicesInst.isPlanTypeWireline(orderAction,isServicePostPaidPorWirelineBoolH);
			}
			if(isServicePostPaidPorWirelineBoolH.value) {
				// The credit score reference is used only for orders with an external ID. Without
				// one, only the RC amount is set in this pass.
				if(!StringUtil.isEmptyOrNull(orderAction.getorder().getExternalId())) {
					DynOrderingAtr creditScoreRef = ((OmOrderActionImpl)(orderAction)).getDynAtrByName(OmDYNAtrNameAffiliateTP.CREDIT_SCORE_REF);
					if(null != creditScoreRef && !StringUtil.isEmptyOrNull(creditScoreRef.getDynAtrValAsString())) {
						// A non-numeric attribute value makes Double.valueOf throw
						// NumberFormatException, which is not caught here.
						generalInfo.setL7CreditScore(Double.valueOf(creditScoreRef.getDynAtrValAsString()));
					}
					else {
						_log.error("ABPServicesAffiliate::populateAdditionalParamsSubscriberGeneralInfo - CREDIT_SCORE_REF dynAtrVal is null. "
								+ "Hence CreditScore will not be sent to CM for OAID: "+orderActionID+" . Hence calling setCreditScoreForCustomerID "
										+ "method to fetch once from CRM / Set default value");
						setCreditScoreForCustomerID(generalInfo,orderAction.getCustomerIdVal());
					}
				}
				generalInfo.setL7SubRCAmount(actservicesInst.getTotalRCVal(orderAction));	
			}
		}
		if(orderAction != null ) {
			String actionType = orderAction.getOrderTypeNameVal().getCode();
			String salesChannel =   orderAction.getsalesChannel();
			boolean isPreToPostOA = ((OmOrderActionImpl)orderAction).isPreToPostOA();
			// Classifies the order action by sales channel and action type. Only these flags, not
			// the credit-limit pass above, select the next two blocks.
			boolean isMsPROrMsPi =   ActivityServicesImpl.getInst().isMassProvideOrMassPortIn(salesChannel,actionType);
			boolean isMassOrIVR =  (SalesChannelImplTP.MS.getCode().equals(salesChannel) ||  SalesChannelImplTP.IVR.getCode().equals(salesChannel))? true : false;
			boolean isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil.getInstance().isIVRProvideOrIVRPortIn(salesChannel,actionType);
			// Example: channel IVR on a pre-to-post order action gives true; the same order action
			// on any other channel gives false.
			boolean isIVRPreToPost = (isMassOrIVR == true && isPreToPostOA == true)? true : false;
			boolean isMassOrIVRChown = (isMassOrIVR == true && ((OmOrderActionImpl)orderAction).isChangeOfOwnership())? true : false;
			
			if (isMsPROrMsPi || isIVRProvideOrIVRPortIn|| isIVRPreToPost) {
				DynOrderingAtr creditScore = ((OmOrderActionImpl)(orderAction)).getDynAtrByName(OmDYNAtrNameAffiliateTP.CREDIT_SCORE);
				if(null != creditScore && !StringUtil.isEmptyOrNull(creditScore.getDynAtrValAsString())) {
					generalInfo.setL7CreditScore(Double.parseDouble(creditScore.getDynAtrValAsString()));
				}else {
					_log.error("ABPServicesAffiliate::populateAdditionalParamsSubscriberGeneralInfo - CREDIT_SCORE dynAtrVal is null. Hence CreditScore will not be sent to CM for OAID: "
							+ orderActionID+" . Hence calling setCreditScoreForCustomerID method to fetch once from CRM / Set default value");
					setCreditScoreForCustomerID(generalInfo,orderAction.getCustomerIdVal());
				}
				generalInfo.setL7SubRCAmount(actservicesInst.getTotalRCVal(orderAction));
			}

			// Change of ownership always takes the score from CRM or the default, even if a
			// dynamic attribute holds one.
			if(isMassOrIVRChown == true) {
				setCreditScoreForCustomerID(generalInfo,orderAction.getCustomerIdVal());
				generalInfo.setL7SubRCAmount(actservicesInst.getTotalRCVal(orderAction));
			}

		}
	}
	
	// Sets the credit score from the CRM credit evaluation, falling back to the configured default
	private void setCreditScoreForCustomerID(SubscriberGeneralInfo generalInfo, String customerIDVal) {
		AnyObjectHolder creditScoreHolder = new AnyObjectHolder();
		ErrorCode isCreditScoreRetrieved =  CrmInterfaceImpl.getCrmInstanceImpl().retrieveCreditEvaluation(customerIDVal, creditScoreHolder);
		// Codes are compared by their string form. Any code other than errorCN is treated as
		// success, and the holder value is cast to CreditCheckInfo.
		if(!ErrorCode.errorCN.toString().equals(isCreditScoreRetrieved.toString())) {
			CreditCheckInfo creditCheckInfo = (CreditCheckInfo)creditScoreHolder.value;
			if(null != creditCheckInfo && !StringUtil.isEmptyOrNull(creditCheckInfo.getm_CreditScore())) {
				generalInfo.setL7CreditScore(Double.parseDouble(creditCheckInfo.getm_CreditScore()));
				// Returning here skips the default, so a CRM score always wins over the configured
				// one.
				return;
			}
			_log.error("ABPServicesAffiliate::setCreditScoreForIVRorMassChown - creditCheckInfo is null for customer ID: "+customerIDVal);
		}else {
			_log.error("ABPServicesAffiliate::setCreditScoreForIVRorMassChown - error occured in CrmInterfaceImpl::retrieveCreditEvaluation the response is null for customer ID: "
					+customerIDVal);
		}
		String defaultCreditScore = ConfigItemServices.getConfigValueByName("DefaultCreditScore");
		if(!StringUtil.isEmptyOrNull(defaultCreditScore)) {
			generalInfo.setL7CreditScore(Double.parseDouble(defaultCreditScore));
		}else {
			_log.error("ABPServicesAffiliate::setCreditScoreForIVRorMassChown - Defaul credit score is null - Customer ID: "+customerIDVal);	
		}
	}

	
	// passing target CBP IL parameter
	@Override
	protected CUGDetailsInfo createCUGDetailsInfo(UserGroupInfo iUserGroupInfo) {
		// The superclass builds the details; only the target CBP is added, converted with
		// String.valueOf.
		CUGDetailsInfo cugDetailsInfo = super.createCUGDetailsInfo(iUserGroupInfo);
		cugDetailsInfo.settargetCBP( String.valueOf(iUserGroupInfo.getL7TargetCBP()));
		return cugDetailsInfo;
	}
	
	@Override
	protected void populateNameInfoForAffiliateHook(Contact contact, NameInfo nameInfo) {
	     // Only non-null ID type and value are copied, so a null field leaves the name element as
	     // set before.
	     if(contact.getmainIDType() != null)
	     {
	    	nameInfo.setL7NameElement18(contact.getmainIDType());
	     }
	     if(contact.getmainIDValue() != null)
	     {
	    	nameInfo.setL7NameElement19(contact.getmainIDValue());
	     }
	}
	
	
	@Override
	protected CROfferInfo[] prepareCROfferInfo(TypedCollection pricePlans,
			SubscriptionGroup subscriptionGroup, Subscriber subscriber,
			Customer customer, BillingInfo billingInfo, OrderAction orderAction) throws DataMapException {
		
		// Offers from the superclass whose effective date is later than now get a date just in the
		// past. Past and current dates are kept.
		CROfferInfo[] prepareCROfferInfo = super.prepareCROfferInfo(pricePlans, subscriptionGroup, subscriber, customer, billingInfo, orderAction);
		
		Date currDate = DateTime.getDate();

		
		Date tempCurDate = DateTime.getDate();
		// Date.setSeconds(-5) normalizes into the previous minute. Example: 10:30:42 becomes
		// 10:29:55, so the result lies about 5 to 65 seconds before now.
		tempCurDate.setSeconds(-5);
		
		// A null offer array from the superclass is returned unchanged.
		if(null != prepareCROfferInfo) {
		for(CROfferInfo crOfferInfo : prepareCROfferInfo) {
			if(currDate.before(crOfferInfo.getOfferEffectiveDate())) {
				// The same Date instance is shared by every backdated offer in this call.
				crOfferInfo.setOfferEffectiveDate(tempCurDate);
			}
		}
		}
	
		return prepareCROfferInfo;
	}
	
	@Override
	protected QHeaderInfo prepareQHeaderInfo(OrderAction orderAction,
			BillingInfo billingInfo,SubscriptionGroup subscriptionGroup) throws DataMapException {
		
		// The header from the superclass is used directly, so it must be non-null.
		QHeaderInfo prepareQHeaderInfo = super.prepareQHeaderInfo(orderAction, billingInfo, subscriptionGroup);
		
		Date currDate = DateTime.getDate();

		Date tempCurDate = DateTime.getDate();
		tempCurDate.setSeconds(-5);
		
		// Only a future issue date is replaced, by the same backdated time as in
		// prepareCROfferInfo. Example: issue date 10:31:00 at 10:30:42 becomes 10:29:55.
		if(currDate.before(prepareQHeaderInfo.getIssueDate())) {
			prepareQHeaderInfo.setIssueDate(tempCurDate);
		}
		return prepareQHeaderInfo;
	}
	
}
