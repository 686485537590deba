package mellano.oms.cust.billingconnectorImpl;
import mellano.crossabp.datatypes.CABPDistributionInfo;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesGetSubscriberDistributionInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesCreateNewActivateSubscriberInputInfo;
import mellano.csm3g.datatypes.AgreementDistributionInfo;
import mellano.csm3g.datatypes.CM7CreateSubInputInfo;
import mellano.csm3g.datatypes.NameInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberTypeInfo;
import mellano.csm3g.datatypes.UserGroupResourceInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.IdGen;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.billingconnector.DistributionMapping;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.EjbClient;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Acknowledgment;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.Contact;
import mellano.oms.omsinterface.CreateSubscriberRequest;
import mellano.oms.omsinterface.CreateSubscriberResponse;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.GetSubscriberDistribution;
import mellano.oms.omsinterface.GetSubscriberDistributionRequest;
import mellano.oms.omsinterface.GetSubscriberDistributionResponse;
import mellano.oms.omsinterface.NotifyOrderActionCancellation;
import mellano.oms.omsinterface.NotifyOrderActionCancellationRequest;
import mellano.oms.omsinterface.NotifyOrderActionCancellationResponse;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriberDistributionInfo;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import java.io.Serializable;
import java.sql.SQLException;

public class ABPServicesImpl extends ABPServicesPHD{
	/**
	 * Function id passed to the connector for the canceled-subscriber distribution call.
	 */
	private static int canceledSubscriberDistribution = 3008;
	
	private static int lockcounter = 1 ;
	// General Log
	private static final Log log = LogManagerFactory.get().find(ABPServicesImpl.class);
    /**
     * Static, so a value set through setSavingCode is seen by every caller in the JVM until it is
     * set again.
     */
    private static String savingCode = "SavingCode";

