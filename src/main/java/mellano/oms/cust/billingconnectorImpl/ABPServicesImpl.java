package mellano.oms.cust.billingconnectorImpl;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesRenewSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesRestoreSubscriberInputInfo;
import mellano.csm3g.datatypes.ChangeSubscriberNameAddressInputInfo;
import mellano.csm3g.datatypes.OffersComparisonInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.EjbClient;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Acknowledgment;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ReestablishSubscriber;
import mellano.oms.omsinterface.ReestablishSubscriberRequest;
import mellano.oms.omsinterface.ReestablishSubscriberResponse;
import mellano.oms.omsinterface.ResumeSubscriber;
import mellano.oms.omsinterface.ResumeSubscriberRequest;
import mellano.oms.omsinterface.ResumeSubscriberResponse;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * These are billing connector services that call CM under a customer lock, then send the order
 * charge request, and save the response for replay on retry.
 */
public class ABPServicesImpl extends ABPServicesPHD {

	public static final String RIGHTS_AGREEMENT_TYPE = "Rights Agreement";
	public static final String NEW_HOME_AGREEMENT_TYPE = "New Home Offer";
	public static final String NOT_AVAILABLE_AGREEMENT_TYPE = "NA";
	
	public static final String EBestimatedBillInfo_QEBEstimatedBillInfoCN = "EBestimatedBillInfo_QEBEstimatedBillInfo";
	public static final String EBchargeInfo_QebChargeInfoCN = "EBchargeInfo_QebChargeInfo";
	public static final String ComplexAttributeInfoToAttributeCN = "ComplexAttributeInfoToAttribute";
	public static final String TaxInfo_QebTaxItemInfo = "TaxInfo_QebTaxItemInfo";
	
	private final Direction directionInter2biz = Direction.intermediateToBizCN;
	
	public static final String PricePlan_SrvAgrInfo_Impl = "PricePlan_SrvAgrInfo_Impl";

	/**
	 * These values are function IDs passed to invokeWithCustomerLock.
	 */
	private static int resumeSubscriberVal = 3015;
	private static int updateSubscriberCN = 3006;
	private static int createSubscriberParam = 3005;
	private static int notifySubscriberGroupVal = 3004;
	private static int renewSubscriberVal = 3007;
	private static int getEstimatedBillFunctionId = 3027;
	private static int receiveSubscriberOwnershipVal = 3012;
	private static int canceledSubscriberDistribution = 3008;
	private static int lockcounter = 1;
	private static int l7GetOccurrenceNum = 3038;
	private static int getCycleEndDateID = 4002;
	private static String CycleActiveStatus = "OP";

	private static final Log log = LogManagerFactory.get().find(ABPServicesImpl.class);

	private static String savingCode = "SavingCode";
	private String GroupLevelEntityTypeCN = "U";
	private String attributeValue_F = "F";
	private static final Log _plog = LogManagerFactory.get().findPerformance(EjbClient.class);

	public static final String ALTERNATIVE_CHARGE_CODE_DESCRIPTION = "Alternative charge code description";
	public static final int SUBSCRIBER_COUNTER = 1;
	public static final String IM_PAY_REQD = "Immediate payment required";
	public static final String ORIG_DISCOUNT_AMOUNT = "Orig discount amount";	
	public static final String INSTALLMENT_SEQ_NO = "Installment sequence";	
	public static final String TOTAL_EQUIPMENT_CHARGE_AMOUNT = "Total equipment amount";
	public static final String TOTAL_EQUIPMENT_TAX_AMOUNT = "Total tax amount";
	public static final String IMMEDIATE_PAYMENT_INDICATOR = "Immediate payment ind";	
	public static final String ACQUISITION_CHARGE_TYPE = "Acquisition charge type";
	public static final String ADDITIONAL_OFFER_ITEM_ID = "Additional offer item ID";	
	public static final String BASE_OFFER_ID = "Base offer ID";
	public static final String BASE_OFFER_INSTANCE_ID = "Base offer instance ID";	
	public static final String BASE_OFFER_ITEM_ID = "Base offer item ID";
	public static final String TOTAL_SUBSIDY = "Total subsidies";	
	public static final String PAID_FROM_BALANCE = "Paid from balance";

