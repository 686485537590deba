package mellano.oms.cust.billingconnectorImpl;
import mellano.bl3g.datatypes.QOfferInfo;
import mellano.crossabp.datatypes.HLFServicesCancelSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesSuspendSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateSubscriberInputInfo;
import mellano.csm3g.datatypes.AddressInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.apcore.ApItem;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Acknowledgment;
import mellano.oms.omsinterface.Address;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.CeaseSubscriber;
import mellano.oms.omsinterface.CeaseSubscriberRequest;
import mellano.oms.omsinterface.CeaseSubscriberResponse;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.EventGroup;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PayerInfo;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ProvidePartOfOverlappingMoveBillingSnapshot;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriberDistributionInfo;
import mellano.oms.omsinterface.SuspendSubscriber;
import mellano.oms.omsinterface.SuspendSubscriberRequest;
import mellano.oms.omsinterface.SuspendSubscriberResponse;
import mellano.oms.omsinterface.UpdateSubscriber;
import mellano.oms.omsinterface.UpdateSubscriberRequest;
import mellano.oms.omsinterface._Interface;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;

/**
 * Connector that sends subscriber cease and suspend requests to the CUSTOMER MANAGER and to
 * billing, and maps OMS addresses and payers into billing structures.
 */
public class ABPServicesImpl extends ABPServicesPHD {
	/**
	 * This holds a single blank, not "", so values replaced with it and the pieces joined by
	 * concatenateAddress carry a space.
	 */
	private static String EMPTY_STRING = " ";

	private static String CM_ADDRESS_DELIMITER = "^#^";

	private static byte CM_SUBSCRIBER_LINK_TYPE = 'S';
	
	private static byte CM_ADDRESS_UPDATE_TYPE ='O';

	private static String DEFAULT_SELECTION="Please Specify";

