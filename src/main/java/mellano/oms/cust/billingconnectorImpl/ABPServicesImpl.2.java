package mellano.oms.cust.billingconnectorImpl;
import mellano.crossabp.datatypes.HLFServicesUpdateSubscriberInputInfo;
import mellano.crossabp.datatypes.ResourceRangesServicesAddResourceRangesInputInfo;
import mellano.crossabp.datatypes.ResourceRangesServicesRemoveResourceRangesInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesChangeSubscriberDistributionInputInfo;
import mellano.crossabp.datatypes.SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo;
import mellano.csm3g.datatypes.AddResourceRangesInputInfo;
import mellano.csm3g.datatypes.AddressInfo;
import mellano.csm3g.datatypes.ChangeSubscriberDistributionInputInfo;
import mellano.csm3g.datatypes.ChangeSubscriberNameAddressInputInfo;
import mellano.csm3g.datatypes.ChangeSubscriberOffersWithRelatedOffersInputInfo;
import mellano.csm3g.datatypes.ClosedAndReopenedOfferInfo;
import mellano.csm3g.datatypes.RemoveResourceRangesInputInfo;
import mellano.csm3g.datatypes.SubscriberGeneralInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberInputInfo;
import mellano.csm3g.datatypes.SubscriberServicesUpdateSubscriberOutputInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.xml.IllegalValueException;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Acknowledgment;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.BillingSnapshot;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.UpdateSubscriber;
import mellano.oms.omsinterface.UpdateSubscriberRequest;
import mellano.oms.omsinterface.UpdateSubscriberResponse;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;

public class ABPServicesImpl extends ABPServicesPHD {

	/**
	 * This is passed to invokeWithCustomerLock as the function code and written to the debug log.
	 */
	private static int updateSubscriberCN = 3006; 	

	private static final Log log = LogManagerFactory.get().find(ABPServicesImpl.class);

	/**
	 *
	 * UpdateSubscriber
	 */
	public _Interface updateSubscriber(_Interface data, Context context) throws ConnectorSessionException, DataMapException, SQLException, FunctionNotFoundException, IllegalValueException {

		//Returns the stored response, if there is one
		_Interface xmlResponse = ConnectorRetryEnhancements.retrieveXmlResponses(context);				
		// A stored response is returned as is, before any billing call, so repeating the same
		// request does not invoke the billing side again.
		if (null!=xmlResponse) {
			return xmlResponse;
		}

		log.debug(">>>ABPServicesImpl:UpdateSubscriber " + updateSubscriberCN);
		_Interface response = new _Interface();

		UpdateSubscriber updateSubscriber = new UpdateSubscriber();
		UpdateSubscriberResponse updateSubscriberResponse = new UpdateSubscriberResponse();
		Acknowledgment acknowledgment = new Acknowledgment();
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());

		UpdateSubscriberRequest updateSubscriberRequest = data.getUpdateSubscriber().getUpdateSubscriberRequest();

		BillingInfo billingInfo = updateSubscriberRequest.getBillingInfo();
		OrderAction orderAction = updateSubscriberRequest.getOrderAction();
		Customer customer = updateSubscriberRequest.getCustomer();
		Subscriber subscriber = updateSubscriberRequest.getSubscriber();
		TypedCollection pricePlans = updateSubscriberRequest.getPricePlan();
		TypedCollection chargeInfos = updateSubscriberRequest.getChargeInfo();

		SubscriberServicesUpdateSubscriberOutputInfo servicesUpdateSubscriberOutputInfo = null;