    protected  CM7CreateSubInputInfo prepareCM7CreateSubInputInfo(_Interface data, HLFServicesCreateSubscriberInputInfo source) {
    	log.debug("prepareCM7CreateSubInputInfo");
    	final OrderAction orderAction = data.getCreateSubscriber().getCreateSubscriberRequest().getOrderAction();
		CreateSubscriberRequest request = data.getCreateSubscriber().getCreateSubscriberRequest();
		final CM7CreateSubInputInfo target = new CM7CreateSubInputInfo();
		SubscriberServicesCreateNewActivateSubscriberInputInfo inputInfo = source.getSubscriberServicesCreateNewActivateSubscriberInputInfo();
		target.setActivityInfo(inputInfo.getActivityInfo()); 
		target.setActivityDateInfo(inputInfo.getActivityDateInfo()); 
		target.setAddressInfo(inputInfo.getAddressInfo()); 
		target.setBusinessEntityIdInfo(inputInfo.getBusinessEntityIdInfo()); 
		target.setChargeDistributionDetailsInfo(inputInfo.getChargeDistributionDetailsInfo()); 
		target.setCustomerIdInfo(inputInfo.getCustomerIdInfo()); 
		target.setDefaultOCPayChannelInfo(inputInfo.getDefaultOCPayChannelInfo()); 
		target.setDefaultRCPayChannelInfo(inputInfo.getDefaultRCPayChannelInfo()); 
		target.setEventDistributionDetailsInfo(inputInfo.getEventDistributionDetailsInfo()); 
		target.setExternalIdInfo(inputInfo.getExternalIdInfo()); 
		target.setLogicalResourceInfo(inputInfo.getLogicalResourceInfo());
		target.setNameInfo(prepareNameInfos(request.getSubscriber(), request.getOrderAction()));
		target.setNiceResource(inputInfo.getNiceResource()); 
		target.setParameters(inputInfo.getParameters()); 
		target.setPhysicalResourceInfo(inputInfo.getPhysicalResourceInfo()); 
		target.setPricePlan(inputInfo.getPricePlan()); 
		target.setPrimaryEventDistribution(inputInfo.getPrimaryEventDistribution());
		target.setSubscriberTypeInfo(inputInfo.getSubscriberTypeInfo());
		target.setUnitIdInfo(inputInfo.getUnitIdInfo());
		inputInfo.getPredefinedSubscriberIdInfo();
		inputInfo.getPredefinedSubscriberUnitIdInfo();
		log.debug("setAdditionaloffers/setAdditionalServices");
		target.setAdditionalServices(inputInfo.getAdditionaloffers());
		
		// A freshly built target normally has no general info yet, so one is created and attached
		// before the L7 fields are filled.
		SubscriberGeneralInfo generalInfo = target.getSubscriberGeneralInfo();
			if(generalInfo==null){			
				generalInfo = new SubscriberGeneralInfo();
				target.setSubscriberGeneralInfo(generalInfo);
			}
		generalInfo.setL7SamKey(request.getBillingInfo().getsamKey());
		generalInfo.setL7AdditionalInd( ActivityServicesAffiliate.getAdditionalIndicator(orderAction));		
		log.debug(" ");
		log.debug("generalInfo"+generalInfo.toString());
		log.debug("");
		log.debug(">>>prepareCM7CreateSubInputInfo:setL7SamKey: "+ generalInfo.getL7SamKey());
		if(request.getBillingInfo().getproductSubType()!=null){
			// Only the first byte of the sub-type string is kept, taken in the platform default
			// charset. For example, "A" gives 65. An empty string leaves the sub-type unset.
			byte[] subTypeByte = request.getBillingInfo().getproductSubType().getBytes();
			if(subTypeByte!=null && subTypeByte.length>0){
				generalInfo.setL7SubscriberSubType(subTypeByte[0]);
				log.debug(">generalInfo.setL7SubscriberSubType"+generalInfo.getL7SubscriberSubType());
			}
			// The affiliate and the user group resources are set only when productSubType is
			// non-null. Otherwise both stay as the target has them.
			String mAffiliate = ActivityServicesImpl.getInst().getAffiliateCode();
			if(!UtilsPHD.getInstance().isEmpty(mAffiliate))
				generalInfo.setL7Affiliate(mAffiliate);
			else generalInfo.setL7AffiliateUnAssigned(); 
			UserGroupResourceInfo[] aUserGroupResourceInfo = CMFilterImpl.populateUserGroupResourceInfo(request.getBillingInfo());
			target.setUserGroupResourceInfo(aUserGroupResourceInfo);
		}
		SubscriberTypeInfo subscriberInfo = (SubscriberTypeInfo) target.getSubscriberTypeInfo();
		log.debug(">setSubscriberType:"+subscriberInfo.getSubscriberType());
    	log.debug("ABPServicesImpl:prepareCM7CreateSubInputInfo:CM7CreateSubInputInfo  target:"+ target.toString());
    	target.setSubscriberGeneralInfo(generalInfo);
		return target;
    }
	/**
	 * The array always has length 1. Its element is null when no name info could be built.
	 */
	private NameInfo[] prepareNameInfos(Subscriber subscriber, OrderAction orderAction) {
		NameInfo[] nameInfoArr = new NameInfo[1];
		NameInfo nameInfo = prepareNameInfo(subscriber, orderAction);
		if (nameInfo == null)
			return nameInfoArr;
		nameInfoArr[0] = nameInfo;
		return nameInfoArr;
	}
	private NameInfo prepareNameInfo(Subscriber subscriber, OrderAction orderAction) {
		NameInfo nameInfo = new NameInfo();
		// Start from all-unassigned, so any element not set below stays unassigned rather than
		// empty.
		nameInfo.setUnAssignedAll();
		Contact contact = subscriber.getContact();
		// With no contact on the subscriber, only a prepaid-to-postpaid order action fetches the
		// name from CRM. Any other order action yields no name info.
		if (contact == null) {
			OmOrderActionImpl omOA = (OmOrderActionImpl) OmOrderAction.findOrderActionByID(orderAction.getID());
			if (omOA.isPreToPostOA()) { // replacePreToPost requires special handling
				return populateNameInfoByCallingCRMforReplacePreToPost(omOA,nameInfo );
			} else { 
				return null;
			}
		}

		// The name type and update type match the values set in
		// populateNameInfoByCallingCRMforReplacePreToPost, so keep the two paths in step.
		nameInfo.setNameType((byte) 81);
		nameInfo.setNameUpdateType((byte) 79);

		// First name, last name and title are copied even when null. The phone elements are set
		// only when present.
		nameInfo.setNameElement1(contact.getfirstName());
		nameInfo.setNameElement3(contact.getlastName());

		// Profile Contact Details
		if (contact.getphoneNumber() != null)
			nameInfo.setNameElement5(contact.getphoneNumber());
		if (contact.getmobilePhone() != null)
				nameInfo.setNameElement6(contact.getmobilePhone());
		if (contact.getbusinessPhone() != null)
			nameInfo.setNameElement7(contact.getbusinessPhone());

		nameInfo.setNameElement8(contact.gettitle());	
		// Affiliate Hook :
		populateNameInfoForAffiliateHook(contact, nameInfo);
		return nameInfo;
	}   	
	/*
	 * Populates the name info from the customer contact retrieved from CRM
	 * for a replace prepaid-to-postpaid order action.
	 */
	protected NameInfo populateNameInfoByCallingCRMforReplacePreToPost(OmOrderActionImpl omOA, NameInfo nameInfo) {
		String customerId = omOA.getcustomerId();
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHD.GetCustomerByCustomerId(customerId);
		// CRM call to get customer info
		ErrorCode statusCode = MlCustomer.callGetCustomerInfoInterface(customer);
		ContactImpl contact = (ContactImpl) customer.getcontact();
		// A failed CRM call is reported on the message stack and flushed, but processing goes on
		// with whatever contact the customer already holds.
		if (statusCode != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(3000033,   "The GetCustomerInfoAPI for customer : ".concat(customer.getCustomerIdVal()).concat(" failed"));
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.getSession().getMESSAGE_STACKVal().flush();
		}
		// No contact means no name info, and the caller then leaves the array slot null.
		if(contact == null) return null;
		nameInfo.setNameType((byte) 81);
		nameInfo.setNameUpdateType((byte) 79);
		nameInfo.setNameElement1(contact.getfirstName());
		nameInfo.setNameElement3(contact.getlastName());
		// Profile Contact Details
		if (customer.getcontact().getphoneNumber() != null)
			nameInfo.setNameElement5(contact.getphoneNumber());
		if (customer.getcontact().getmobileNumber() != null)
					nameInfo.setNameElement6(contact.getmobileNumber());
		if (contact.getBusinessPhone() != null)
			nameInfo.setNameElement7(contact.getBusinessPhone());
		nameInfo.setNameElement8(contact.getTitle());
		// L7 name elements 18 and 19 carry the main ID type and value
		if (contact.getMainIDType() != null)
			nameInfo.setL7NameElement18(contact.getMainIDType());
		if (contact.getMainIDValue() != null)
			nameInfo.setL7NameElement19(contact.getMainIDValue());
		return nameInfo;
	}
	//Affiliate Hook
	protected void populateNameInfoForAffiliateHook(Contact contact, NameInfo nameInfo) {
		return;
	}
	   	private void setAcknowledgmentonCreateSubscriberResponse(CreateSubscriberResponse val) {
		   	log.debug("setAcknowledgmentonCreateSubscriberResponse");
			Acknowledgment acknowledgment = new Acknowledgment();
			// The acknowledgment is always sent with status UP.
			acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
			val.setAcknowledgment(acknowledgment);
	   		   	
	   	}
	   	/**
	   	 * invokeWithCustomerLock
	   	 * Invokes the connector function while holding a write lock on the customer,
	   	 * so that calls for the same customer are serialized. If the lock cannot be
	   	 * obtained, the function is invoked without it.
	   	 * @param functionId
	   	 * @param parameters
	   	 * @param Id
	   	 * @param connectorSession
	   	 * @param billingId
	   	 * @return
	   	 * @throws ConnectorSessionException
	   	 * @throws SQLException
	   	 * @throws FunctionNotFoundException
	   	 */
	   	private Serializable invokeWithCustomerLock(int functionId, Object[] parameters, String Id, ConnectorSession connectorSession, String billingId) throws ConnectorSessionException, SQLException, FunctionNotFoundException {
	   	    // The lock key is the customer Id, so every call for one customer shares the same lock
	   	    // object and calls for that customer run one at a time.
	   	    ABPCustomerLock customerLock = (ABPCustomerLock) Factory.GetOrCreateMem(ABPCustomerLock.class, Id);
	   	    LockManager lm = LockManagerFactory.get();
	   	    EpiSessionContext session = EpiSessionContext.getCurrentSession();
	   	    Serializable outputInfo = null;
	   	    boolean customerLockHasBeenLocked = false;
	   	    try {

	   	        lm.lock(session, customerLock, LockType.writeCN
	   	            , ABPServices.getcustomerLockTimeOutMilliSecs());
	   			customerLockHasBeenLocked = true;

	   			String loggerMsg = "ABPServicesImpl:invokeWithCustomerLock: functionId= "+functionId+"billingId= "+billingId;
	   			log.debug(loggerMsg);
	   			// The start time is read only when performance logging is on. Elapsed time is then
	   			// measured only around the billing invoke, not the lock wait.
	   			long startTime = 0;
	   			if (_plog.canLogPerformance())
	   				startTime = System.currentTimeMillis();
	   			outputInfo = connectorSession.invoke(functionId, parameters,billingId);
	   			// The counter is static, so the info-level line appears only for the first few
	   			// calls made through this class in the JVM, not per customer or per session.
	   			if(lockcounter <= 2) {
	   				log.info(loggerMsg);
	   				log.debug("Number of call for CM API :"+lockcounter);
	   				lockcounter++;
	   			}
	   			if (_plog.canLogPerformance()) {
	   				long elapsedTime = System.currentTimeMillis() - startTime;
	   				if (_plog.canLogPerformance(elapsedTime))
	   					_plog.performance(elapsedTime, loggerMsg);
	   			}

	   		} catch (LockException e) {
	   			log.debug("ABPServicesImpl:invokeWithCustomerLock:LockException: functionId= "+functionId);
	   			// When the lock cannot be taken, the function still runs, but without the lock and
	   			// through the overload that takes no billingId.
	   			outputInfo = connectorSession.invoke(functionId, parameters);
	   		} finally {
	   			// Unlock only a lock this call took and this session still owns. A lock that
	   			// failed to be taken, or that was already given up, is left alone.
	   			if (customerLockHasBeenLocked && lm.isOwner(session, customerLock, LockType.writeCN)){
	   				customerLockHasBeenLocked = false;
	   				lm.unlock(session, customerLock, LockType.writeCN);
	   			}
	   		}
	   	    return outputInfo;
	   	}