	/**
	 * populateAddressData - Populates the AddressInfo from the given Address
	 * and the order action's main item
	 */
	private void populateAddressData(AddressInfo addressInfo, Address address, OmOrderActionImpl omOrderActionImpl)throws IllegalValueException {

		// All fields are cleared first, so the elements this method never sets (1, 11, 12, 19)
		// stay unassigned whatever the caller put there.
		addressInfo.setUnAssignedAll();

		addressInfo.setAddressType(getAMX_ADRESS_TYPE());

		// Town/City -> Municipality
		addressInfo.setAddressElement2(address.getmunicipality());

		// Component 3 from comuna; if not available, from district

		String adrEle3 = !isEmpty(address.getcomuna()) ? address.getcomuna()
				: !isEmpty(address.getdistrict()) ? address
						.getdistrict() : null;

		// Null when both comuna and district are blank; a comuna of only whitespace falls through
		// to district.
		addressInfo.setAddressElement3(adrEle3);

		// State -> State
		// Default , State Can be null
		String adrEle4 = !isEmpty(address.getstate()) ? address.getstate()
				: null;

		// A blank state is stored as null, which makes performMandatoryCheck below fail.
		addressInfo.setAddressElement4(adrEle4);

		// Country -> Country
		addressInfo.setAddressElement5(address.getcountry());

		// Area -> Area
		addressInfo.setAddressElement6(address.getarea());

		// Quarter -> Quarter
		addressInfo.setAddressElement7(address.getquarter());

		// Street Type -> Street Type
		addressInfo.setAddressElement8(address.getstreetType());

		// StreetName -> Street Name
		addressInfo.setAddressElement9(address.getstreetName());

		// Component 10: StreetPrefix, StreetNumber, StreetSuffix
		String adrElem10 = concatenateAddress(new String[] {
				address.getstreetPrefix(), address.getstreetNumber(),
				address.getstreetSuffix() });

		// Example: prefix null, number "12", suffix "B" gives "12 B ", with a trailing blank; all
		// three blank gives "".
		addressInfo.setAddressElement10(adrElem10);

		// Component 13: StreetIntersection, StreetIntersectionSuffix
		String adrElem13 = concatenateAddress(new String[] {
				address.getstreetIntersection(),
				address.getstreetIntersectionSuffix() });

		addressInfo.setAddressElement13(adrElem13);

		// Post code -> Post Code
		addressInfo.setAddressElement14(address.getpostCode());

		// Additional Information
		addressInfo.setAddressElement15(address.getadditionalInfo());

		// Building Type, blank when empty or default selection

		 String adrElem16 = replaceDefaultSelection(address.getbuildingType());

		 addressInfo.setL7AddressElement16(adrElem16);

		// Building Number
		addressInfo.setL7AddressElement17(address.getbuildingNumber());

		// Internal Building: InternalBuildingNumber, InternalBuildingNumberSuffix
		String adrElem18 = concatenateAddress(new String[] {
				address.getinternalBuildingNumber(),
				address.getinternalBuildingNumberSuffix() });
		addressInfo.setL7AddressElement18(adrElem18);

		// Apartment
		addressInfo.setL7AddressElement20(address.getapartmentNumber());

		// Total number of floors
		addressInfo.setL7AddressElement21(address.gettotalNumberOfFloors());

		// PO box
		addressInfo.setL7AddressElement22(address.getPOBox());

		// socioEconomical Rank, blank when empty or default selection
		 String adrElem23 =  replaceDefaultSelection(address.getsocioEconomicalRank());

		 addressInfo.setL7AddressElement23(adrElem23);

		// Owner address with line breaks replaced by a blank
		addressInfo.setL7AddressElement24(address.getownerAddress().replace("\n", EMPTY_STRING));

		// Owner address with line breaks replaced by the CM delimiter
		addressInfo.setL7AddressElement25(address.getownerAddress().replace("\n", CM_ADDRESS_DELIMITER));

		// Municipality
		addressInfo.setL7AddressElement26(address.getmunicipality());

		// InstallationAddressId of the main item
		ApItem mainItem = omOrderActionImpl.getAPITEM_RELVal();
		// The installation address id comes from the order action's main item and is reused for
		// element 28 when auid is blank.
		String installationAddressId = mainItem.getInstallationAddressIdVal();
		addressInfo.setL7AddressElement27(installationAddressId);

		// auid, or the installation address id when no auid is given
		String adrElem28 = !isEmpty(address.getauid()) ? address
				.getauid() : installationAddressId;
		// A non-blank auid always wins over the installation address id.
		addressInfo.setL7AddressElement28(adrElem28);

		String adrElem29 = address.getmunicipality();

		// Municipality
		addressInfo.setL7AddressElement29(adrElem29);

		addressInfo.setAddressUpdateType(CM_ADDRESS_UPDATE_TYPE);
		
		// City/State/Country values are mandatory for CM
		ErrorCode statusCode = performMandatoryCheck(addressInfo);

		// The check reads elements 2, 4 and 5, so it must run after they are filled. On failure a
		// message is pushed and flushed but nothing is thrown, and the address is still completed
		// for the caller.
		if (statusCode != ErrorCode.successCN) {
			IlMessage msg = new IlMessage(4005217,
					"city/state/country field values are missing in "
							+ "ABPServicesImpl:populateAddressData()");
			IlSession.getSession().getMessageStack().push(msg);

			IlSession.getSession().getMESSAGE_STACKVal().flush();
		}

		// The link type is set even when the mandatory check failed.
		addressInfo.setLinkType(CM_SUBSCRIBER_LINK_TYPE);

	}

	/**
	 * Replaces an empty value or the default selection with a blank.
	 */
	private String replaceDefaultSelection(String string) {

		// The match ignores case, so "please specify" is also replaced. The result is never null;
		// empty or default input becomes a single blank.
		if (isEmpty(string)
				|| string.equalsIgnoreCase(DEFAULT_SELECTION)) {
			string = EMPTY_STRING;
		}

		return string;
	}

	/**
	 * Returns errorCN when addressInfo is null or municipality (element 2), state (element 4) or
	 * country (element 5) is blank; whitespace alone counts as blank.
	 */
	private ErrorCode performMandatoryCheck(AddressInfo addressInfo) {

		ErrorCode statusCode = ErrorCode.successCN;

		if (null == addressInfo || isEmpty(addressInfo.getAddressElement2())
				|| isEmpty(addressInfo.getAddressElement4())
				|| isEmpty(addressInfo.getAddressElement5())) {

			statusCode = ErrorCode.errorCN;
		}

		return statusCode;
	}

	/**
	 * Concatenates the non-empty elements of the array, each followed by a
	 * blank.
	 */
	private String concatenateAddress(String[] strings) {

		StringBuilder str = new StringBuilder();

		for (String string : strings) {
			if (!isEmpty(string)) {
				// Null and whitespace-only elements are skipped, so no blank is doubled for them.
				str.append(string).append(EMPTY_STRING);
			}
		}

		return str.toString();
	}