	private static byte AMX_ADRESS_TYPE = 81;
	private static byte CM_SUBSCRIBER_LINK_TYPE = 83;
	private static byte CM_ADDRESS_UPDATE_TYPE = 79;
	private static String DEFAULT_SELECTION = "Please Specify";
	/**
	 * This holds one space, not an empty string.
	 */
	private static String EMPTY_STRING = " ";
	private static String CM_ADDRESS_DELIMITER = "^#^";
	
	public _Interface resumeSubscriber(_Interface data, Context context) throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
		
		// A response saved by saveResponseInTable for this context is returned unchanged, so a
		// replayed request repeats neither the CM call nor the charge request.
		_Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
		
		if(null != xmlResponse){
			return xmlResponse;
		}

		log.debug(">>>ABPServicesImpl:resumeSubscriber = "
				+ resumeSubscriberVal);
		_Interface response = new _Interface();

		ResumeSubscriber resumeSubscriber = new ResumeSubscriber();
		ResumeSubscriberResponse resumeSubscriberResponse = new ResumeSubscriberResponse();
		Object[] CMParams = new Object[2];
		ConnectorSession connectorSession = new ConnectorSession(context
				.getinterfaceName());

		ResumeSubscriber resumeSubscriberInput = data.getResumeSubscriber();