		BillingSnapshot billingSnapshot = new BillingSnapshot();
		billingSnapshot.setPricePlan(pricePlans);
		billingSnapshot.setChargeInfo(chargeInfos);
		billingSnapshot.setBillingInfo(billingInfo);
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl)OmOrderActionImpl.findAnyOrderActionByID(orderAction.getID());

		// When this is false, the billing call is skipped entirely and its output stays null.
		if (isUpdateSubscriberShouldBeInvoked(billingSnapshot, orderAction, updateSubscriberRequest.getSubscriber().getContact())) {

			HLFServicesUpdateSubscriberInputInfo inputInfoOld = prepareHLFServicesUpdatedSubscriberInputInfo(data);
			SubscriberServicesUpdateSubscriberInputInfo inputInfoNew = new SubscriberServicesUpdateSubscriberInputInfo();
			populateUpdateSubscriberInputInfo(inputInfoOld, inputInfoNew, data);

			//This section checks the mandatory fields of the address in the Update Subscriber inputInfo object
			if(null != inputInfoNew.getChangeSubscriberNameAddressInputInfo()){
				if (performMandatoryCheck(inputInfoNew.getChangeSubscriberNameAddressInputInfo().getAddressInfo()) != ErrorCode.successCN) {
					// On a same-date move an incomplete address is replaced by one built from the
					// subscriber's address. Otherwise the address is dropped so that an incomplete
					// address is never sent.
					if (MoveDateType.MoveOnTheSameDate.toString().equals(billingInfo.getmoveDateType())) { //On Move On The Same Date, populate default address
						AddressInfo addressInfo = new AddressInfo();
						populateAddressData(addressInfo, subscriber.getAddress(), orderActionImpl);
						inputInfoNew.getChangeSubscriberNameAddressInputInfo().setAddressInfo(addressInfo);
					} else {    // mandatory fields are missing, so the address is set to null and not updated
						inputInfoNew.getChangeSubscriberNameAddressInputInfo().setAddressInfo(null);
						log.debug("ABPServicesImpl:UpdateSubscriber() --> AddressInfo object is set to NULL due to missing Mandatory Fields");
					}
				}
				//Check of mandatory fields for address in Update Subscriber ends
			}
			Object[] CMParams = new Object[1];
			CMParams[0] = inputInfoNew;

			try {
				// When no call is required, the output stays null and the response carries no
				// price plans from closed and reopened offers.
				if (isCallToCMRequired(orderActionImpl)) {
					// The update runs under a lock on the customer id. updateSubscriberCN selects
					// the function, and its input is the single element of CMParams.
					servicesUpdateSubscriberOutputInfo = (SubscriberServicesUpdateSubscriberOutputInfo) invokeWithCustomerLock(updateSubscriberCN, CMParams, customer.getID(), connectorSession);
				}
			} catch (ConnectorSessionException cse) {
				if (!isNeedToRetry(cse)) {
					// Only a retryable failure becomes a retry response. That path returns before
					// the distribution update and the order charge request, so neither runs in
					// this call.
					throw cse;

				} else {
					//The call is to be retried: answer with a retry response
					setRetryOnResponse(updateSubscriberResponse);

					updateSubscriber.setUpdateSubscriberResponse(updateSubscriberResponse);
					response.setUpdateSubscriber(updateSubscriber);
					return response;
				}
			}

		}
		// This runs whether or not the update subscriber call was made, as does the order charge
		// request below.
		if (ABPHooks.shouldInvokeDistributionAPI()) {
			updatePricePlanPayerInformation(subscriber, pricePlans, context);
		}
		Object[] billingParams = analyzeInputForBilling(billingInfo, orderAction, subscriber, customer, pricePlans, chargeInfos);

		// The order charge request is issued whether or not the update subscriber call was made.
		invokeOrderChargeRequest(orderActionImpl, billingParams, connectorSession, subscriber.getsubscriberID(), "");

		/*************************************************************
		 * From UpdateSubscriber output populate UpdateSubscriber Response
		 ************************************************************/

		if (servicesUpdateSubscriberOutputInfo != null && !servicesUpdateSubscriberOutputInfo.isClosedAndReopenedOffersNull() && !servicesUpdateSubscriberOutputInfo.isClosedAndReopenedOffersUnAssigned()) { 
			// Price plans are added only when the billing call returned closed and reopened offers
			// that are neither null nor unassigned.
			ClosedAndReopenedOfferInfo[] closedAndReopenedOffers = servicesUpdateSubscriberOutputInfo.getClosedAndReopenedOffers();
			TypedList outputPricePlans = createPricePlansFromClosedAndReopenOffers(closedAndReopenedOffers, pricePlans);
			updateSubscriberResponse.setPricePlan(outputPricePlans);
		}
		// acknowledgment
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode()); // Up
		// Every normal return acknowledges with status UP; failures leave only by exception or by
		// the retry response above.
		updateSubscriberResponse.setAcknowledgment(acknowledgment);

		updateSubscriber.setUpdateSubscriberResponse(updateSubscriberResponse);
		response.setUpdateSubscriber(updateSubscriber);

		log.debug("ABPServiceImpl:updateSubscriber:response: " + response.toString());

		return response;
	}


	/**
	 * <PRE>
	 * Builds the update subscriber input from the old HLF input.
	 * An order action in delivery status is handled as a change (CH).
	 * </PRE>
	 */

	protected void populateUpdateSubscriberInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew, _Interface data){

		UpdateSubscriberRequest updateSubscriberRequest = data.getUpdateSubscriber().getUpdateSubscriberRequest();

		BillingInfo billingInfo = updateSubscriberRequest.getBillingInfo();
		Subscriber subscriber = updateSubscriberRequest.getSubscriber();

		boolean isDeliveryMode = false;

		OrderAction orderAction = updateSubscriberRequest.getOrderAction();
		// An order action in delivery status (DE) has its type rewritten to CH in place, and
		// isDeliveryMode then makes the general info and the name/address input be cleared rather
		// than built.
		if(orderAction.getorderActionStatus().equals(OrderActionStatusTP.DE.getCode())){
			orderAction.setorderActionType(ActionTypeTPImpl.CH.getCode());
			isDeliveryMode = true;
		}

		//set all elements to unassigned
		inputInfoNew.setUnAssignedAll();

		inputInfoNew.setActivityDateInfo(inputInfoOld.getActDateInfo());
		inputInfoNew.setActivityInfo(inputInfoOld.getActivityInfo());
		// This copy is provisional. populateAddressAndContactInputInfo later keeps, replaces or
		// nulls it depending on delivery mode, address and contact.
		inputInfoNew.setChangeSubscriberNameAddressInputInfo(inputInfoOld.getChangeSubscriberNameAddressInputInfo());
		inputInfoNew.setMigrateSubscriberInputInfo(inputInfoOld.getMigrateSubscriberInputInfo());
		inputInfoNew.setSubscriberIdInfo(inputInfoOld.getSubscriberIdInfo());

		populateResourceRangesServicesRemoveResourceRangesInputInfo(inputInfoOld, inputInfoNew); 

		populateChangeSubscriberOffersWithRelatedOffersInputInfo(inputInfoOld, inputInfoNew);

		populateChangeSubscriberDistributionInputInfo(inputInfoOld, inputInfoNew);

		// Both resource steps receive the delivery flag computed above, so that flag must be
		// settled before these calls.
		populateChangeLogicalResourceInputInfo(isDeliveryMode, inputInfoOld, inputInfoNew);

		populateAddResourceRangesInputInfo(inputInfoOld, inputInfoNew);	

		populateReplacePhysicalResourceInputInfo(isDeliveryMode, inputInfoOld, inputInfoNew);

		// This must run before the address and contact step, which receives its result.
		SubscriberGeneralInfo generalInfo = populateGeneralInfo(billingInfo, inputInfoNew, isDeliveryMode, data);

		populateAddressAndContactInputInfo(billingInfo, subscriber, inputInfoOld, inputInfoNew, generalInfo, isDeliveryMode, orderAction);

		// The two-argument overload runs last, after every section above has been set.
		populateUpdateSubscriberInputInfo(inputInfoOld, inputInfoNew);
	}


	/**
	 * Each of these copy methods builds the new section only when the old one is present.
	 * Otherwise it sets null explicitly, replacing the unassigned state.
	 */
	private void populateAddResourceRangesInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) {
		ResourceRangesServicesAddResourceRangesInputInfo addResourceRangesInputInfo = inputInfoOld.getResourceRangesServicesAddResourceRangesInputInfo();

		AddResourceRangesInputInfo addResource = null;

		if (addResourceRangesInputInfo != null) {

			log.debug("addResourceRangesInputInfo is not null");
			addResource = new AddResourceRangesInputInfo();
			addResource.setUnAssignedAll();
			addResource.setResourceRangesList(addResourceRangesInputInfo.getResourceRangesList());
			addResource.setActivityInfo(addResourceRangesInputInfo.getActivityInfo());
			addResource.setSubscriberIdInfo(addResourceRangesInputInfo.getSubscriberIdInfo());
		}

		inputInfoNew.setAddResourceRangesInputInfo(addResource);
	}

	private void populateChangeSubscriberDistributionInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) {
		SubscriberServicesChangeSubscriberDistributionInputInfo distributionInputInfoOld = inputInfoOld.getSubscriberServicesChangeSubscriberDistributionInputInfo();
		ChangeSubscriberDistributionInputInfo distributionInputInfoNew = null;

		if (distributionInputInfoOld != null) {

			distributionInputInfoNew = new ChangeSubscriberDistributionInputInfo();
			distributionInputInfoNew.setUnAssignedAll();

			distributionInputInfoNew.setActivityInfo(distributionInputInfoOld.getActivityInfo());
			distributionInputInfoNew.setChargeDistributionDetailsInfo(distributionInputInfoOld.getChargeDistributionDetailsInfo());
			distributionInputInfoNew.setDefaultOCPayChannelIdInfo(distributionInputInfoOld.getDefaultOCPayChannelIdInfo());
			distributionInputInfoNew.setDefaultRCPayChannelIdInfo(distributionInputInfoOld.getDefaultRCPayChannelIdInfo());
			distributionInputInfoNew.setEventDistributionDetailsInfo(distributionInputInfoOld.getEventDistributionDetailsInfo());
			distributionInputInfoNew.setPrimaryEventPayChannelIdInfo(distributionInputInfoOld.getPrimaryEventPayChannelIdInfo());
			distributionInputInfoNew.setSubscriberIdInfo(distributionInputInfoOld.getSubscriberIdInfo());

		}
		inputInfoNew.setChangeSubscriberDistributionInputInfo(distributionInputInfoNew);
	}

	private void populateResourceRangesServicesRemoveResourceRangesInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) {
		ResourceRangesServicesRemoveResourceRangesInputInfo rangesInputInfoOld = inputInfoOld.getResourceRangesServicesRemoveResourceRangesInputInfo();

		RemoveResourceRangesInputInfo rangesInputInfoNew = null;

		if (rangesInputInfoOld != null) {

			rangesInputInfoNew = new RemoveResourceRangesInputInfo();
			rangesInputInfoNew.setUnAssignedAll();
			rangesInputInfoNew.setActivityInfo(rangesInputInfoOld.getActivityInfo());
			rangesInputInfoNew.setResourceRangesList(rangesInputInfoOld.getResourceRangesList());
			rangesInputInfoNew.setSubscriberIdInfo(rangesInputInfoOld.getSubscriberIdInfo());
		}

		inputInfoNew.setRemoveResourceRangesInputInfo(rangesInputInfoNew);
	}

	/**
	 * <PRE>
	 * Sets Sam key, sub type and additional indicator; in delivery mode the general info is cleared and null is returned.
	 * </PRE>
	 */
	protected SubscriberGeneralInfo populateGeneralInfo(BillingInfo billingInfo, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew, boolean isDeliveryMode, _Interface data) {

		OrderAction orderAction = data.getUpdateSubscriber().getUpdateSubscriberRequest().getOrderAction();

		// In delivery mode the general info is cleared and null is returned. The address step then
		// returns before it uses the null general info.
		if (isDeliveryMode) {
			inputInfoNew.setL7ChangeSubscriberGeneralInputInfo(null);
			return null;
		}
		SubscriberGeneralInfo generalInfo = inputInfoNew.getL7ChangeSubscriberGeneralInputInfo(); 
		// An existing general info object is reused, so fields set earlier on it are kept.
		if(generalInfo == null){
			generalInfo = new SubscriberGeneralInfo();
			inputInfoNew.setL7ChangeSubscriberGeneralInputInfo(generalInfo);
		}

		// Setting the sam key
		generalInfo.setL7SamKey(billingInfo.getsamKey());
		generalInfo.setL7AdditionalInd(ActivityServicesAffiliate.getAdditionalIndicator(orderAction));


		log.debug(">>>getUpdateSubscriber:setL7SamKey: " + billingInfo.getsamKey());


		// Setting the SubType
		if (billingInfo.getproductSubType() != null) {
			// Only the first byte of the sub type string in the default charset is sent. For
			// example, "R2" gives the byte for 'R', 82 in an ASCII-compatible charset. An empty
			// string yields no bytes, so the sub type is left untouched.
			byte[] subTypeByte = billingInfo.getproductSubType().getBytes();
			if (subTypeByte != null && subTypeByte.length > 0) {
				log.debug(">>>UpdateSubscriber:getproductSubType" + subTypeByte[0]);
				generalInfo.setL7SubscriberSubType(subTypeByte[0]);
			}
		}
		return generalInfo;
	}

	private void populateAddressAndContactInputInfo(BillingInfo billingInfo, Subscriber subscriber, HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew, SubscriberGeneralInfo generalInfo, boolean isDeliveryMode, OrderAction orderAction) { 

		// In delivery mode the name/address input is always null, so neither name nor address is
		// updated.
		if (isDeliveryMode) {
			inputInfoNew.setChangeSubscriberNameAddressInputInfo(null);
			return;
		}

		//get auid and hh id
		billingInfo.getauid();
		// Both return values are discarded.
		billingInfo.gethhid();

		//populate changeSubscriberNameAddressInputInfo
		ChangeSubscriberNameAddressInputInfo addressInputInfo  = inputInfoOld.getChangeSubscriberNameAddressInputInfo();

		//get the OmOrderactionImpl
		OmOrderActionImpl omOA  = (OmOrderActionImpl)OmOrderAction.findOrderActionByID(orderAction.getID());

		//If address info is present, fill in the address data
		if(addressInputInfo != null && addressInputInfo.getAddressInfo() != null){
			try {
				populateAddressData(addressInputInfo.getAddressInfo(), subscriber.getAddress(), omOA);
			} catch (IllegalValueException e) {
				e.printStackTrace();
			}
			//If address is populated whereas no name is received, set name to null so that there won't be any name update
			if (subscriber.getContact() == null) {
				// With an address but no contact, only the address is updated.
				addressInputInfo.setNameInfo(null);
				log.debug("updateSubscriber: setting name to null>> " + addressInputInfo.toString());
			}
			log.debug("ChangeSubscriberNameAddressInputInfo:>> " + addressInputInfo.toString());
		} 

		//When incoming address and name fields are null, addressinfo and nameinfo should be null
		if ((addressInputInfo == null || addressInputInfo.getAddressInfo() == null) && subscriber.getContact() == null) { 

			addressInputInfo  = new ChangeSubscriberNameAddressInputInfo();

			//Unassign all fields to start with
			addressInputInfo.setUnAssignedAll();			

			//Set the name/address input to unassigned explicitly							
			inputInfoNew.setChangeSubscriberNameAddressInputInfoUnAssigned();

			//Make sure addresss and name are null
			addressInputInfo.setAddressInfo(null);
			addressInputInfo.setNameInfo(null);

			log.debug("updateSubscriber: setting name and address to null>> " + addressInputInfo.toString());
		}

		//When a name is received, set the name info; without address input the address stays null
		if(subscriber.getContact() != null) {
			// With a contact but no address input, a new input is built with a null address, so
			// only the name is updated.
			if (addressInputInfo == null){
				addressInputInfo = new ChangeSubscriberNameAddressInputInfo();
				//Unassign all fields to start with
				addressInputInfo.setUnAssignedAll();						
				addressInputInfo.setAddressInfo(null);
				log.debug("updateSubscriber: setting address to null>> ");
			} 

			// When a contact is present, the name is always rebuilt from it, replacing any name
			// that came from the old input.
			addressInputInfo.setNameInfo(prepareNameInfo(subscriber, orderAction));
			log.debug("updateSubscriber: setting name>> ");

			inputInfoNew.setChangeSubscriberNameAddressInputInfo(addressInputInfo);
		}

		//With neither name nor address, the complete name/address input is set to null

		if ((addressInputInfo == null || addressInputInfo.getAddressInfo() == null) && subscriber.getContact() == null) { 
			inputInfoNew.setChangeSubscriberNameAddressInputInfo(null);
			log.debug("updateSubscriber: setting name and address to null>> ");
		}		
	}

	private void populateChangeSubscriberOffersWithRelatedOffersInputInfo(HLFServicesUpdateSubscriberInputInfo inputInfoOld, SubscriberServicesUpdateSubscriberInputInfo inputInfoNew) { 
		SubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo offersInputInfoOld = inputInfoOld.getSubscriberServicesChangeSubscriberOffersWithRelatedOffersInputInfo();
		ChangeSubscriberOffersWithRelatedOffersInputInfo offersInputInfoNew = null;

		if (offersInputInfoOld != null) {												
			offersInputInfoNew = new ChangeSubscriberOffersWithRelatedOffersInputInfo();
			offersInputInfoNew.setUnAssignedAll();

			offersInputInfoNew.setActivityInfo(offersInputInfoOld.getActivityInfo());

			offersInputInfoNew.setChargeDistributionDetailsInfo(offersInputInfoOld.getChargeDistributionDetailsInfo());
			offersInputInfoNew.setEventDistributionDetailsInfo(offersInputInfoOld.getEventDistributionDetailsInfo());
			offersInputInfoNew.setGuidingResourceInfo(offersInputInfoOld.getGuidingResourceInfo());

			offersInputInfoNew.setOffersLogicalResourceInfo(offersInputInfoOld.getOfferslogicalResourceInfo());

			offersInputInfoNew.setOffersParameterInfo(offersInputInfoOld.getOffersparameterInfo());

			offersInputInfoNew.setOffersPhysicalResourceInfo(offersInputInfoOld.getOffersphysicalResourceInfo());

			offersInputInfoNew.setOffersToAdd(offersInputInfoOld.getOffersToAdd());
			offersInputInfoNew.setOffersToRemove(offersInputInfoOld.getOffersToRemove());
			offersInputInfoNew.setOffersToUpdateEffDate(offersInputInfoOld.getOffersToUpdateEffDate());

			offersInputInfoNew.setOffersToRemove(offersInputInfoOld.getOffersToRemove());
			offersInputInfoNew.setOffersToUpdateEffDate(offersInputInfoOld.getOffersToUpdateEffDate());				
			offersInputInfoNew.setOffersToUpdateExpDate(offersInputInfoOld.getOffersToUpdateExpDate());
			offersInputInfoNew.setResourceRangeList(offersInputInfoOld.getResourceRangeList());

			// The subscriber id is copied only when present with a subscriber number above zero.
			// Otherwise it stays unassigned from setUnAssignedAll.
			if (null != offersInputInfoOld.getSubscriberIdInfo() && (offersInputInfoOld.getSubscriberIdInfo().getSubscrNumber() > 0)) {
				offersInputInfoNew.setSubscriberIdInfo(offersInputInfoOld.getSubscriberIdInfo());
			}

			offersInputInfoNew.setUserGroupResourceInfo(offersInputInfoOld.getUserGroupResourceInfo());			
		}

		inputInfoNew.setChangeSubscriberOffersWithRelatedOffersInputInfo(offersInputInfoNew);
	}


}