	/**
	 * 
	 * @param str
	 * @return true when str is null or blank
	 */
	private boolean isEmpty(String str) {
		// Whitespace-only strings count as empty because of the trim.
		return ((str == null) || (str.trim().length() == 0));
	}

	/**
	 * A different element layout from the method above, and no setUnAssignedAll, so fields not set
	 * here keep whatever the caller left in them.
	 */
	private void populateAddressData(AddressInfo addressInfo, String samKey,String auid, String hhid, Address address) {

		addressInfo.setAddressType(getAMX_ADRESS_TYPE());
		addressInfo.setAddressElement1(address.getstreetName());
		addressInfo.setAddressElement2(address.getstreetType());
		addressInfo.setAddressElement3(address.getstreetNumber());
		addressInfo.setAddressElement5(address.getsuffix());
		addressInfo.setAddressElement6(address.getpostCode());
		addressInfo.setAddressElement7(address.getunitDesignators());
		addressInfo.setAddressElement8(address.getunitNumber());
		addressInfo.setAddressElement9(address.getmunicipality());
		addressInfo.setAddressElement10(address.getstate());
		addressInfo.setAddressElement11(address.getcountry());
		addressInfo.setAddressElement13(address.getruralType());
		addressInfo.setAddressElement14(address.getruralRouteNumber());
		addressInfo.setAddressElement15(address.getstationType());
		addressInfo.setL7AddressElement16(address.getstation());
		addressInfo.setL7AddressElement17(address.getadditionalInfo());

		addressInfo.setL7AddressElement18(samKey);

		// When the CRM has no address for this auid or no format, the default type set above
		// stays.
		AddressImpl adrObj = CrmInterfaceImpl.getCrmInstanceImpl().getAddressDetailsFromCRM(auid);

		if (adrObj != null) {
			String format = adrObj.getaddressFormat();

			if (format != null) {
				// Only the first byte of the format is used, e.g. format "B" gives the byte 'B'.
				addressInfo.setAddressType((format.getBytes())[0]);
			}
		}
		
		// Element 24 always gets the fixed value "NA", and element 25 carries the auid.
		addressInfo.setL7AddressElement24("NA");
		addressInfo.setL7AddressElement25(auid);

	}

/**
 * Only the first distribution info is used; when there is none, the output price plans are left
 * untouched.
 */
public void setPayChannelFromSubscriberDistribution(_Interface subscriberDistribution,TypedCollection outputPricePlans){
	
	TypedCollection subscriberDistributionInfos = subscriberDistribution.getGetSubscriberDistribution().getGetSubscriberDistributionResponse().getSubscriberDistributionInfo()
;

// Only the first distribution info is used
if(!subscriberDistributionInfos.isEmpty()){

	SubscriberDistributionInfo distributionInfo = (SubscriberDistributionInfo) subscriberDistributionInfos.iterator().next();

	setPayChannelForPricPlans(distributionInfo.getPricePlan(),outputPricePlans);
	}		
}

/**
 * Each input price plan is matched against every output price plan by string equality of billing
 * ID. The output plan's billing ID must be non-null, since equals is called on it.
 */
private void setPayChannelForPricPlans(TypedCollection pricePlans, TypedCollection outputPricePlans) {
    
	Iterator pricePlanIterator = pricePlans.iterator();
	
	while(pricePlanIterator.hasNext()){
		
		PricePlan pricePlan  = (PricePlan)pricePlanIterator.next();
		Iterator outputppIteraor = outputPricePlans.iterator();
		
		while(outputppIteraor.hasNext()){
			
			
			PricePlan outputPricePlan = (PricePlan)outputppIteraor.next();
			
			
			if(outputPricePlan.getbillingID().equals(pricePlan.getbillingID())){
			
				// A fresh payer collection is built for each match. Existing payers on the output
				// plan are kept when nothing is found.
				TypedCollection payers = retrievePayersFromPricePlan(pricePlan);
				if(!payers.isEmpty())
					outputPricePlan.setPayer(payers);
			}
			
			
		}
		
	}
}

/**
 * Payer info on the price plan takes priority; event groups are read only when the price plan has
 * no payer info at all.
 */
private TypedCollection retrievePayersFromPricePlan(PricePlan pricePlan) {
    
	TypedCollection payers = new TypedListSet(Payer.class);
    
	Iterator iter = pricePlan.getPayerInfo().iterator();
    
	while(iter.hasNext()){
    
		PayerInfo payerInfo = (PayerInfo)iter.next();
		Payer payer = new Payer();
		DataMapper.map(IlSession.getSession(), payerInfo, payer);
    	
    	payers.add(payer);
    	
    }
    
    if(!payers.isEmpty())
        return payers;
    
    // No payer info on the price plan: fall back to the event groups
    TypedCollection eventGroup = pricePlan.getEventGroup();
    
    for (Iterator<EventGroup> iterator = eventGroup.iterator(); iterator.hasNext();) {
    
    	EventGroup eg = iterator.next();
    	PayerInfo payerInfo = eg.getPayerInfo();
    	
    	// Event groups without payer info are skipped and add no payer.
    	if(payerInfo == null)
    		continue;
    	
    	Payer payer = new Payer();
    	DataMapper.map(IlSession.getSession(), payerInfo, payer);
    	
    	payers.add(payer);
    }
    
	return payers;
}


@Override
protected QOfferInfo[] prepareQOfferInfo(TypedCollection pricePlans, Subscriber subscriber, Customer customer,
        BillingInfo billingInfo,
        OrderAction orderAction) throws DataMapException {
    
    QOfferInfo[] qOfferInfo = super.prepareQOfferInfo(pricePlans, subscriber, customer, billingInfo, orderAction);
    
    // A null or empty result from the superclass becomes an empty array, so callers never get
    // null.
    if(qOfferInfo != null && qOfferInfo.length > 0){
        
        for(int i=0;i<qOfferInfo.length;i++){
            
            QOfferInfo qOffInfo = qOfferInfo[i];
            
            Iterator itr = pricePlans.iterator();
            
            while(itr.hasNext()){
                
                PricePlan pp = (PricePlan)itr.next();
                
                // The billing ID must parse as an int; a price plan belongs to an offer when the
                // parsed ID equals the offer instance.
                if(Integer.parseInt(pp.getbillingID()) == qOffInfo.getOfferInstance()){
                    
                    TypedCollection payers = pp.getPayer();
                    
                    Iterator itr2 = payers.iterator();
                    
                    // With several payers, each overwrites the pay channel, so the last one's
                    // external ID wins. The external ID must parse as a long.
                    while(itr2.hasNext()){
                        
                        Payer payer = (Payer)itr2.next();
                        qOffInfo.setPayChannelId(Long.parseLong(payer.getexternalID()));
                        
                    }
                }
            }
        }
        return qOfferInfo;
        
    }

    return new QOfferInfo[0];
    
}

