package mellano.oms.cust.billingconnectorImpl;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberInputInfo;
import mellano.crossabp.datatypes.HLFServicesCreateSubscriberOutputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitInputInfo;
import mellano.crossabp.datatypes.HLFServicesUpdateAgreementOnUnitOutputInfo;
import mellano.csm3g.datatypes.AddressInfo;
import mellano.csm3g.datatypes.AgreementServicesUpdateAgreementOnUnitOutputInfo;
import mellano.csm3g.datatypes.CM7CreateSubInputInfo;
import mellano.csm3g.datatypes.NewAgreementResultInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;
import mellano.csm3g.exceptions.CMValidateException;
import mellano.csm3g.exceptions.ErrorMessages;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.xml.IllegalValueException;
import mellano.jutil.messageHandling.MessageRepository;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.provideivr.CreateWirelessProvideWebServiceUtil;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.NotificationStatusTP;
import mellano.oms.infra.xmldatastore.OmsXmlDataStoreManager;
import mellano.oms.oem.OmOrder;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Acknowledgment;
import mellano.oms.omsinterface.AgreementNo;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.Contact;
import mellano.oms.omsinterface.CreateSubscriber;
import mellano.oms.omsinterface.CreateSubscriberRequest;
import mellano.oms.omsinterface.CreateSubscriberResponse;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.NotifySubscriberGroup;
import mellano.oms.omsinterface.NotifySubscriberGroupRequest;
import mellano.oms.omsinterface.NotifySubscriberGroupResponse;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ReceiveSubscriberOwnershipResponse;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriptionGroup;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.foundation.MoveDateType;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Class implementing the billing connector interface.
 *
 */
public class ABPServicesImpl extends ABPServicesPHD {

	/**
	 * Used as Function Id for the CM API.
	 */
	private static int createSubscriberParam = 3005;

	/**
	 * Used as Function Id for the CM API.
	 */
	private static int notifySubscriberGroupVal = 3004;

	// **** Members ****

	/**
	 * Reference to our logger interface.
	 */
	private static final Log log = LogManagerFactory.get().find(
			ABPServicesImpl.class);

	/**
	 * Allow clients to add more input to the billing engine interface.
	 * 
	 * @param billingParams
	 *            Optional parameters the customer wants to add.
	 * @param orderAction
	 *            The order action for which the call to the interface is
	 *            invoked.
	 */
	protected void addAdditionalParamsToBillingParamsOldHook(
			Object[] billingParams, OrderAction orderAction) {
	}

	/**
	 * Set acknowledgment on response.
	 * 
	 * @param val
	 */
	private void setAcknowledgmentonreceiveSubscriberOwnershipResponse(
			ReceiveSubscriberOwnershipResponse val) {

		// Marks the ownership response as acknowledged with status UP.
		Acknowledgment acknowledgment = new Acknowledgment();
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		val.setAcknowledgment(acknowledgment);
	}

