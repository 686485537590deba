package mellano.oms.cust.api.services;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.StringUtil;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.APILog;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.ApServiceDetailsBO;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.ReplaceOfferDetails;
import mellano.oms.omsinterface.AttributeDetails;
import mellano.oms.omsinterface.GetAvailablePlansResponse;
import mellano.oms.omsinterface.OfferInfo;
import mellano.oms.omsinterface.ReplaceOfferResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.ServiceAction;
import mellano.oms.phd.mass.MassServicesPHD;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersOutput;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Builds IVR replace-offer requests: checks delinquency, pending orders and leased equipment,
 * picks the start date, submits a mass ReplaceOffer order, and then runs the credit-score hook.
 */
public abstract class IVRServices implements BusinessObject, NonTransactional {

	private static Log log = LogManagerFactory.get().find(IVRServices.class);

	public ReplaceOfferResponse callReplaceOfferForIVR(String creditScore,String targetOfferID, ApItem product, String tokenID, GetTargetOffersForReplaceOffersOutput output, String reasonCode) throws Exception {
		// Every rejection returns a response holding only this failure object, logged through
		// setReplaceOfferFailureResponse.
		ResponseFailure responseFailureObj = new ResponseFailure();
		String customerId = null;
		boolean isToBlockAction = true;

		if (null == product) {
			responseFailureObj = IVRUtils.setErrorResponseForIVRAPI("ERROR", "INPUT MSISDN IS NOT ACTIVE IN OMS DB");
			return setReplaceOfferFailureResponse(responseFailureObj);
		} else {
			customerId = product.getCustomerIdVal();
		}

		String oaTypeCode = ActionTypeTPImpl.CH.getCode();
		// Delinquent customers are rejected before any order is created or blocked.
		isToBlockAction = isToBlockDueToDelinquency(customerId, oaTypeCode);
		if (isToBlockAction) {

			IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.CUSTOMER_DELINQUENT,null,responseFailureObj);
			return setReplaceOfferFailureResponse(responseFailureObj);

		} else {
				try {
					if(null != product.getOrderAction()
							&& null != product.getOrderAction().getorder()
							&& !StringUtil.isEmptyOrNull(product.getOrderAction().getorder().getOrderUnitIdVal())) {
						// A pending order action of the same type on the order raises
						// InvalidUsageException, reported below as a pending-order failure.
						ActivityServicesAffiliate.getInst().callBlockingOfOAs(((OmOrderActionImpl)product.getOrderAction()).getorder().getOrderUnitIdVal(), oaTypeCode, null);
					}
				} catch (InvalidUsageException e) {
					responseFailureObj.seterrorCode("Pending Order exists on this customer and installation address.");
					responseFailureObj.seterrorDescription(e.getMessage());
					return setReplaceOfferFailureResponse(responseFailureObj);
				}

				//Check if there is any Lease Equipment on 'Installation address' 
				if(!StringUtil.isEmptyOrNull(targetOfferID)){
					//Blocking logic to be applied only for 'PostToPre' Replace Offer migration cases
					isToBlockAction = isReplaceOfferPost2PreWithleasinEquipment(product,targetOfferID);
				}
				if(isToBlockAction){
					IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.REPLACE_LEASING_EQUIPMENT,null,responseFailureObj);
					return setReplaceOfferFailureResponse(responseFailureObj);
				}

