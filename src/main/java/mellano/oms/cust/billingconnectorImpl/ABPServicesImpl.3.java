package mellano.oms.cust.billingconnectorImpl;
import mellano.bl3g.datatypes.CROfferInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesMoveSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateSubscriberInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesChangeLogicalResourceInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesReplacePhysicalResourceInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesUpdateParameterInSubscriberServicesInputInfo;
import mellano.csm3g.datatypes.ChangeLogicalResourceInputInfo;
import mellano.csm3g.datatypes.ChangeSubscriberOffersWithRelatedOffersInputInfo;
import mellano.csm3g.datatypes.OffersComparisonInfo;
import mellano.csm3g.datatypes.ReplacePhysicalResourceInputInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberInputInfo;
import mellano.csm3g.datatypes.UpdateParameterInputInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.Utils;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.BillingSnapshot;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Contact;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.GetSubscriberDistribution;
import mellano.oms.omsinterface.GetSubscriberDistributionRequest;
import mellano.oms.omsinterface.OldBillingSnapshot;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ReceiveSubscriberOwnership;
import mellano.oms.omsinterface.ReceiveSubscriberOwnershipRequest;
import mellano.oms.omsinterface.ReceiveSubscriberOwnershipResponse;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface._Interface;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ABPServicesImpl extends ABPServicesPHD {
	/**
	 * Passed as the first argument to invokeWithCustomerLock and logged on entry.
	 */
	private static int receiveSubscriberOwnershipVal = 3012;

	private static final Log log = LogManagerFactory.get().find(ABPServicesImpl.class);
	
	/**
	 * Copies the new devices of the physical resource replacements into the new input info;
	 * in delivery mode the replacements are cleared.
	 */
	private void populateReplacePhysicalResourceInputInfo(boolean isDeliveryMode, HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		if (isDeliveryMode)
		{
			inputInfoNew.setReplacePhysicalResourceInputInfo(null);
		}
		else
		{
			SubscriberServicesReplacePhysicalResourceInputInfo[] array = inputInfoOld.getSubscriberServicesReplacePhysicalResourceInputInfo();
			// A null or empty array leaves the new input unchanged. Only the new device is carried
			// over from each entry.
			if (array != null && array.length > 0)
			{
				int size = array.length;
				ReplacePhysicalResourceInputInfo[] physicalResourceInputInfo = new ReplacePhysicalResourceInputInfo[size];
				
				for (int i=0; i<physicalResourceInputInfo.length; i++)
				{
					physicalResourceInputInfo[i] = new ReplacePhysicalResourceInputInfo();
					physicalResourceInputInfo[i].setUnAssignedAll();
					physicalResourceInputInfo[i].setNewDevice(array[i].getNewDevice());
				}
				inputInfoNew.setReplacePhysicalResourceInputInfo(physicalResourceInputInfo);
			}
		}
	}
	
	/**
	 * Copies parameter updates into the new input, except those whose offer instance is among the
	 * offers being added. Ids are compared as decimal strings, so 1234 matches "1234".
	 */
	private void populateUpdateSubscriberInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		List<UpdateParameterInputInfo> updateParameterInputInfoList = null;
		
		Set<String> newPricePlansSet = getNewPricePlansHashMap(inputInfoNew);
		
		SubscriberServicesUpdateParameterInSubscriberServicesInputInfo[] array = inputInfoOld.getSubscriberServicesUpdateParameterInSubscriberServicesInputInfo();
		if (array != null && array.length > 0)
		{
			updateParameterInputInfoList = new ArrayList<UpdateParameterInputInfo>();
			for (int i=0; i<array.length; i++)
			{				
				String offerInstanceID = Integer.toString(array[i].getParameterInfo().getOfferInstanceId());

				//parameters of offers that are being added are skipped
				if ((newPricePlansSet == null) ||(!newPricePlansSet.contains(offerInstanceID)))
				{
					UpdateParameterInputInfo temp;
					temp = new UpdateParameterInputInfo();
					temp.setUnAssignedAll();
					temp.getParameterInfo().setName(array[i].getParameterInfo().getName());
					temp.getParameterInfo().setOfferInstanceId(array[i].getParameterInfo().getOfferInstanceId());
					temp.getParameterInfo().setValues(array[i].getParameterInfo().getValues());
					updateParameterInputInfoList.add(temp);
				}
			}
		}		
		// When no parameter survives the filter, the new input is left untouched rather than given
		// an empty array.
		if(!Utils.isNullOrEmpty(updateParameterInputInfoList))
		{
			UpdateParameterInputInfo[] updateParameterInputInfoArray = updateParameterInputInfoList.toArray(new UpdateParameterInputInfo[updateParameterInputInfoList.size()]);
			if(null != inputInfoNew) 
				inputInfoNew.setUpdateParameterInputInfo(updateParameterInputInfoArray);
		}
	}
	
	/**
	 * Returns the instance ids of the offers to add as decimal strings. It returns an empty set,
	 * never null, when the input, the offer change or its add list is missing.
	 */
	private Set<String> getNewPricePlansHashMap(SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		Set<String> newPricePlansSet = new HashSet<String>();
		
		if (inputInfoNew == null)
		{
			return newPricePlansSet;
		}
		
		ChangeSubscriberOffersWithRelatedOffersInputInfo changeSubscriberOffers = inputInfoNew.getChangeSubscriberOffersWithRelatedOffersInputInfo();
		if (changeSubscriberOffers == null)
		{
			return newPricePlansSet;
		}
		
		SrvAgrInfo[] newOffers = changeSubscriberOffers.getOffersToAdd();
		if (newOffers == null || newOffers.length == 0)
		{
			return newPricePlansSet;
		}

		for(int i=0; i<newOffers.length; i++)
		{
			String offerInstanceId = Integer.toString(newOffers[i].getOfferInstanceId());
			newPricePlansSet.add(offerInstanceId);
		}

		return newPricePlansSet;
	}
	
	/**
	 * Copies the logical resource changes into the new input info;
	 * in delivery mode the changes are cleared.
	 */
	private void populateChangeLogicalResourceInputInfo(boolean isDeliveryMode, HLFServicesUpdateSubscriberInputInfo inputInfoOld, 
																							SubscriberServicesUpdateSubscriberInputInfo inputInfoNew)
	{
		if (isDeliveryMode)
		{
			inputInfoNew.setChangeLogicalResourceInputInfo(null);
		}
		else
		{
			SubscriberServicesChangeLogicalResourceInputInfo[] changeLogicalResourceInputInfosOld = inputInfoOld.getSubscriberServicesChangeLogicalResourceInputInfo();
			
			// A null or empty array leaves the new input unchanged. Each entry keeps its activity
			// date, new logical resource and subscriber id.
			if (changeLogicalResourceInputInfosOld != null && changeLogicalResourceInputInfosOld.length > 0)
			{
				int size = changeLogicalResourceInputInfosOld.length;
				ChangeLogicalResourceInputInfo[] changeLogicalResourceInputInfosNew = new ChangeLogicalResourceInputInfo[size];
				
				for (int i=0; i<changeLogicalResourceInputInfosNew.length; i++)
				{
					changeLogicalResourceInputInfosNew[i] = new ChangeLogicalResourceInputInfo();
					changeLogicalResourceInputInfosNew[i].setUnAssignedAll();
					changeLogicalResourceInputInfosNew[i].setActivityDateInfo(changeLogicalResourceInputInfosOld[i].getActivityDateInfo());
					changeLogicalResourceInputInfosNew[i].setNewLogicalResource(changeLogicalResourceInputInfosOld[i].getNewLogicalResource());
					changeLogicalResourceInputInfosNew[i].setSubscriberIdInfo(changeLogicalResourceInputInfosOld[i].getSubscriberIdInfo());
				}
				
				inputInfoNew.setChangeLogicalResourceInputInfo(changeLogicalResourceInputInfosNew);
				
			}
		}
	}

	/**
	 * A contact always forces the update. Otherwise the snapshot and order action decide.
	 */
	private boolean isUpdateSubscriberShouldBeInvoked(BillingSnapshot billingSnapshot, OrderAction orderAction, Contact contact)
	{
		if (contact != null)
		{
			return true;
		}
		else
		{
			return isUpdateSubscriberShouldBeInvoke(billingSnapshot, orderAction);
		}
	}

	/**
	 * Looks up the distribution of this single subscriber and copies its pay channels onto the
	 * given price plans.
	 */
	protected void updatePricePlanPayerInformation(Subscriber subscriber, TypedCollection pricePlans, Context context)
	throws DataMapException, IllegalValueException, FunctionNotFoundException, ConnectorSessionException, SQLException {		
		GetSubscriberDistribution subscriberDistribution = new GetSubscriberDistribution();		
		GetSubscriberDistributionRequest distributionRequest = new GetSubscriberDistributionRequest();		
		distributionRequest.setSubscriber((TypedCollection)(EpiCollections.singletonTypedList(Subscriber.class, subscriber)));				
		
		_Interface data = new _Interface();		
		subscriberDistribution.setGetSubscriberDistributionRequest(distributionRequest);
		data.setGetSubscriberDistribution(subscriberDistribution);				
			
		_Interface subscriberDistributionResponse = getSubscriberDistribution(data, context);
		
		setPayChannelFromSubscriberDistribution(subscriberDistributionResponse, pricePlans);
	}

	/**
	 * Same as updatePricePlanPayerInformation, but reads the distribution of a canceled
	 * subscriber.
	 */
	private void updatePricePlanPayerForCanceledSubscriber(Subscriber subscriber, TypedCollection pricePlans, Context context)
	throws DataMapException , IllegalValueException ,FunctionNotFoundException , ConnectorSessionException , SQLException {
		GetSubscriberDistribution subscriberDistribution = new GetSubscriberDistribution();
		GetSubscriberDistributionRequest distributionRequest = new GetSubscriberDistributionRequest();
		distributionRequest.setSubscriber((TypedCollection)(EpiCollections.singletonTypedList(Subscriber.class, subscriber)));

		_Interface data = new _Interface();		
		subscriberDistribution.setGetSubscriberDistributionRequest(distributionRequest);
		data.setGetSubscriberDistribution(subscriberDistribution);

		_Interface subscriberDistributionResponse = getCanceledSubscriberDistribution(data, context);
		setPayChannelFromSubscriberDistribution(subscriberDistributionResponse, pricePlans);
	}	
	
	public _Interface receiveSubscriberOwnership(_Interface data, Context context)
	throws ConnectorSessionException,DataMapException,SQLException,FunctionNotFoundException,IllegalValueException{
		log.debug(">>>ABPServicesImpl:ReceiveSubscriberOwnership "+receiveSubscriberOwnershipVal);
		ReceiveSubscriberOwnershipResponse receiveSubscriberOwnershipResponse = new ReceiveSubscriberOwnershipResponse();
		ReceiveSubscriberOwnership receiveSubscriberOwnership = new ReceiveSubscriberOwnership();
		_Interface response = new _Interface();
		HLFServicesMoveSubscriberOutputInfo outputInfo=null;

		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());

		ReceiveSubscriberOwnershipRequest receiveSubscriberOwnershipRequest = data.getReceiveSubscriberOwnership().getReceiveSubscriberOwnershipRequest();
		BillingInfo billingInfo = receiveSubscriberOwnershipRequest.getBillingInfo();		  
		OrderAction orderAction = receiveSubscriberOwnershipRequest.getOrderAction();			
		Customer customer = receiveSubscriberOwnershipRequest.getCustomer();
		Subscriber subscriber = receiveSubscriberOwnershipRequest.getSubscriber();
		TypedCollection pricePlans = receiveSubscriberOwnershipRequest.getPricePlan();
		TypedCollection chargeInfos = receiveSubscriberOwnershipRequest.getChargeInfo();
		OldBillingSnapshot oldBillingSnapshot = receiveSubscriberOwnershipRequest.getOldBillingSnapshot();		

		// The order action is looked up by id to read and record the progress flags used below.
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());

		boolean isReadyForSecondInvoicingCall = true; 


		TypedList updatedPricePlans = new TypedList(PricePlan.class);

		// With no price plans, nothing is sent to CM or invoicing, and only an acknowledgment is
		// returned.
		if (!pricePlans.isEmpty()) {

			// The CM call is made only while the order action still needs it. Otherwise outputInfo
			// stays null and processing continues with billing.
			if (orderActionImpl.isCallApiRequired(OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE))
			{

				HLFServicesMoveSubscriberInputInfo hlfMoveSubscriberInputInfo = prepareHLFServicesMoveSubscriberInputInfo(data);
				Object[] CMParams = {hlfMoveSubscriberInputInfo}; 
				boolean callToCMRequired = true;

				try {
					// When CM is not required, outputInfo stays null and the response gets an
					// acknowledgment further down.
					callToCMRequired = isCallToCMRequired(orderActionImpl);
					
					if (callToCMRequired)
					{
						outputInfo = (HLFServicesMoveSubscriberOutputInfo)invokeWithCustomerLock(receiveSubscriberOwnershipVal, CMParams, customer.getID(), connectorSession);
					}
				}
				catch (ConnectorSessionException cse) {
					
					// Only retryable failures reach the lines below. They return a response
					// flagged for retry, skipping every billing call and skipping the save to the
					// table at the end of the method.
					if (!isNeedToRetry(cse))
					{
						throw cse;
					}
					
					setRetryOnResponse(receiveSubscriberOwnershipResponse);
					receiveSubscriberOwnership.setReceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
					response.setReceiveSubscriberOwnership(receiveSubscriberOwnership);
					return response;
				}

				if ((outputInfo != null) && (!outputInfo.isSubscriberOffersChangesNull()) && (!outputInfo.isSubscriberOffersChangesUnAssigned()))
				{
					OffersComparisonInfo[] subscriberOffers = outputInfo.getSubscriberOffersChanges();
					updatePricePlansAccordingCMOfferChanges(pricePlans, subscriberOffers, updatedPricePlans);
				}			
				if ((outputInfo != null) && (!outputInfo.isNewSubscriberIdInfoNull()))
				{
					SubscriberIdsInfo newSubscriberIdInfo = outputInfo.getNewSubscriberIdInfo();			
					SubscriberIdInfo subscriberIdInfo = newSubscriberIdInfo.getSubscriberId();
					// The new subscriber number also overwrites the id on the request's
					// subscriber. Both invokeOrderChargeRequest calls below read that id, so this
					// assignment has to come before them.
					if (!subscriberIdInfo.isSubscrNumberNull())
					{
						Integer SubscrNumber = subscriberIdInfo.getSubscrNumber();

						Subscriber subscriberResponse = new Subscriber();
						subscriberResponse.setsubscriberID(SubscrNumber.toString());
						receiveSubscriberOwnershipResponse.setSubscriber(subscriberResponse);

						subscriber.setsubscriberID(SubscrNumber.toString());
					}
					else
					{
						setAcknowledgmentonreceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
					}

				}
				else
				{
					setAcknowledgmentonreceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
				}
			}

			if (oldBillingSnapshot != null)
			{
				oldBillingSnapshot.setChargeInfo(getContextchargeInfo(orderAction,chargeInfos));

				// This runs before the dates are set and before the old billing parameters are
				// built, so its changes reach the billing input.
				ABPHooks.updateActionAndChangeTypeOnPricePlansInReceiveSubscriberOwnership(oldBillingSnapshot.getPricePlan(), pricePlans);

				//Need to copy the billingdate to exp date of the PP.
				for (Iterator iter = oldBillingSnapshot.getPricePlan().iterator(); iter.hasNext(); )
				{
					PricePlan pp = (PricePlan)iter.next();
					pp.setexpirationDate(oldBillingSnapshot.getBillingInfo().getbillingDate());
				}
				
				Object[] oldBillingParams = analyzeInputForBilling(oldBillingSnapshot.getBillingInfo() ,orderAction, oldBillingSnapshot.getSubscriber(), oldBillingSnapshot.getCustomer(),
						oldBillingSnapshot.getPricePlan(),oldBillingSnapshot.getChargeInfo()); 

				//remove the override amount/type/reason params from the old subscriber's offers
				List offerActivityListParamsNames = new ArrayList();
				offerActivityListParamsNames.add(ABPServices.getoverrideAmount());
				offerActivityListParamsNames.add(ABPServices.getoverrideAmountType());
				offerActivityListParamsNames.add(ABPServices.getoverrideReason());
				offerActivityListParamsNames.add(ABPServices.getoverrideReasonFreeText());
				List offerCustomerParameterListParamsNames = new ArrayList();
				offerCustomerParameterListParamsNames.add(ABPServices.getRCoverrideAmount());
				offerCustomerParameterListParamsNames.add(ABPServices.getRCoverrideAmountType());
				offerCustomerParameterListParamsNames.add(ABPServices.getRCoverrideReason());
				// This relies on analyzeInputForBilling placing the CR offer infos at index 1 of
				// its result. These override parameters are removed from the old subscriber's
				// offers only, never from the new ones.
				clearParamsFromcROfferInfos(((CROfferInfo[])oldBillingParams[1]), offerActivityListParamsNames, offerCustomerParameterListParamsNames);

				addAdditionalParamsToBillingParamsOldHook(oldBillingParams,orderAction);

				if (!isCallToInvoicingDoneForOldSubscriber(orderActionImpl)) {

					// Both flags are read before invokeOrderChargeRequest runs, so they show the
					// state as it was before this call. If the CM step was already recorded and
					// old-subscriber invoicing was not, the new-subscriber invoicing is held back
					// for this pass.
					boolean isCallToCMUpdatedInDB = !isCallToCMRequired(orderActionImpl);
					boolean isInvoicingCallDoneForOldSubscriber = isCallToInvoicingDoneForOldSubscriber(orderActionImpl);

					invokeOrderChargeRequest(orderActionImpl, oldBillingParams, connectorSession, subscriber.getsubscriberID(), oldBillingSnapshot.getCustomer().getID());
					
					if (isCallToCMUpdatedInDB && ! isInvoicingCallDoneForOldSubscriber){
						isReadyForSecondInvoicingCall = false;
					}
				}


			}

			Iterator it = pricePlans.iterator();			
			while (it.hasNext())
			{

				PricePlan pp = (PricePlan)it.next();

				pp.seteffectiveDate(billingInfo.getbillingDate());
			}

			Object[] billingParams = analyzeInputForBilling(billingInfo , orderAction ,subscriber,customer ,pricePlans, chargeInfos); 


			addAdditionalParamsToBillingParamsNewHook(billingParams,orderAction);

			// New-subscriber invoicing runs only after old-subscriber invoicing is recorded as
			// done and was not held back above. Without an old snapshot, only the recorded flag
			// decides.
			if (isCallToInvoicingDoneForOldSubscriber(orderActionImpl) && isReadyForSecondInvoicingCall) {
				invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession, subscriber.getsubscriberID(), customer.getID());
			}


			// The returned price plans carry empty charge info, payer and attribute lists, not the
			// data received from CM.
			if (!updatedPricePlans.isEmpty()) {
				for (Iterator iter_pp = updatedPricePlans.iterator(); iter_pp.hasNext(); ) {
					PricePlan pp = (PricePlan) iter_pp.next();
					pp.setChargeInfo(TypedList.getEmptyTypedList(ChargeInfo.class));
					pp.setPayer(TypedList.getEmptyTypedList(Payer.class));
					pp.setAttribute(TypedList.getEmptyTypedList(Attribute.class));
				}

				receiveSubscriberOwnershipResponse.setPricePlan(updatedPricePlans);

			}		

		}
		else
		{
			setAcknowledgmentonreceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
		}

		receiveSubscriberOwnership.setReceiveSubscriberOwnershipResponse(receiveSubscriberOwnershipResponse);
		response.setReceiveSubscriberOwnership(receiveSubscriberOwnership);

		//save in table and return		
		ConnectorRetryEnhancements.saveResponseInTable(response, context);
		return response;
	}
	/**
	 * Empty by default. It is called after the new subscriber's billing parameters are built and
	 * before the new invoicing call, so overrides can adjust those parameters.
	 */
	protected void addAdditionalParamsToBillingParamsNewHook(Object[] billingParams, OrderAction orderAction) {
		
	}
	
	@Override
	protected HLFServicesMoveSubscriberInputInfo prepareHLFServicesMoveSubscriberInputInfo(
			_Interface data) throws DataMapException {
		HLFServicesMoveSubscriberInputInfo hlfMoveSubscriberInputInfo = super.prepareHLFServicesMoveSubscriberInputInfo(data);
		
		BillingInfo billingInfo = data.getReceiveSubscriberOwnership().getReceiveSubscriberOwnershipRequest().getBillingInfo();
		
		SubscriberGeneralInfo generalInfo = hlfMoveSubscriberInputInfo.getSubscriberServicesMoveSubscriberInputInfo().getSubscriberGeneralInfo();
		// Created when missing so the sam key and sub type always have a target.
		if (generalInfo == null)
		{
			generalInfo = new SubscriberGeneralInfo();
			hlfMoveSubscriberInputInfo.getSubscriberServicesMoveSubscriberInputInfo().setSubscriberGeneralInfo(generalInfo);
		}

		generalInfo.setL7SamKey(billingInfo.getsamKey());			
		log.debug(">>>ReestablishSubscriber:setL7SamKey: "+billingInfo.getsamKey());

		// Only the first byte of the sub type's default-charset encoding is sent. For example, "P"
		// becomes 80. An empty string leaves the sub type unset.
		if ( billingInfo.getproductSubType() != null)
		{
			byte[] subTypeByte = billingInfo.getproductSubType().getBytes();
			if (subTypeByte != null)
			{
				if (subTypeByte.length > 0)
				{
					log.debug(">>>subTypeByte[0]"+subTypeByte[0]);
					generalInfo.setL7SubscriberSubType(subTypeByte[0]);
				}	
			}
		}

		// Address info from the base preparation is cleared and never sent with the move.
		hlfMoveSubscriberInputInfo.getSubscriberServicesMoveSubscriberInputInfo().setAddressInfo(null);
		
		return hlfMoveSubscriberInputInfo;
	}


	
}