	/**
	 * CeaseSubscriber - Invokes the CUSTOMER MANAGER to cease a subscriber
	 * 
	 * @param data
	 *            - the _Interface containing the input XML data
	 * @param context
	 *            -the context
	 * @return _Interface - a _Interface containing the CeaseSubscriber response
	 * @throws ConnectorSessionException
	 * @throws DataMapException
	 * @throws SQLException
	 * @throws FunctionNotFoundException
	 * @throws IllegalValueException
	 */
    public _Interface CeaseSubscriber(_Interface data, Context context)
            throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
        // If a response was already saved for this context, it is returned as is, without calling
        // CM or billing again.
        _Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
        if (null == xmlResponse) {
            ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
            CeaseSubscriberRequest ceaseSubscriberRequest = data.getCeaseSubscriber().getCeaseSubscriberRequest();
            BillingInfo billingInfo = ceaseSubscriberRequest.getBillingInfo();
            OrderAction orderAction = ceaseSubscriberRequest.getOrderAction();
            Customer customer = ceaseSubscriberRequest.getCustomer();
            Subscriber subscriber = ceaseSubscriberRequest.getSubscriber();
            TypedCollection pricePlans = ceaseSubscriberRequest.getPricePlan();
            TypedCollection chargeInfos = ceaseSubscriberRequest.getChargeInfo();
            OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction
                    .getID());
            ProvidePartOfOverlappingMoveBillingSnapshot billingSnapshot = ceaseSubscriberRequest
                    .getProvidePartOfOverlappingMoveBillingSnapshot();
            // CM and billing are called only when price plans are present; the overlapping-move
            // snapshot below is handled even when the list is empty.
            if (!pricePlans.isEmpty()) {
                HLFServicesCancelSubscriberInputInfo hlfCancelSubscriberInputInfo = prepareHLFServicesCeaseSubscriberInputInfo(data);
                Object[] CMParams = { hlfCancelSubscriberInputInfo };
                try {
                    // CM is called before billing, so a retryable CM failure returns before any
                    // charge request is sent.
                    if (isCallToCMRequired(orderActionImpl)) {
                        invokeWithCustomerLock(getcancelSubscriber(), CMParams, customer.getID(), connectorSession);
                    }
                } catch (ConnectorSessionException cse) {
                    // A retryable failure returns a response flagged for retry and saves nothing,
                    // so the next attempt runs the whole flow again. Other failures are rethrown.
                    if (!isNeedToRetry(cse)) {
                        throw cse;
                    }
                    CeaseSubscriberResponse ceaseSubscriberResponse = new CeaseSubscriberResponse();
                    setRetryOnResponse(ceaseSubscriberResponse);
                    CeaseSubscriber ceaseSubscriber = new CeaseSubscriber();
                    ceaseSubscriber.setCeaseSubscriberResponse(ceaseSubscriberResponse);
                    _Interface response = new _Interface();
                    response.setCeaseSubscriber(ceaseSubscriber);
                    return response;
                }

                // Payer information is refreshed before analyzeInputForBilling, which reads the
                // same price plans.
                if (ABPHooks.shouldInvokeDistributionAPI()) {
                    updatePricePlanPayerInformation(subscriber, pricePlans,context);
                }

                Object[] billingParams = analyzeInputForBilling(billingInfo, orderAction, subscriber, customer, pricePlans,
                        chargeInfos);
                invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession,
                        subscriber.getsubscriberID(), "");
            }
            // The snapshot is sent as a separate UpdateSubscriber with the remove-overlapping
            // activity code, built from the snapshot's own billing info, customer, subscriber and
            // price plans. A CM failure here is not caught, so it propagates instead of returning
            // a retry response.
            if (billingSnapshot != null) {
                _Interface interface1 = new _Interface();
                UpdateSubscriber updateSubscriber = new UpdateSubscriber();
                UpdateSubscriberRequest updateSubscriberRequest = new UpdateSubscriberRequest();
                OrderAction orderActionForUpdateSubscriber = new OrderAction();
                orderActionForUpdateSubscriber.setorderActionType(getremoveOverlappingActivityCode());
                updateSubscriberRequest.setBillingInfo(billingSnapshot.getBillingInfo());
                updateSubscriberRequest.setOrderAction(orderActionForUpdateSubscriber);
                updateSubscriberRequest.setCustomer(billingSnapshot.getCustomer());
                updateSubscriberRequest.setSubscriber(billingSnapshot.getSubscriber());
                updateSubscriberRequest.setPricePlan(billingSnapshot.getPricePlan());
                updateSubscriber.setUpdateSubscriberRequest(updateSubscriberRequest);
                interface1.setUpdateSubscriber(updateSubscriber);
                ChargeInfo chargeInfo = new ChargeInfo();
                chargeInfo.setchargeCodeReference(getremoveOverlappingActivityCode());
                // The single charge uses the remove-overlapping code with associate item "0".
                chargeInfo.setassociateItemId("0");
                TypedCollection chargeInfosForUpdate = new TypedList(ChargeInfo.class,
                        Collections.singletonList(chargeInfo));
                HLFServicesUpdateSubscriberInputInfo hLFServicesUpdateSubscriberInputInfo = prepareHLFServicesUpdatedSubscriberInputInfo(interface1);
                Object[] CMParams = new Object[1];
                CMParams[0] = hLFServicesUpdateSubscriberInputInfo;
                if (isCallToCMRequired(orderActionImpl)) {
                    invokeWithCustomerLock(getupdateSubscriber(), CMParams, customer.getID(), connectorSession);
                }

                if (ABPHooks.shouldInvokeDistributionAPI()) {
                    updatePricePlanPayerInformation(billingSnapshot.getSubscriber(), billingSnapshot.getPricePlan(),context);
                }

                Object[] billingParams = analyzeInputForBilling(billingSnapshot.getBillingInfo(),
                        orderActionForUpdateSubscriber, billingSnapshot.getSubscriber(), billingSnapshot.getCustomer(),
                        billingSnapshot.getPricePlan(), chargeInfosForUpdate);
                // Uses the original subscriber ID and passes "1" where the main charge request
                // passed "".
                invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession, subscriber.getsubscriberID(),
                        "1");
            }
            Acknowledgment acknowledgment = new Acknowledgment();
            acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
            CeaseSubscriberResponse ceaseSubscriberResponse = new CeaseSubscriberResponse();
            ceaseSubscriberResponse.setAcknowledgment(acknowledgment);
            CeaseSubscriber ceaseSubscriber = new CeaseSubscriber();
            ceaseSubscriber.setCeaseSubscriberResponse(ceaseSubscriberResponse);
            _Interface response = new _Interface();
            response.setCeaseSubscriber(ceaseSubscriber);
            // The response is saved only after every call has succeeded, so later calls for this
            // context replay it.
            ConnectorRetryEnhancements.saveResponseInTable(response, context);

            return response;
        } else {
            return xmlResponse;
        }
    }

	/**
	 * SuspendSubscriber - Invokes the CUSTOMER MANAGER to suspend a subscriber
	 * 
	 * @param data
	 *            - the _Interface containing the input XML data
	 * @param context
	 *            -the context
	 * @return _Interface - a _Interface containing the SuspendSubscriber response
	 * @throws ConnectorSessionException
	 * @throws DataMapException
	 * @throws SQLException
	 * @throws FunctionNotFoundException
	 * @throws IllegalValueException
	 */
    public _Interface SuspendSubscriber(_Interface data, Context context) throws ConnectorSessionException,
            DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {
        _Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
        if (null == xmlResponse) {
            _Interface response = new _Interface();
            SuspendSubscriber suspendSubscriber = new SuspendSubscriber();
            SuspendSubscriberResponse suspendSubscriberResponse = new SuspendSubscriberResponse();
            Object[] CMParams = new Object[1];
            ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
            SuspendSubscriber suspendSubscriberInput = data.getSuspendSubscriber();
            SuspendSubscriberRequest suspendSubscriberRequest = suspendSubscriberInput.getSuspendSubscriberRequest();
            BillingInfo billingInfo = suspendSubscriberRequest.getBillingInfo();
            OrderAction orderAction = suspendSubscriberRequest.getOrderAction();
            Customer customer = suspendSubscriberRequest.getCustomer();
            Subscriber subscriber = suspendSubscriberRequest.getSubscriber();
            TypedCollection pricePlans = suspendSubscriberRequest.getPricePlan();
            TypedCollection chargeInfos = suspendSubscriberRequest.getChargeInfo();
            OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction
                    .getID());
            if (!pricePlans.isEmpty()) {
                HLFServicesSuspendSubscriberInputInfo inputInfo = prepareHLFServicesSuspendSubscriberInputInfo(data);
                CMParams[0] = inputInfo;
                // Billing parameters are computed before the CM call here, unlike CeaseSubscriber.
                // On a retryable failure nothing is charged and nothing is saved.
                Object[] billingParams = analyzeInputForBilling(billingInfo, orderAction, subscriber, customer,
                        pricePlans, chargeInfos);
                try {
                    if (isCallToCMRequired(orderActionImpl)) {
                        invokeWithCustomerLock(getsuspendSubscriber(), CMParams, customer.getID(), connectorSession);
                    }
                } catch (ConnectorSessionException cse) {
                    if (!isNeedToRetry(cse)) {
                        throw cse;
                    }
                    setRetryOnResponse(suspendSubscriberResponse);
                    suspendSubscriber.setSuspendSubscriberResponse(suspendSubscriberResponse);
                    response.setSuspendSubscriber(suspendSubscriber);
                    return response;
                }
				if (ABPHooks.shouldInvokeDistributionAPI()) {
					updatePricePlanPayerInformation(subscriber, pricePlans,
							context);
				}
				invokeOrderChargeRequest(orderActionImpl, billingParams,
						connectorSession, subscriber.getsubscriberID(), "");
			}
			Acknowledgment acknowledgment = new Acknowledgment();
			acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
			suspendSubscriberResponse.setAcknowledgment(acknowledgment);
			suspendSubscriber
					.setSuspendSubscriberResponse(suspendSubscriberResponse);
			response.setSuspendSubscriber(suspendSubscriber);
			ConnectorRetryEnhancements.saveResponseInTable(response, context);

			return response;
        } else {
            return xmlResponse;
        }
    }
}