				boolean isReplaceOfferAllowed = true;
				OfferInfo offerInfoObj = getOfferInfoDetails(output,targetOfferID);
				ReplaceOfferResponse replaceOfferResponseObj = null;
				// A null offer id means the target is not among the offers eligible for this
				// source, and no order is submitted.
				if (offerInfoObj.getofferID() != null) {
					replaceOfferResponseObj = new ReplaceOfferResponse();
					Date srd = null;
					String planType = getPlanTypeHook(targetOfferID);
					if (planType == null) {
						responseFailureObj = IVRUtils.setErrorResponseForIVRAPI("ERROR", "NO PLAN TYPE DEFINED FOR TARGET OFFER");
						return setReplaceOfferFailureResponse(responseFailureObj);
					}else{
							// Pure postpaid or prepaid targets start today; any other plan type
							// starts at the customer's billing cycle end.
							if (planType.equals(AbsHybridTypeTP.PostPaid.getCode()) || planType.equals(AbsHybridTypeTP.PrePaid.getCode())) {
								srd = DateTime.getDate();
						}else {
							if(planType.equals(AbsHybridTypeTP.Hybrid.getCode())){
								String productID = product.getAPIdVal();
								ApServiceDetailsBO serviceDetailsObj = ApServiceDetailsBO.searchByKey(productID);
								String customerID = product.getCustomerIdVal();
								if (null != serviceDetailsObj) {
									// With no service details record the replace offer stays
									// allowed.
									isReplaceOfferAllowed = ActivityServicesImpl.getInst().isReplaceOfferAllowed(serviceDetailsObj, customerID);
								}
								if (!isReplaceOfferAllowed) {
									IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.REPLACE_OFFER_NOT_ALLOWED,null,responseFailureObj);
									return setReplaceOfferFailureResponse(responseFailureObj);
								}
							}
							MlCustomerPHDImpl customerObj = (MlCustomerPHDImpl) DataManagerFactory.get().queryByPrimaryKey(MlCustomerPHDImpl.class, product.getCustomerIdVal());
							srd = getBillingCycleEndDate(customerObj);
						}
					}
	