	/**
	 * Creates a subscriber number and subscriber document according to getCustomerInfo
	 * containing the information about the subscriber and the access recurring
	 * as well as one time charges.
	 * 
	 * @param data
	 *            The call from the billing Interface
	 * @param context
	 *            The business context.
	 * @return The data to be returned by the Billing Interface.
	 * @throws ConnectorSessionException
	 * @throws DataMapException
	 * @throws IllegalValueException
	 */
	@Override
	public _Interface createNewSubscriber(_Interface data, Context context)
			throws ConnectorSessionException, DataMapException, SQLException,
			FunctionNotFoundException, IllegalValueException {
		log.debug("ABPServicesImpl:createNewSubscriber "
				+ createSubscriberParam);

		// A response stored earlier for this context is returned unchanged, so a repeated call
		// does not create the subscriber or charge the billing engine a second time.
		_Interface xmlResponse = ConnectorRetryEnhancements
				.retrieveXmlResponses(context);
		if (null == xmlResponse) {

			_Interface response = new _Interface();
			CreateSubscriber createSubscriber = new CreateSubscriber();
			CreateSubscriberResponse createSubscriberResponse = new CreateSubscriberResponse();
			Integer SubscrNumber = null;
			Object[] CMParams = new Object[1];
			HLFServicesCreateSubscriberOutputInfo outputInfo = null;
			ConnectorSession connectorSession = new ConnectorSession(context
					.getinterfaceName());

			// Get data from input
			CreateSubscriberRequest createSubscriberRequest = data
					.getCreateSubscriber().getCreateSubscriberRequest();
			BillingInfo billingInfo = createSubscriberRequest.getBillingInfo();
			OrderAction orderAction = createSubscriberRequest.getOrderAction();
			Customer customer = createSubscriberRequest.getCustomer();
			Subscriber subscriber = createSubscriberRequest.getSubscriber();
			TypedCollection pricePlans = createSubscriberRequest.getPricePlan();
			TypedCollection chargeInfos = createSubscriberRequest
					.getChargeInfo();

			// -- Get the order action and product relevant to the CA
			String orderActionID = orderAction.getID();

			OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
					.findAnyOrderActionByID(orderActionID);

			ApTechImpl product = null;

			// This runs before the price-plan check, so the contact is filled for an overlapping
			// move or an ownership change even when nothing is billed. A DataStoreException here
			// is printed and creation continues.
			try {
				updateContactFromGetCustomerInfo(subscriber, billingInfo,
						orderActionImpl);
			} catch (DataStoreException e) {

				e.printStackTrace();
			}

			// With no price plans, CM and the billing engine are never called. Only an
			// acknowledgment is returned, and it is still stored for reuse.
			boolean isPricePlanEmpty = pricePlans.isEmpty();

			// Invoke the API's only if there are price plans
			if (!isPricePlanEmpty) {
				// Call CM - Create Subscriber in CM
				log
						.debug("ABPServicesImpl:createNewSubscriber invoke the API's if there are price plans");

				Contact contact = subscriber.getContact();

				// Get contact information from CRM.
				if (contact == null) {

					boolean isIVRProvideOrIVRPortIn = isProvideOrPortInFromIVR(orderActionImpl);
					// Create contact if its provide from IVR Type
					if (isIVRProvideOrIVRPortIn) {
						try {
							// The result reaches the subscriber only through subscriber.setContact
							// inside the call. The local contact variable here stays null.
							updateContactFromCRM(subscriber, orderActionImpl,
									contact);

						} catch (DataStoreException dataStoreException) {
							// A mapping failure is logged and subscriber creation goes on without
							// the contact.
							StringBuffer errorString = errorOnCreatingBusinessObj(dataStoreException);
							log.error(errorString.toString());
						}
					}
				}

				HLFServicesCreateSubscriberInputInfo inputInfo = prepareHLFServicesCreateSubscriberInputInfo(data);
				CM7CreateSubInputInfo newInput = prepareCM7CreateSubInputInfo(
						data, inputInfo);
				AddressInfo addressInfo = new AddressInfo();
				populateAddressData(addressInfo, subscriber.getAddress(),
						orderActionImpl);
				AddressInfo[] aAddressInfo = new AddressInfo[1];
				aAddressInfo[0] = addressInfo;
				newInput.setAddressInfo(aAddressInfo);

				CMParams[0] = newInput;
				try {
					orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
							.findAnyOrderActionByID(orderActionID);
					log.debug(">>>invokeWithCustomerLock:createSubscriberParam = "
							+ createSubscriberParam);
					if (null != orderActionImpl) {
						product = (ApTechImpl) orderActionImpl
								.getAPITEM_RELVal();
						if (isCallToCMRequired(orderActionImpl)) {
							// The CM call runs under a lock keyed by the customer ID.
							outputInfo = (HLFServicesCreateSubscriberOutputInfo) invokeWithCustomerLock(
									createSubscriberParam, CMParams, customer
											.getID(), connectorSession);
						}
					}
				} catch (ConnectorSessionException cse) {

					// A retryable CM failure returns a response marked for retry instead of
					// throwing. Any other connector failure is rethrown to the caller.
					if (isNeedToRetry(cse)) {

						setRetryOnResponse(createSubscriberResponse);
						createSubscriber
								.setCreateSubscriberResponse(createSubscriberResponse);
						response.setCreateSubscriber(createSubscriber);
						return response;

					} else {

						throw cse;
					}
				}

				if (null != outputInfo
						&& !(outputInfo.isSubscriberIdsInfoNull())) {

					// Get Subscriber ID
					SubscriberIdsInfo subscriberIdsInfo = outputInfo
							.getSubscriberIdsInfo();
					SubscriberIdInfo subscriberIdInfo = subscriberIdsInfo
							.getSubscriberId();

					// The number is written to both the response and the incoming subscriber, so
					// analyzeInputForBilling below sees it. When no number is returned, only an
					// acknowledgment is set.
					if (!(subscriberIdInfo.isSubscrNumberNull())) {
						SubscrNumber = subscriberIdInfo.getSubscrNumber();

						// Store the subscriber number in the subscriber
						// interface.
						// and also in the create response
						Subscriber subscriberResponse = new Subscriber();
						subscriberResponse.setsubscriberID(SubscrNumber
								.toString());
						createSubscriberResponse
								.setSubscriber(subscriberResponse);
						subscriber.setsubscriberID((String) SubscrNumber
								.toString());
					} else {
						setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);
					}

				} else {
					setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);

					// Without a CM call no ID comes back, so the subscriber number is taken from
					// the product. That value must parse as an Integer, or Integer.valueOf throws
					// NumberFormatException.
					if (!isCallToCMRequired(orderActionImpl)) {
						if (null != product) {
							SubscrNumber = Integer.valueOf(product
									.getsubscriberIDVal());
						}
					}

				}

				// Analyze input for the billing.
				Object[] billingParams = analyzeInputForBilling(billingInfo,
						orderAction, subscriber, customer, pricePlans,
						chargeInfos);

				// Call the billing engine
				log.debug("Calling the Invoice Env");
				// The billing engine is still called when no subscriber number is known. Null is
				// then passed in place of the number.
				if (SubscrNumber == null) {
					log
							.error("------------------Subscriber Number is null-------------------");
					invokeOrderChargeRequest(orderActionImpl, billingParams,
							connectorSession, null, "");
				} else {
					// The number is passed as its decimal text, for example 1234 becomes "1234".
					invokeOrderChargeRequest(orderActionImpl, billingParams,
							connectorSession,
							String.valueOf(SubscrNumber.toString()), "");
				}
			}
			// There are no price plans - no data was sent to the billing
			else {

				log
						.debug("ABPServicesImpl:createNewSubscriber: there are no price plans - no data was sent to the billing - send acknowledgmen");
				setAcknowledgmentonCreateSubscriberResponse(createSubscriberResponse);
			}