		public _Interface NotifyOrderActionCancellation(_Interface data, Context context) throws DataMapException, ConnectorSessionException, FunctionNotFoundException, SQLException, IllegalValueException {
			// A response already saved for this context is returned as it is, so a replayed
			// request does not call billing a second time.
			_Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);
		    if(null == xmlResponse){
			log.debug("ABPServiceImpl:NotifyOrderActionCancellation public _Interface ");
			final ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
	    	NotifyOrderActionCancellationRequest notifyOrderActionCancellationRequest = data.getNotifyOrderActionCancellation().getNotifyOrderActionCancellationRequest();
	    	BillingInfo billingInfo = notifyOrderActionCancellationRequest.getBillingInfo();	    	    	
	    	OrderAction orderAction= notifyOrderActionCancellationRequest.getOrderAction();
	    	Customer    customer   = notifyOrderActionCancellationRequest.getCustomer();
            Subscriber subscriber     =notifyOrderActionCancellationRequest.getSubscriber();
	    	TypedCollection  pricePlans   =notifyOrderActionCancellationRequest.getPricePlan();
	    	TypedCollection chargeInfos   =notifyOrderActionCancellationRequest.getChargeInfo();
                // handle distribution 
    		if(ABPHooks.shouldInvokeDistributionAPI()){
    			// Price-plan payers are updated only when the distribution hook is on and the
    			// request carries price plans. Order action type "RD" takes the
    			// canceled-subscriber path.
    			if(!pricePlans.isEmpty()){
    				if("RD".equals(notifyOrderActionCancellationRequest.getOrderAction().getorderActionType())){
    					log.debug("ABPServiceImpl:NotifyOrderActionCancellation:updatePricePlanPayerForCanceledSubscriber");
    					updatePricePlanPayerForCanceledSubscriber(subscriber, pricePlans,context);
    				}else{
    					log.debug("ABPServiceImpl:NotifyOrderActionCancellation:updatePricePlanPayerInformation");
    					updatePricePlanPayerInformation(subscriber, pricePlans,context);	        							
    			}
    			}    			
    		}	        
    		Object params[] = analyzeInputForBilling(billingInfo,orderAction,subscriber,customer,pricePlans,chargeInfos); 
		    connectorSession.invoke(getorderChargeRequest(), params);
		        Acknowledgment acknowledgment = new Acknowledgment();
		    	acknowledgment.setstatus(NotificationStatusTP.UP.getCode());

		    	NotifyOrderActionCancellationResponse notifyOrderActionCancellationResponse = new NotifyOrderActionCancellationResponse();
			    notifyOrderActionCancellationResponse.setAcknowledgment(acknowledgment);

			    NotifyOrderActionCancellation notifyOrderActionCancellation = new NotifyOrderActionCancellation();
			    notifyOrderActionCancellation.setNotifyOrderActionCancellationResponse(notifyOrderActionCancellationResponse);

			    _Interface response = new _Interface();
			    response.setNotifyOrderActionCancellation(notifyOrderActionCancellation);
			    // The response is saved only after the billing invoke succeeds. If the invoke
			    // throws, nothing is stored and a retry repeats the whole call.
			    ConnectorRetryEnhancements.saveResponseInTable( response , context );    	
			    return response;
			} else {
				return xmlResponse;
			}
		}
		
	    public _Interface getCanceledSubscriberDistribution(_Interface data, Context context) throws FunctionNotFoundException, SQLException, IllegalValueException, ConnectorSessionException, DataMapException {
	    	_Interface response = new _Interface();
	        log.debug("ABPServiceImpl:getCanceledSubscriberDistribution: public _Interface");
			DistributionMapping distributionMapping = new DistributionMapping();
			GetSubscriberDistribution subscriberDistribution = new GetSubscriberDistribution ();
			GetSubscriberDistributionRequest distributionRequest = data.getGetSubscriberDistribution().getGetSubscriberDistributionRequest();
			TypedCollection subscribers = distributionRequest.getSubscriber();  
			// With no subscribers the returned _Interface has no GetSubscriberDistribution set,
			// and billing is never called.
			if (!subscribers.isEmpty()) {
				final ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
				HLFServicesGetSubscriberDistributionInputInfo getSubscriberDistributionInputInfo = distributionMapping.getSubscriberDistributionRequest(subscribers);
				Object[] CMParams = new Object[1];
				// Only the first subscriber ID is sent. Any further subscribers in the request are
				// ignored.
				CMParams[0] = getSubscriberDistributionInputInfo.getSubscriberIdInfoArray()[0];
				GetSubscriberDistributionResponse distributionResponse;
				try {
					// Each call gets a fresh unique id as its billing id.
					AgreementDistributionInfo distributionOutputInfo = (AgreementDistributionInfo) connectorSession.invoke(canceledSubscriberDistribution, CMParams, IdGen.uniqueId());
					distributionResponse = getCanceledSubscriberDistributionResponse(distributionOutputInfo);
				} catch (ConnectorSessionException cse) {
					// Errors that can be retried become an empty response marked for retry. Any
					// other connector error goes up to the caller.
					if (isNeedToRetry(cse)) {
						distributionResponse = new GetSubscriberDistributionResponse();
						setRetryOnResponse(distributionResponse);
					} else
						throw cse;
				}
				subscriberDistribution.setGetSubscriberDistributionResponse(distributionResponse);
				response.setGetSubscriberDistribution(subscriberDistribution);
			}
			return response;
	    }	    
		/**
		 * Builds a response with exactly one SubscriberDistributionInfo, mapped from the billing
		 * output through the named ABP data map.
		 */
		private GetSubscriberDistributionResponse getCanceledSubscriberDistributionResponse(AgreementDistributionInfo distributionOutputInfo) throws DataMapException {
			log.debug("ABPServiceImpl:getCanceledSubscriberDistributionResponse:private");
			CABPDistributionInfo cabDistributionInfo = createCABPDistributionInfo(distributionOutputInfo);
			TypedCollection distributionInfoList = new TypedList(SubscriberDistributionInfo.class);
			SubscriberDistributionInfo distributionInfo = new SubscriberDistributionInfo();
			Utils.mapExternalDataMap(ABPServices.getInstance().getABPDataMap("CABPDistributionInfo_SubscriberDistributionInfo"), cabDistributionInfo, distributionInfo, Direction.bizToIntermediateCN);
			distributionInfoList.add(distributionInfo);
			GetSubscriberDistributionResponse distributionResponse = new GetSubscriberDistributionResponse();
			distributionResponse.setSubscriberDistributionInfo(distributionInfoList);
			return distributionResponse;
		}
		
	    /**
	     * Declared below its use, but as a static field it is set when the class is initialised,
	     * before any instance method can reach it.
	     */
	    private static final Log _plog = LogManagerFactory.get().findPerformance(EjbClient.class);
	     public static String getSavingCode() {
	    	    return savingCode;
	    	}
	     public static void setSavingCode(String savingCodeValue) {
	    		savingCode = savingCodeValue;
	    	}   
}