					// The source offer is read from the product's last version, not its current
					// one.
					String sourceOfferID = ((ApTechAffiliate) product.getLastVersion()).getOffer().getCatalogItemIdVal();
					String sourcePlanType = getPlanTypeHook(sourceOfferID);
					// When the plan pair does not require waiting for end of cycle, the start date
					// becomes today, overriding the billing-cycle date chosen above.
					boolean isToWaitForEOC = isToWaitEndOfCycle(sourcePlanType, planType);
					if (!isToWaitForEOC) {
						srd = DateTime.getDate();
					}
					// Only the billing-cycle path can leave the date null; with no date no order
					// is submitted.
					if (srd == null) {
						responseFailureObj = IVRUtils.setErrorResponseForIVRAPI("ERROR", "ERROR IN GETTING BILLING CYCLE END DATE");
						return setReplaceOfferFailureResponse(responseFailureObj);
					}
					// The base hook always returns false, so no charge applies unless a subclass
					// overrides it.
					boolean flag = checkIfCustomerNeedsToBChargedHook(product, "Number_Of_Free_RO", "Number_Of_RO", "Period_Of_Free_RO");
					//Calling MassServices impl code to process orders
					CreateAndSubmitOrderOutput createAndSubmitOrderOutput = callForReplaceOfferForIVR(targetOfferID, product, tokenID, srd, flag, reasonCode);
					replaceOfferResponseObj = processCreateAndSubmitOrderOutput(createAndSubmitOrderOutput, offerInfoObj);
					//Extension Point -- setting CREDIT_SCORE against order action
					postReplaceOfferHook(creditScore, product, replaceOfferResponseObj.getorderActionId());
				} else {
					responseFailureObj = IVRUtils.setErrorResponseForIVRAPI("ERROR", "INPUT TARGET OFFER IS NOT ELIGIBLE TO BE REPLACED FOR SOURCE OFFER");
					replaceOfferResponseObj = setReplaceOfferFailureResponse(responseFailureObj);
				}
			return replaceOfferResponseObj;
		}
	}

	private boolean isReplaceOfferPost2PreWithleasinEquipment(ApItem product, String targetOfferID) {
		boolean isToBlock = false;
		//Fetch Source Offer Plan Type
		ApTechImpl mainItem = (ApTechImpl)product.getMainItem();
		boolean isSourceOfferPrepaid = mainItem.isOfferPrepaid();

		//Fetch Target Offer Plan Type
		String targetPlanType = getPlanTypeHook(targetOfferID); //targetOffer
		boolean isTargetOfferPrepaid = PlanTypeTP.PR.getCode().equals(targetPlanType);
		// Blocks only a move from a non-prepaid source to a target whose plan type is PR.
		if(!isSourceOfferPrepaid && isTargetOfferPrepaid) {
			//Block if the first equipment component has Acquisition Type "Leasing"
			List equipmentComponents = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl) product);
			if(!Utils.isNullOrEmpty(equipmentComponents)){

					// Only the first equipment component is examined; an empty list never blocks.
					String acquisitionType = ((ApTechImpl) equipmentComponents.get(0)).getAttribute("Acquisition_Type");
					isToBlock = AcquisitionTypeTP.LEASING.getCode().equals(acquisitionType);

			}
		}
		return isToBlock;
	}

	public ReplaceOfferResponse processCreateAndSubmitOrderOutput(CreateAndSubmitOrderOutput output, OfferInfo offerInfoObj) throws Exception {
		ReplaceOfferResponse replaceOfferResponseObj = null;		
		// Treated as success unless the output is null, or it carries more than one information
		// message and the first one is the prepaid-balance cancellation text.
		if(output!=null && (output.getInformationMessages() == null || 
				!(output.getInformationMessages().length >1 && ("UPDATE PREPAID BALANCE API RETURNED ERROR.ORDER IS CANCELLED".equals(output.getInformationMessages(0).getMessageText()))) )){

			replaceOfferResponseObj = setReplaceOfferAPIOutput(output);
			replaceOfferResponseObj.setOfferInfo(offerInfoObj);

		}else{
			ResponseFailure responseFailureObj = IVRUtils.setErrorResponseForIVRAPI("ERROR", "UPDATE PREPAID BALANCE API RETURNED ERROR.ORDER IS CANCELLED");
			replaceOfferResponseObj = setReplaceOfferFailureResponse(responseFailureObj);
		}
		return replaceOfferResponseObj;
	}

	public ReplaceOfferResponse setReplaceOfferFailureResponse(ResponseFailure responseFailureObj) throws Exception {
		ReplaceOfferResponse replaceOfferResponseObj = new ReplaceOfferResponse();

		replaceOfferResponseObj.setResponseFailure(responseFailureObj);
		// Every failure response is logged before return, so callers need not log it again.
		APILog.getLog("").logResponse("replaceOfferResponse:", replaceOfferResponseObj);
		return replaceOfferResponseObj;
	}


	public GetAvailablePlansResponse setGetAvailPlansFailureResponse(ResponseFailure responseFailureObj) throws Exception {
		GetAvailablePlansResponse getAvailablePlanResponseObj = new GetAvailablePlansResponse();
		getAvailablePlanResponseObj.setResponseFailure(responseFailureObj);		
		APILog.getLog("").logResponse("getAvailablePlanResponse:", getAvailablePlanResponseObj);
		return getAvailablePlanResponseObj;
	}

	/**
	 * To get the MassServicesPHD Object
	 */
	protected MassServicesPHD getMassServiceObject(String tokenID, String targetOfferID, ApItem product) throws DataManagerException {
		MassServicesPHD massServices = MassServicesPHD.create();
		MassHeader massHeader = new MassHeader();
		massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
		massHeader.setMassRequestType("ReplaceOffer");
		massServices.setMassHeader(massHeader);

		// Prepare the OrderingContext
		OrderingContext orderingContext = IVRUtils.prepareOrderingContext(IlSession.getSession());
		orderingContext.setSecurityToken(tokenID);
		// Both the ordering context and the mass details use the MS sales channel.
		SalesChannelRVT salesChannel = new SalesChannelRVT(SalesChannelImplTP.MS.getCode());
		orderingContext.setSalesChannel(salesChannel);
		massServices.setOrderingContext(orderingContext);

		// Getting the ReplaceOfferDetails object
		ReplaceOfferDetails replaceOfferDetails = getReplaceOfferDetailsObj(targetOfferID, product);
		massServices.setMassDetails(replaceOfferDetails);

		// Setting the OAType and Activity code
		String requestType = massHeader.getMassRequestType();
		List<Object[]> typesAndActions = Ilinitializer.getMassTypesAndActions();
		// Each entry is read as request type, OA type, activity name; the first matching entry
		// wins, and with none both stay unset.
		for (Object[] pair : typesAndActions) {
			if (pair[0].equals(requestType)) {
				massServices.setOaType((String) pair[1]);
				massServices.setActivityName((String) pair[2]);
				break;
			}
		}
		return massServices;
	}

	/**
	 * To get the ReplaceOfferDetails Object
	 * @throws DataManagerException 
	 */
	protected ReplaceOfferDetails getReplaceOfferDetailsObj(String targetOfferID, ApItem product) throws DataManagerException {
		ReplaceOfferDetails replaceOfferDetails = new ReplaceOfferDetails();

		replaceOfferDetails.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
		replaceOfferDetails.setEpcTargetOfferIDX1(targetOfferID);
		// Every IVR replace offer is submitted with the fixed reason CREQ.
		replaceOfferDetails.setReasonX1("CREQ");

		return replaceOfferDetails;
	}

	// Extension Point
	protected String getPlanTypeHook(String targetOfferID) {
		// The base class reports every offer as Hybrid, so without an override every replace offer
		// takes the hybrid path: the allowed check and the billing-cycle end date.
		return AbsHybridTypeTP.Hybrid.getCode();
	}

	protected boolean checkIfCustomerNeedsToBChargedHook(ApItem product, String noOfFreeCharge, String counter, String freeOfferPeriod) {
		return false;
	}

	/**
	 * Extension Point to set CREDIT_SCORE on Order Action Level
	 * 
	 * @param creditScore
	 * @param product
	 * @param orderActionID
	 */
		protected void postReplaceOfferHook(String creditScore, ApItem product, String orderActionID) {
		try {
			// Runs in its own session and transaction and then restores the previous session, so
			// the credit score is saved apart from the order submission.
			IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			IlSession.startTransaction();
			// The id passed in carries one extra trailing character, which is dropped before
			// lookup; "12345" is looked up as "1234".
			String orderAction = orderActionID.substring(0, orderActionID.length() - 1);
			OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.find(orderAction);
			if (!UtilsImpl.getInstance().isEmpty(creditScore)) {
				orderActionImpl.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CREDIT_SCORE, creditScore);
			} else {
				log.error("IVRServices::postReplaceOfferHook - CREDIT_SCORE is null / empty in IVR request and hence CREDIT_SCORE dynAtrVal will not be set on OA level for OA: " + orderActionImpl.getOrderUnitIdVal());
			}
			IlSession.endTransaction(true);
			ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
		} catch (Exception e) {
			// Failures are recorded on the session message stack and logged but not rethrown, so
			// the replace-offer response already built is still returned to the caller.
			IlMessage msg = new IlMessage(3009, e, true );
			IlSession.getSession().getMessageStack().push( msg );
			log.error("Error in IVRServices --> while saving CREDIT_SCORE In tbdynorder_atr_val" + e);
		}
	}

	protected OptionalConfigurationItem addRemoveRecurrentRecharge(String serviceChangeAction, ServiceAction serviceAction, String serviceCaption, ApItem product, Set<String> targetPrepaidNumbers, ResponseFailure response) {
		OptionalConfigurationItem optionalConfigurationItem = new OptionalConfigurationItem();
		String currentTargetMSISDN = null;

		// "1" adds the recurrent recharge and "0" removes it. A failed validation or unknown
		// action returns an empty item, so callers must check the response failure.
		if (serviceChangeAction.equals("1")) {
			if (validateOptionalConfigurationItemPropertiesForActivation(serviceAction.getAttributeDetails().toArray(), product, serviceCaption, targetPrepaidNumbers, response)) {
				optionalConfigurationItem = setOptionalConfigurationItems("SubProductCode", "AD", serviceCaption);
				addOptionalConfigurationItemProperties(optionalConfigurationItem, serviceAction.getAttributeDetails().toArray(), response);
			}
		} else if (serviceChangeAction.equals("0")) {
			if (validateOptionalConfigurationItemPropertiesForDeactivation(serviceAction.getAttributeDetails().toArray(), product, serviceCaption, targetPrepaidNumbers, response)) {
				optionalConfigurationItem = setOptionalConfigurationItems("SubProductCode", "RM", serviceCaption);
				currentTargetMSISDN = fetchTargetMSISDNNumber(serviceAction);
				// The removal targets the first Target_Prepaid_MSISDN attribute, or null if there
				// is none.
				optionalConfigurationItem.setPrimaryIDX1(currentTargetMSISDN);
			}
		} else {
			IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_ACTION, new String[] { serviceChangeAction }, response);
		}
		return optionalConfigurationItem;
	}

	private String fetchTargetMSISDNNumber(ServiceAction serviceAction) {
		String currentTargetMSISDN = null;
		Object[] serviceAttributes = serviceAction.getAttributeDetails().toArray();
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails = null;
		// Elements that are not AttributeDetails are skipped; the first matching name wins.
		for (int i = 0; i < noOfAttributes; i++) {
			if (serviceAttributes[i] instanceof AttributeDetails) {
				attributeDetails = (AttributeDetails) serviceAttributes[i];
				if ("Target_Prepaid_MSISDN".equals(attributeDetails.getattributeName())) {
					currentTargetMSISDN = attributeDetails.getattributeValue();
					return currentTargetMSISDN;
				}
			}
		}
		return currentTargetMSISDN;

	}

	protected boolean validateOptionalConfigurationItemPropertiesForDeactivation(Object[] serviceAttributes, ApItem product, String serviceCaption, Set<String> targetPrepaidNumbers, ResponseFailure responseFailure) {
		boolean isValid = true;
		String currentTargetMSISDN = null;
		int noOfAttributes = serviceAttributes.length;
		AttributeDetails attributeDetails = null;

		// Captions other than RCHG_PREP are always valid and leave the failure untouched.
		if (serviceCaption.equals("RCHG_PREP")) {

			// Checking attributes length

			if (noOfAttributes == 0) {
				responseFailure.seterrorCode("SERVICE_ATTRIBUTE_LIST_IS_EMPTY");
				isValid = false;
			}

			if (isValid) {
				// Only the first attribute is examined
				int i = 0;
				if (i < noOfAttributes && serviceAttributes[i] instanceof AttributeDetails) {
					attributeDetails = (AttributeDetails) serviceAttributes[i];

					// Checking for empty attributes

					if (StringUtil.isEmptyOrNull(attributeDetails.getattributeName()) || StringUtil.isEmptyOrNull(attributeDetails.getattributeValue())) {
						responseFailure.seterrorCode("SERVICE_ATTRIBUTE_IS_EMPTY");
						return false;
					}

					if ("Target_Prepaid_MSISDN".equals(attributeDetails.getattributeName())) {
						currentTargetMSISDN = attributeDetails.getattributeValue();

						// The set is shared across the calls of one request and grows here, so the
						// same number cannot be removed twice in one request.
						if (targetPrepaidNumbers.contains(currentTargetMSISDN)) {
							responseFailure.seterrorCode("SAME_TARGET_PREPAID_NUMBER_CANNOT_BE_REMOVED_TWICE");
							return false;
						}

						targetPrepaidNumbers.add(currentTargetMSISDN);

						isValid = true;
					}
				}
				if (StringUtil.isEmptyOrNull(responseFailure.geterrorCode())) {
					responseFailure.seterrorCode("MANDATORY_ATTRIBUTE_IS_MISSING");
				}
			}
		}

		return isValid;
	}

	protected boolean validateOptionalConfigurationItemPropertiesForActivation(Object[] serviceAttributes, ApItem product, String serviceCaption, Set<String> targetPrepaidNumbers, ResponseFailure responseFailure) {

		boolean isValid = true;

		if (serviceCaption.equals("RCHG_PREP")) {

			// Checking attributes length
			if (serviceAttributes == null || serviceAttributes.length == 0) {
				responseFailure.seterrorCode("SERVICE_ATTRIBUTE_LIST_IS_EMPTY");
				isValid = false;
			}

			if (isValid) {
				isValid = isValidRechargeAmount("Recharge_Amount", serviceAttributes, responseFailure);
			}

			if (isValid) {
				isValid = isValidDayOfMonth("Recharge_Day_in_Month", serviceAttributes, responseFailure);
			}

			if (isValid) {
				isValid = isValidPrepaidMSISDN("Target_Prepaid_MSISDN", product, serviceAttributes, targetPrepaidNumbers, responseFailure);
			}
		}
		return isValid;
	}

}