			createSubscriber
					.setCreateSubscriberResponse(createSubscriberResponse);
			response.setCreateSubscriber(createSubscriber);
						
			// The response is stored only on this full path. The retry path returns earlier
			// without storing, so the next attempt runs the whole flow again.
			ConnectorRetryEnhancements.saveResponseInTable(response, context);
			return response;

		} else {
			return xmlResponse;
		}
	}

	/**
	 * 
	 * @param subscriber
	 * @param billingInfo
	 * @param orderActionImpl
	 * @throws DataStoreException
	 */
	private void updateContactFromGetCustomerInfo(Subscriber subscriber,
			BillingInfo billingInfo, OmOrderActionImpl orderActionImpl)
			throws DataStoreException {
		// For move account Contact will be empty so we need to get the
		// contact info from getCustomerinfo.
		if (MoveDateType.OverlappingMove.toString().equals(
				billingInfo.getmoveDateType())
				|| OaNameGroup
						.getInstance()
						.isChangeOwnershipOA(
								orderActionImpl.getOrderTypeNameVal())) {
			Contact contact = subscriber.getContact();
			if (contact == null) {
				String customerId = orderActionImpl.getcustomerId();
				MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHD
						.GetCustomerByCustomerId(customerId);

				ErrorCode statusCode = MlCustomer
						.callGetCustomerInfoInterface(customer);
				// A failed GetCustomerInfo call is reported on the session message stack but does
				// not stop the method. The contact is still read from the customer afterwards.
				if (!(statusCode == ErrorCode.successCN)) {
					IlMessage msg = new IlMessage(3000033,
							"The GetCustomerInfoAPI for customer : "
									.concat(customer.getCustomerIdVal())
									.concat(" failed"));
					IlSession.getSession().getMessageStack().push(msg);
					IlSession.getSession().getMESSAGE_STACKVal().flush();
				}
				ContactImpl contactImpl = (ContactImpl) customer.getcontact();
				contact = (Contact) ((OmsXmlDataStoreManager) XmlDataStoreManagerFactory.get()).map(
						contactImpl, Contact.class,
						Direction.bizToIntermediateCN);
				subscriber.setContact(contact);
			}
		}
	}

	/**
	 * Builds the cause, the message and a fixed description, each separated by a newline, for
	 * logging.
	 */
	protected StringBuffer errorOnCreatingBusinessObj(
			DataStoreException dataStoreException) {

		StringBuffer errorString = new StringBuffer();
		errorString.append(dataStoreException.getCause());
		errorString.append(Consts.STRING_NEW_LINE);
		errorString.append(dataStoreException.getMessage());
		errorString.append(Consts.STRING_NEW_LINE);
		errorString
				.append("ABPServicesImpl:createNewSubscriber - Problem while converting OMS object to Interface object");

		return errorString;

	}

	/**
	 * The IVR decision depends only on the sales channel and the order type code.
	 */
	protected boolean isProvideOrPortInFromIVR(
			OmOrderActionImpl orderActionImpl) {

		String actionType = orderActionImpl.getOrderTypeNameVal().getCode();
		String salesChannel = orderActionImpl.getsalesChannel();

		boolean isIVRProvideOrIVRPortIn = CreateWirelessProvideWebServiceUtil
				.getInstance()
				.isIVRProvideOrIVRPortIn(salesChannel, actionType);
		return isIVRProvideOrIVRPortIn;

	}

	protected void updateContactFromCRM(Subscriber subscriber,
			OmOrderActionImpl orderActionImpl, Contact contact)
			throws DataStoreException {

		OmOrder order = null;
		ContactPHD contactosmediation = null;

		if (null != orderActionImpl) {

			// This assumes the product item is an ApTechImpl. Any other type raises
			// ClassCastException.
			contactosmediation = ((ApTechImpl) orderActionImpl
					.getAPITEM_RELVal()).getAssociatedContact();

			order = orderActionImpl.getorder();

		}

		// The order's contact ID is used to look up a contact only when the product has no
		// associated contact. Mapping happens only when that ID is non-empty and a contact was
		// found.
		if (order != null) {
			String contactIdStr = (String) order.getContactIdVal();

			// Get contact Info
			if (null == contactosmediation) {
				contactosmediation = (ContactPHD) ContactPHD
						.getContactByContactId(contactIdStr);
			}

			if (contactIdStr != null && (contactIdStr.length() > 0)
					&& contactosmediation != null) {

				contact = (Contact) ((OmsXmlDataStoreManager) XmlDataStoreManagerFactory.get()).map(
						contactosmediation, Contact.class,
						Direction.bizToIntermediateCN);

				// Assign contact Info
				subscriber.setContact(contact);
			}
		}
	}

	/**
	 * Update the billing engine for an agreement/subscription group level
	 * activity like Sub.Plan swap.
	 * 
	 * @param data
	 *            The data from the billing interface
	 * @param context
	 *            The business context
	 */
	public _Interface notifySubscriberGroup(_Interface data, Context context)
			throws ConnectorSessionException, DataMapException, SQLException,
			FunctionNotFoundException, IllegalValueException {

		log.debug("ABPServicesImpl:notifySubscriberGroup "
				+ notifySubscriberGroupVal);
		_Interface response = new _Interface();
		NotifySubscriberGroup notifySubscriberGroup = new NotifySubscriberGroup();
		NotifySubscriberGroupResponse notifySubscriberGroupResponse = new NotifySubscriberGroupResponse();
		Object[] CMParams = new Object[1];
		HLFServicesUpdateAgreementOnUnitOutputInfo outputInfo = null;
		ConnectorSession connectorSession = new ConnectorSession(context
				.getinterfaceName());

		NotifySubscriberGroup notifySubscriberInput = data
				.getNotifySubscriberGroup();

		NotifySubscriberGroupRequest notifySubscriberRequest = notifySubscriberInput
				.getNotifySubscriberGroupRequest();
		// Get data from input
		BillingInfo billingInfo = notifySubscriberRequest.getBillingInfo();
		OrderAction orderAction = notifySubscriberRequest.getOrderAction();
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) OmOrderActionImpl
				.findAnyOrderActionByID(orderAction.getID());
		Customer customer = notifySubscriberRequest.getCustomer();
		SubscriptionGroup subscriptionGroup = notifySubscriberRequest
				.getSubscriptionGroup();
		TypedCollection pricePlans = notifySubscriberRequest.getPricePlan();
		TypedCollection chargeInfos = notifySubscriberRequest.getChargeInfo();

		// Updated Agreement ID
		int agreementId = -1;

		// With no price plans, nothing is sent to CM or billing. The response still acknowledges,
		// with agreement "-1".
		if (!pricePlans.isEmpty()) {
			String billingId = "";

			if (isUpdateSubscriberShouldBeInvoke(pricePlans, chargeInfos,
					billingInfo)) {
				// A billing ID is passed only when there is exactly one price plan. With several
				// plans it stays "".
				if (pricePlans.size() == 1) {
					Iterator iter = pricePlans.iterator();
					billingId = ((PricePlan) iter.next()).getbillingID();
				}

				HLFServicesUpdateAgreementOnUnitInputInfo inputInfo = prepareHLFServicesUpdateAgreementInputInfo(data);
				CMParams[0] = inputInfo;
				try {
					if (isCallToCMRequired(orderActionImpl)) {
						outputInfo = (HLFServicesUpdateAgreementOnUnitOutputInfo) invokeWithCustomerLock(
								notifySubscriberGroupVal, CMParams, customer
										.getID(), connectorSession, billingId);
					}
				} catch (ConnectorSessionException cse) {

					// Unlike createNewSubscriber, a retry is returned only when the failure is
					// retryable and also carries one of the two CM validation messages accepted by
					// isNeedIgnoreException. Anything else is rethrown.
					if (isNeedToRetry(cse) && isNeedIgnoreException(cse)) {

						setRetryOnResponse(notifySubscriberGroupResponse);
						notifySubscriberGroup
								.setNotifySubscriberGroupResponse(notifySubscriberGroupResponse);

						response.setNotifySubscriberGroup(notifySubscriberGroup);
						return response;

					} else {
						throw cse;
					}
				}

				// This relies on the invocation above having run under the same check, so
				// outputInfo was assigned.
				if (isCallToCMRequired(orderActionImpl)) {
					AgreementServicesUpdateAgreementOnUnitOutputInfo agreementOnUnitOutputInfo = outputInfo
							.getAgreementServicesUpdateAgreementOnUnitOutputInfo();
					NewAgreementResultInfo newAgreementResultInfo = agreementOnUnitOutputInfo
							.getNewAgreementResultInfo();
					agreementId = newAgreementResultInfo.getAgreementNo();
				}
			}

			// Only if there are charge infos - call the billing engine
			if (!Utils.isNullOrEmpty(chargeInfos)) {
				// Extract data to send along - analyze the input
				if (-1 == agreementId) {

					// The main item's agreement ID must be numeric, or Integer.valueOf throws
					// NumberFormatException.
					agreementId = Integer
							.valueOf(((ApTechImpl) orderActionImpl
									.getAPITEM_RELVal().getMainItemVal())
									.getagreementId());

				}

				// The customer ID must also parse as an int.
				Object[] billingParams = analyzeInputForBilling(billingInfo,
						orderAction, subscriptionGroup, null, customer,
						pricePlans, chargeInfos, Integer.valueOf(
								customer.getID()).intValue());

				// Call the billing engine
				invokeOrderChargeRequest(orderActionImpl, billingParams,
						connectorSession, String.valueOf(agreementId), "");
			}
		}

		setAcknowledgmentAndAgreementIdOnResponse(
				notifySubscriberGroupResponse, String.valueOf(agreementId));
		notifySubscriberGroup
				.setNotifySubscriberGroupResponse(notifySubscriberGroupResponse);

		response.setNotifySubscriberGroup(notifySubscriberGroup);

		return response;
	}

	/**
	 * Returns true only when the cause is an InvocationTargetException wrapping a
	 * CMValidateException whose message ID is an invalid offer instance or a non-existing item.
	 * Any other cause, including none, gives false.
	 */
	protected boolean isNeedIgnoreException(ConnectorSessionException cse) {

		Throwable t = cse.getCause();

		if (t instanceof InvocationTargetException) {

			InvocationTargetException invocationTargetException = (InvocationTargetException) t;

			Throwable CMException = invocationTargetException
					.getTargetException();

			if (CMException instanceof CMValidateException) {

				CMValidateException cmValidateException = (CMValidateException) CMException;

				MessageRepository message = cmValidateException
						.getMessageRepository();

				String msgID = message.messageId;

				if (msgID
						.equals(ErrorMessages.INVALID_OFFER_INSTANCE_ID.messageId)
						|| msgID
								.equals(ErrorMessages.INFRA_CANNOT_UPDATE_OR_REMOVE_NON_EXISTING_ITEM.messageId)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * @param response
	 * @param agreementId
	 */
	private void setAcknowledgmentAndAgreementIdOnResponse(
			NotifySubscriberGroupResponse response, String agreementId) {

		// Always acknowledges with status UP and attaches the agreement number as text, which can
		// be "-1".
		Acknowledgment acknowledgment = new Acknowledgment();
		acknowledgment.setstatus(NotificationStatusTP.UP.getCode());
		response.setAcknowledgment(acknowledgment);
		AgreementNo agreementNo = new AgreementNo();
		agreementNo.setAgreementId(agreementId);
		response.setAgreementNo(agreementNo);

	}

}