		if (resumeSubscriberInput != null) {
			ResumeSubscriberRequest resumeSubscriberRequest = resumeSubscriberInput
					.getResumeSubscriberRequest();
			BillingInfo billingInfo = resumeSubscriberRequest.getBillingInfo();
			OrderAction orderAction = resumeSubscriberRequest.getOrderAction();
			Customer customer = resumeSubscriberRequest.getCustomer();
			Subscriber subscriber = resumeSubscriberRequest.getSubscriber();
			TypedCollection pricePlans = resumeSubscriberRequest.getPricePlan();
			TypedCollection chargeInfos = resumeSubscriberRequest.getChargeInfo();

			if (!pricePlans.isEmpty()) {

				HLFServicesRestoreSubscriberInputInfo inputInfo = prepareHLFServicesRestoreSubscriberInputInfo(data);
				CMParams[0] = inputInfo;

				SubscriberGeneralInfo generalInfo = new SubscriberGeneralInfo();
				if (billingInfo != null) {
					generalInfo.setL7SamKey(billingInfo.getsamKey());

					if (billingInfo.getproductSubType() != null) {
						// Only the first byte of the platform-default encoding is sent. For
						// example, "PR" sends 80, the code of 'P'. An empty sub type sends
						// nothing, and the field stays unset.
						byte[] subTypeByte = billingInfo.getproductSubType().getBytes();
						if (subTypeByte != null && subTypeByte.length > 0) {
							generalInfo.setL7SubscriberSubType(subTypeByte[0]);
						}
					}
				}

				CMParams[1] = generalInfo;

				if (billingInfo != null) {
					// For a move with a gap in time, only the address part of the update is kept,
					// filled from the subscriber's address, and the name is dropped. Otherwise the
					// whole name/address block is removed from the CM input.
					if (MoveDateType.MoveWithAGapInTime.toString().equals(billingInfo.getmoveDateType())) {
						ChangeSubscriberNameAddressInputInfo changeAddressInput = inputInfo.getHLFServicesUpdateSubscriberInputInfo().getChangeSubscriberNameAddressInputInfo();
						OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());
						populateAddressData(changeAddressInput.getAddressInfo(), resumeSubscriberRequest.getSubscriber().getAddress(), orderActionImpl);
						changeAddressInput.setNameInfo(null);
					} else {
						if (inputInfo.getHLFServicesUpdateSubscriberInputInfo() != null) {
							inputInfo.getHLFServicesUpdateSubscriberInputInfo().setChangeSubscriberNameAddressInputInfo(null);
						}						
					}
				}

				Object[] billingParams = analyzeInputForBilling(billingInfo,
						orderAction, subscriber, customer, pricePlans,
						chargeInfos);

				OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
						.findAnyOrderActionByID(orderAction.getID());

				try{
					// CM is called only when the order action needs it. The call runs under a lock
					// on the customer's ID.
					if (isCallToCMRequired(orderActionImpl)) {
						invokeWithCustomerLock(resumeSubscriberVal, CMParams, customer.getID(), connectorSession);
					}
				}catch(ConnectorSessionException cse){
					if(!isNeedToRetry(cse)){
						throw cse;
					}else{
						setRetryOnResponse(resumeSubscriberResponse);
						resumeSubscriber.setResumeSubscriberResponse(resumeSubscriberResponse);
						response.setResumeSubscriber(resumeSubscriber);
						return response;
					}

				}

				// Payer information on the price plans is updated only when the distribution hook
				// allows it, after CM and before charging.
				if (ABPHooks.shouldInvokeDistributionAPI()){
					updatePricePlanPayerInformation(subscriber, pricePlans, context);
				}

				invokeOrderChargeRequest(orderActionImpl, billingParams,
						connectorSession, subscriber.getsubscriberID(), "");

			}
		}

		// create ack
		Acknowledgment acknowledgment = new Acknowledgment();
		// The acknowledgment is also set when there is no resume input or no price plans. In that
		// case nothing is called, but the response is still saved.
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		resumeSubscriberResponse.setAcknowledgment(acknowledgment);

		resumeSubscriber.setResumeSubscriberResponse(resumeSubscriberResponse);
		response.setResumeSubscriber(resumeSubscriber);
		log.debug("ABPServiceImpl:resumeSubscriber: response = "+ response.toString());
		
		ConnectorRetryEnhancements.saveResponseInTable(response, context);
		
		return response;

	}

	public _Interface reestablishSubscriber(_Interface data, Context context) throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
		
		log.debug(">>>ABPServicesImpl:ReestablishSubscriber " + renewSubscriberVal);
		_Interface response = new _Interface();

		ReestablishSubscriber reestablishSubscriber = new ReestablishSubscriber();
		ReestablishSubscriberResponse reestablishSubscriberResponse = new ReestablishSubscriberResponse();
		Object[] CMParams = new Object[1];
		
		HLFServicesRenewSubscriberOutputInfo outputInfo = null;
		ConnectorSession connectorSession = new ConnectorSession(context
				.getinterfaceName());

		ReestablishSubscriber reestablishSubscriberInput = data.getReestablishSubscriber();

			ReestablishSubscriberRequest reestablishSubscriberRequest = reestablishSubscriberInput.getReestablishSubscriberRequest();
			Customer customer = reestablishSubscriberRequest.getCustomer();
			TypedCollection pricePlans = reestablishSubscriberRequest.getPricePlan();		
			OmOrderActionImpl omOrderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(reestablishSubscriberRequest.getOrderAction().getID());
			if (!pricePlans.isEmpty()) {
				
				// When the flag says the CM call is not needed, outputInfo stays null. The
				// subscriber number is then taken from the request.
				if(omOrderActionImpl.isCallApiRequired(OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE)){
					// populating CM api params
					HLFServicesRenewSubscriberInputInfo inputInfo = prepareHLFServicesReestablishSubscriberInputInfo(data);
					CMParams[0] = inputInfo;
					
					try{
						if (isCallToCMRequired(omOrderActionImpl)) {
							// Reestablish uses the renew function ID and the same customer lock as
							// resume.
							outputInfo = (HLFServicesRenewSubscriberOutputInfo) invokeWithCustomerLock(renewSubscriberVal, CMParams, customer.getID(), connectorSession);
						}
					}catch(ConnectorSessionException cse){
						if(!isNeedToRetry(cse)){
							throw cse;
						}else{
							setRetryOnResponse(reestablishSubscriberResponse);
							reestablishSubscriber.setReestablishSubscriberResponse(reestablishSubscriberResponse);
							response.setReestablishSubscriber(reestablishSubscriber);
							return response;
						}

					}
				}
					// This runs even when CM was skipped, so billing and charging still happen
					// with a null outputInfo.
					reestablishSubscriberResponse = processReestablishSubscriberResponse(outputInfo,reestablishSubscriberRequest,context.getinterfaceName());

			}else{
				// With no price plans, only an acknowledgment is returned. Neither CM nor the
				// charge request is called.
				setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
			}

		reestablishSubscriber.setReestablishSubscriberResponse(reestablishSubscriberResponse);
		response.setReestablishSubscriber(reestablishSubscriber);
		log.debug("ABPServiceImpl:reestablishSubscriber: response = "+ response.toString());
		ConnectorRetryEnhancements.saveResponseInTable(response, context);
		return response;

	}
	
	@Override
	protected HLFServicesRenewSubscriberInputInfo prepareHLFServicesReestablishSubscriberInputInfo(
			_Interface data) throws DataMapException {

		HLFServicesRenewSubscriberInputInfo info = super
				.prepareHLFServicesReestablishSubscriberInputInfo(data);
		
		// Charge distribution details are removed from the CM input. The SAM key and sub type from
		// the billing info are added instead, and a general-info block is created when missing.
		// The billing info must not be null.
		info.getSubscriberServicesRenewCancelledSubscriberInputInfo().setChargeDistributionDetailsInfo(null);
		SubscriberGeneralInfo generalInfo = info.getSubscriberServicesRenewCancelledSubscriberInputInfo().getSubscriberGeneralInfo();
		if(generalInfo == null){
			generalInfo = new SubscriberGeneralInfo();
			info.getSubscriberServicesRenewCancelledSubscriberInputInfo().setSubscriberGeneralInfo(generalInfo);
		}
		
		ReestablishSubscriberRequest request = data.getReestablishSubscriber()
				.getReestablishSubscriberRequest();
		generalInfo.setL7SamKey(request.getBillingInfo().getsamKey());
		log.debug("ReestablishSubscriber:setL7SamKey: " + request.getBillingInfo().getsamKey());
		if(request.getBillingInfo().getproductSubType() != null){
			// This takes the same first-byte conversion as in resumeSubscriber. For example, "A"
			// gives 65.
			byte[] subTypeByte = request.getBillingInfo().getproductSubType().getBytes();
			if (subTypeByte != null && subTypeByte.length > 0) {
				log.debug("subTypeByte[0]"+subTypeByte[0]);
				generalInfo.setL7SubscriberSubType(subTypeByte[0]);
			}
		}

		return info;
	}

	protected ReestablishSubscriberResponse processReestablishSubscriberResponse(
			HLFServicesRenewSubscriberOutputInfo outputInfo, 
			ReestablishSubscriberRequest reestablishSubscriberRequest,
			String interfaceName) throws DataMapException,
			ConnectorSessionException, FunctionNotFoundException, SQLException {

		ReestablishSubscriberResponse reestablishSubscriberResponse = new ReestablishSubscriberResponse();
		TypedList updatedpricePlans = new TypedList(PricePlan.class);
		Integer SubscrNumber = null;
		
		BillingInfo billingInfo = reestablishSubscriberRequest.getBillingInfo();
		OrderAction orderAction = reestablishSubscriberRequest.getOrderAction();
		Customer customer = reestablishSubscriberRequest.getCustomer();
		Subscriber subscriber = reestablishSubscriberRequest.getSubscriber();
		TypedCollection pricePlans = reestablishSubscriberRequest.getPricePlan();		
		TypedCollection chargeInfos = reestablishSubscriberRequest.getChargeInfo();
		
		
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());
		ConnectorSession connectorSession = new ConnectorSession(interfaceName);
		
		if (outputInfo != null) {
			// Offer changes from CM are applied to the request's price plans and collected in
			// updatedpricePlans. Those are the only price plans returned to the caller.
			if (!outputInfo.isSubscriberOffersChangesNull() && !outputInfo.isSubscriberOffersChangesUnAssigned()) {

				OffersComparisonInfo[] subscriberOffers = outputInfo
						.getSubscriberOffersChanges();
				updatePricePlansAccordingCMOfferChanges(pricePlans,
						subscriberOffers, updatedpricePlans);
			}
			if (!outputInfo.isNewSubscriberIdInfoNull()) {
				
				SubscriberIdsInfo subscriberIdsInfo=outputInfo.getNewSubscriberIdInfo();		
				SubscriberIdInfo subscriberIdInfo=subscriberIdsInfo.getSubscriberId();
				
				if(!subscriberIdInfo.isSubscrNumberNull()){

					SubscrNumber =  subscriberIdInfo.getSubscrNumber();
					
					Subscriber subscriberResponse = new Subscriber();
					subscriberResponse.setsubscriberID(SubscrNumber.toString());
					reestablishSubscriberResponse.setSubscriber(subscriberResponse);
					// The number returned by CM also overwrites the request's subscriber.
					// analyzeInputForBilling below reads it, so this must happen first.
					subscriber.setsubscriberID(SubscrNumber.toString());
				}else{
					// An acknowledgment may be set here and again further down. Both set the same
					// UP status.
					setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
				}
			}else{
				setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
			}

		} else {
			// Without CM output, the request's subscriber is echoed back as the response
			// subscriber.
			reestablishSubscriberResponse.setSubscriber(reestablishSubscriberRequest.getSubscriber());
			// The request's subscriberID must be a decimal integer within int range. Otherwise
			// Integer.valueOf throws NumberFormatException.
			SubscrNumber = Integer.valueOf(reestablishSubscriberRequest.getSubscriber().getsubscriberID());
		}

		// set action and change type on price plans
		
		ABPHooks.updateActionAndChangeTypeOnPricePlansInReestablishSubscriber(pricePlans);
		
		Iterator iter_pp = pricePlans.iterator();
		while(iter_pp.hasNext()) {
			PricePlan pp = (PricePlan) iter_pp.next();
			// Every price plan takes the billing date as its effective date. This must happen
			// before analyzeInputForBilling reads them.
			pp.seteffectiveDate(billingInfo.getbillingDate());
		}
		
		Object[] billingParams = analyzeInputForBilling(billingInfo,
				orderAction, subscriber,customer, pricePlans, chargeInfos);
				
		// The charge request is still sent without a subscriber number. That happens when CM
		// returned no number; the error line only records it.
		if(SubscrNumber == null){
			log.error("------------------Subscriber Number is null-------------------");
			invokeOrderChargeRequest(orderActionImpl, billingParams,
				connectorSession, null, "");
		}else{
			invokeOrderChargeRequest(orderActionImpl, billingParams,
				connectorSession, SubscrNumber.toString(), "");
		}		
		
		// Returned price plans carry no charges, payers or attributes. When CM reported no offer
		// changes, an acknowledgment is returned instead.
		if (!updatedpricePlans.isEmpty()) {
			// clear charges, payers and attributes on the returned price plans
			
			Iterator iter_pp1 = updatedpricePlans.iterator();
			while(iter_pp1.hasNext()) {
				PricePlan pp = (PricePlan) iter_pp1.next();
				pp.setChargeInfo(TypedList.getEmptyTypedList(ChargeInfo.class));
				pp.setPayer(TypedList.getEmptyTypedList(Payer.class));
				pp.setAttribute(TypedList.getEmptyTypedList(Attribute.class));			    
			}
			reestablishSubscriberResponse.setPricePlan(updatedpricePlans);
		}else{
			setAcknowledgmentonReestablishSubscriberResponse(reestablishSubscriberResponse);
		}

		return reestablishSubscriberResponse;

	}

	/**
	 * This marks the reestablish response as acknowledged with status UP.
	 */
	private void setAcknowledgmentonReestablishSubscriberResponse(
			ReestablishSubscriberResponse val) {
		Acknowledgment acknowledgment = new Acknowledgment();
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		val.setAcknowledgment(acknowledgment);
	}

}
