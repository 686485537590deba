/*
 * Takes a wireline provide request, submits it as an order, and records the result for later
 * processing. initParameters must run before doExecute: it builds mMassServices from the session's
 * sales channel and the ordering context, then the transformer that doExecute relies on. doExecute
 * fills in the on-behalf user, builds the create-order settings, has the transformer turn them
 * into a CreateAndSubmitOrderInput and submits it. It then creates a MassDetailsBo record keyed by
 * process group ID, copies request fields onto it, and stores the serialized request in its own
 * transaction. The request, ordering context and application context must be set beforehand, since
 * all three are dereferenced without null checks.
 */
package mellano.oms.affiliate.osact.provideivrwln;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.osact.changeconfiguration.SerializationUtils;
import mellano.oms.affiliate.osmediation.APIRequestXMLBO;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.mass.MassServicesImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.MassDetails;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ProductDetailsInfo;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelineReq;

public class ProvideWirelineIVRWorker extends MassWorkerBasePHD {

	/**
	 * Must be set before initParameters, because it is handed to the transformer there and read
	 * again throughout doExecute.
	 */
	private ProvideWirelineReq provideWirelineRequest = null;
	protected ProvideWirelineIVRTransformer wirelineIVRTransformer = null;
	CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;
	/**
	 * Created by initMassDetailsBO; saveProperties writes to it, so it must run after that method.
	 */
	MassDetailsBo provideWirelineIVRDetailsObj;
	/**
	 * Must be set before initParameters; its sales channel is overwritten there with the session's
	 * channel.
	 */
	private OrderingContext orderingContext = null;
	/**
	 * Read only by saveRequestObject, for the initiator system ID stored with the saved request.
	 */
	private ApplicationContext applicationContext = null;

	public ProvideWirelineReq getProvideWirelineRequest() {
		return provideWirelineRequest;
	}

	public void setProvideWirelineRequest(ProvideWirelineReq provideWirelineRequest) {
		this.provideWirelineRequest = provideWirelineRequest;
	}

	public OrderingContext getOrderingContext() {
		return orderingContext;
	}

	public void setOrderingContext(OrderingContext orderingContext) {
		this.orderingContext = orderingContext;
	}

	public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() {
		return createAndSubmitOrderOutput;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	protected ProvideWirelineIVRTransformer mprovideIVRWirelineTransformer = null;

	private APIRequestXMLBO apiRequestObj;

	private static final Log log = LogManagerFactory.get().find(ProvideWirelineIVRWorker.class);

	@Override
	protected void initParameters() {
		// Mass services are built first because the transformer is given mMassServices when it is
		// created.
		MassDetails details = initMassDetails();
		initMassServices(details);
		initProvideWirelineIVRUtils();

	}

	/**
	 * This method is used to initialize Mass details to be set into MassServices
	 * @return
	 */
	private MassDetails initMassDetails() {
		MassDetails details = new MassDetails();
		details.setSalesChannelX1(IlSession.getSession().getSalesChannel());
		return details;
	}

	private void initProvideWirelineIVRUtils() {

		wirelineIVRTransformer = (ProvideWirelineIVRTransformer) Factory.create(ProvideWirelineIVRTransformer.class);
		wirelineIVRTransformer.setmMassServices((MassServicesImpl) mMassServices);
		wirelineIVRTransformer.setProvideWirelineRequest(provideWirelineRequest);
		// Fails with a NullPointerException if no ordering context was set.
		wirelineIVRTransformer.setSecurityToken(getOrderingContext().getSecurityToken());
	}

	/**
	 * This method is used to initialize mass services
	 * @param details
	 */
	private void initMassServices(MassDetails details) {
		mMassServices = MassServicesImpl.create();
		mMassServices.setMassDetails(details);
		// The mass details and the ordering context end up carrying the same sales channel taken
		// from the current session.
		getOrderingContext().setSalesChannel(new SalesChannelRVT(IlSession.getSession().getSalesChannel()));
		mMassServices.setOrderingContext(getOrderingContext());
		mMassServices.setActivityName("NegotiateProductConfiguration");
		((MassServicesImpl) mMassServices).setToPopulateReasonText(true);
	}

	/*
	 * This method is used to initialize the "MassDetailsObj" after Order
	 * is submitted
	 * 
	 * @param output - The output of the submitted order
	 * 
	 */
	protected void initMassDetailsBO(CreateAndSubmitOrderOutput output) throws InvalidUsageException {

		// The key is the process group ID plus a fixed suffix, e.g. process group 12345 gives
		// "12345_PrWlnIVR".
		StringBuilder pk = new StringBuilder();
		pk.append(output.getProcessGroupID());
		pk.append("_");
		pk.append("PrWlnIVR");

		/**
		 * Search in the DB if the record is present with the above key. If a record is
		 * present, set the error.
		 */
		provideWirelineIVRDetailsObj = MassDetailsBo.searchByKey(pk.toString());
		// An existing record with the same key is reported through ProvideWirelineIVRUtil with the
		// ICCID_ALREADY_EXISTING code, so the same process group is not recorded twice.
		if (!UtilsImpl.getInstance().isNullObject(provideWirelineIVRDetailsObj)) {
			/**
			 * This Error code is thrown if a record is already present with the same
			 * key.
			 **/
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(ErrorCodesAndDescriptions.ICCID_ALREADY_EXISTING,
					null);
		}

		/**
		 * Create a new record with the key formed above.
		 */
		provideWirelineIVRDetailsObj = (MassDetailsBo) Factory.Create(MassDetailsBo.class, pk.toString());
		// The record's ICCID field holds the key rather than a card number.
		if (!UtilsImpl.getInstance().isNullObject(provideWirelineIVRDetailsObj)) {
			// Store the key on the record
			provideWirelineIVRDetailsObj.setICCID(pk.toString());
		}
	}

	/**
	 * This method is used to update the required attributes for On Behalf User
	 */
	protected void updateOnBehalfUser() {
		// The requesting user is the fallback on-behalf user.
		String user = provideWirelineRequest.getUserX11();

		// A null, empty or "unknown" (any case) value is replaced with the user and also put into
		// session local storage under "OnBehalfUserID"; any other value is left unchanged and not
		// stored.
		if (StringUtil.isEmptyOrNull(provideWirelineRequest.getOnBehalfUserX11())
				|| "unknown".equalsIgnoreCase(provideWirelineRequest.getOnBehalfUserX11())) {
			provideWirelineRequest.setOnBehalfUserX11(user);
			IlSession.getSession().getSessionLocalStorage().put("OnBehalfUserID",
					provideWirelineRequest.getOnBehalfUserX11());
			log.info(
					"ProvideWirelineIVRWorker::updateOnBehalfUser() ==> updating onBehalfUser with User field Value ==> "
					+ provideWirelineRequest.getOnBehalfUserX11());
		}

	}

	/**
	 * The doExecute method is invoked for the new record. The worker
	 * prepares the CreateAndSubmitOrderInput and invokes the CreateAndSubmitOrder
	 * Service. After the service is invoked, the output is saved along with the Key
	 * and the set of properties required for the Queries, and the request is saved.
	 * 
	 * 
	 * throws MassRecoverableException InvalidUsageException
	 */
	@Override
	protected ErrorCode doExecute() throws MassRecoverableException, InvalidUsageException {

		// Success is always returned when no exception escapes; every failure leaves as an
		// exception instead.
		ErrorCode errorCode = ErrorCode.successCN;

		try {
			// Fetch onBehalfUser with value for Mass API --> This is used ahead for various
			// validations
			updateOnBehalfUser();

			DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderServiceObject();
			CreateAndSubmitOrderInput createOrderInput = null;

			createOrderInput = (CreateAndSubmitOrderInput) wirelineIVRTransformer
					.prepareDataForCreateOrderService(dataForCreateOrderService);
			createAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createOrderInput);
			// The record must exist before saveProperties fills it, and the request is saved last,
			// only after the order and the record both succeed.
			initMassDetailsBO(createAndSubmitOrderOutput);
			saveProperties(createAndSubmitOrderOutput);
			
			//Save the Request
			saveRequestObject();

		} catch (InvalidUsageException e) {
			// The message is kept in a new InvalidUsageException; all other exceptions are logged
			// at debug level and turned into a MassRecoverableException carrying only the message.
			throw new InvalidUsageException(e.getMessage());
		} catch (Exception e) {
			log.debug("error",e);
			throw new MassRecoverableException(e.getMessage());
		}
		return errorCode;
	}

	/**
	 * @return dataForCreateOrderService
	 *         <p>
	 *         This method will initialize the DataForCreateAndSubmitOrderService
	 *         Object
	 */
	protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject() {

		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) Factory
				.create(DataForCreateOrderService.class);

		// The order is built with full header and lines, with compatibility and eligibility checks
		// and a quotation requested.
		dataForCreateOrderService.setSimpleImplementedProductRequired(false);
		dataForCreateOrderService.setCompatibilityCheckRequired(true);
		dataForCreateOrderService.setEligibilityCheckRequired(true);
		dataForCreateOrderService.setOrderHeaderOnly(false);
		dataForCreateOrderService.setCustomerID(this.provideWirelineRequest.getCustomerIDX11());

		// Names the same class that doExecute casts the transformer's result to.
		dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
		dataForCreateOrderService.setQuotationRequired(true);
		// Setting the reason text needs the Impl cast, so Factory must return a
		// DataForCreateOrderServiceImpl or a ClassCastException is thrown.
		dataForCreateOrderService.setReason(this.provideWirelineRequest.getReasonIDX11());

		((DataForCreateOrderServiceImpl) dataForCreateOrderService)
		.setReasonText(this.provideWirelineRequest.getReasonTextX11());

		return dataForCreateOrderService;

	}

	/**
	 * This method is used to save the Request Object
	 */
	protected void saveRequestObject() {
		ErrorCode errorCode = ErrorCode.successCN;
		// Switches to the activity session and keeps the previous one, which the finally block
		// restores whatever happens.
		IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();

		boolean isToCommitTransaction = true;

		try {

			errorCode = IlSession.startTransaction();
			// If the transaction does not start, message 33 is pushed and errorCode becomes
			// errorCN, so the finally block does not try to end a transaction that never began.
			if (errorCode != ErrorCode.successCN) {

				IlSession.getSession().getMESSAGE_STACKVal()
				.push(new IlMessage(33));
				errorCode = ErrorCode.errorCN;

			} else {

				// The record's ID comes from the named sequence, and it is linked to the order by
				// the process group ID set below.
				APIRequestXMLBO apiRequestObj = (APIRequestXMLBO) Factory.CreateAnon(APIRequestXMLBO.class);
				apiRequestObj.setXML_ID(getXmlIdForApiRequest());

				apiRequestObj.setCTDB_CRE_DATETIME(DateTime.getDate());
				apiRequestObj.setCTDB_UPD_DATETIME(DateTime.getDate());
				apiRequestObj.setCTDB_LAST_UPDATOR(IlSession.getSession().getUserId());
				apiRequestObj.setAPI_NAME("provideIVRWireline");
				apiRequestObj.setINITIATOR_ID(applicationContext.getInitiatorSystemId());
				// The whole request is stored as a serialized string.
				apiRequestObj.setXML_CONTENT(SerializationUtils.serializeObjectToString(getProvideWirelineRequest()));
				apiRequestObj.setORDER_ID(createAndSubmitOrderOutput.getProcessGroupID());
			}

		} catch (Exception e) {
			// A failure here is logged and pushed on the message stack, and the transaction is
			// rolled back; it is not rethrown, so doExecute still returns success.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			log.error("Error in ProvideWirelineIVRWorker --> while saving request in table X_TB_API_REQUEST_XML" + e);
			isToCommitTransaction = false;
		} finally {
			// Commits or rolls back only a transaction that actually started.
			if (errorCode == ErrorCode.successCN) {
				IlSession.endTransaction(isToCommitTransaction);
			}
			ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
		}

	}

	/**
	 * This method is used to get the next id of the table X_TB_API_REQUEST_XML
	 * @return
	 */
	protected String getXmlIdForApiRequest() {   
		String XmlIdForApiRequest = null;
		// Each call takes the next value from the "XmlIdForApiRequest" sequence.
		DatabaseNameService nameservice = DatabaseNameService.find("XmlIdForApiRequest");
		XmlIdForApiRequest = nameservice.getNextId();
		return XmlIdForApiRequest;
	}

	/*
	 * @param output This method is used to save the properties of the MassDetails
	 * Record
	 * 
	 */

	protected void saveProperties(CreateAndSubmitOrderOutput output) {

		// Copies the request's customer, installation, contract and credit fields onto the record
		// created by initMassDetailsBO.
		provideWirelineIVRDetailsObj.setCustomerId(provideWirelineRequest.getCustomerIDX11());
		provideWirelineIVRDetailsObj.setInstallationMethod(provideWirelineRequest.getInstallationMethodX11());
		provideWirelineIVRDetailsObj.setInstallationAddressID(provideWirelineRequest.getInstallationAddressIDX11());
		provideWirelineIVRDetailsObj
				.setFeasibilityAtrsList(ProvideWirelineIVRUtil.getAllFeasibilityAttributeInKeyValue(provideWirelineRequest.getFeasibilityDetailsListX11()));
		provideWirelineIVRDetailsObj.setContractId(provideWirelineRequest.getContractIDX11());
		// The credit info list must be non-null; a missing list throws, and doExecute reports it
		// as a MassRecoverableException.
		provideWirelineIVRDetailsObj.setCreditScore(ProvideWirelineIVRUtil.getAttributeValueByName(
				provideWirelineRequest.getCreditInfoDetailsListX11().getCreditInfoAttributeX11(),
				"creditScore"));
		provideWirelineIVRDetailsObj.setEquipmentCommitmentDuration("");
		provideWirelineIVRDetailsObj.setFAID(provideWirelineRequest.getFAIDX11());
		provideWirelineIVRDetailsObj
				.setNumberOfInstallments(ProvideWirelineIVRUtil.getAttributeValueByName(
						provideWirelineRequest.getCreditInfoDetailsListX11().getCreditInfoAttributeX11(),
						"numberOfInstallments"));
		provideWirelineIVRDetailsObj.setOnBehalfUser(provideWirelineRequest.getOnBehalfUserX11());
		provideWirelineIVRDetailsObj.setReasonId(provideWirelineRequest.getReasonIDX11());
		provideWirelineIVRDetailsObj.setReasonText(provideWirelineRequest.getReasonTextX11());
		provideWirelineIVRDetailsObj.setServiceRequiredDate(getSRDByInstallationMethod(provideWirelineRequest));
		provideWirelineIVRDetailsObj.setOrderId(output.getProcessGroupID());
		
		// New records start in status "PEN".
		provideWirelineIVRDetailsObj.setSTATUS("PEN");
		provideWirelineIVRDetailsObj.setAppointmentNumber(provideWirelineRequest.getApptNumberX11());
		provideWirelineIVRDetailsObj.setExternalReferenceId(provideWirelineRequest.getExternalReferenceIdX11());
		
		String ceaseServiceCode = fetchPortInAttribute(provideWirelineRequest.getProductDetailsListX11().getProductDetailsInfoX11(),"Cease_Service_Code");
		// Only whole numbers 0 to 3 are kept, and anything else becomes "0": "2" stays, "7" and
		// "-1" become "0", and so do " 3", null and empty strings. A digit string too large for an
		// int makes parseInt throw NumberFormatException, which doExecute reports as a
		// MassRecoverableException.
		if(null == ceaseServiceCode || ceaseServiceCode.trim().length() == 0 || !ceaseServiceCode.matches("[0-9]+") || Integer.parseInt(ceaseServiceCode) > 3) {
			ceaseServiceCode = "0";
		}
		provideWirelineIVRDetailsObj.setCeaseServiceCode(ceaseServiceCode);
		// For example, user "u1" and process group 12345 give "u1_12345_PrWlnIVR".
		provideWirelineIVRDetailsObj.setFileName(new StringBuilder().append(provideWirelineRequest.getUserX11())
				.append("_").append(output.getProcessGroupID()).append("_").append("PrWlnIVR").toString());
	}

	/**
	 * This method is used to fetch the Service Required Date based on the
	 * installation Method
	 * 
	 * @param provideWirelineRequest
	 * @return String
	 */
	protected String getSRDByInstallationMethod(ProvideWirelineReq provideWirelineRequest) {
		// The request's SRD is used only when the installation method is exactly "O" and an SRD is
		// present; otherwise the current date is used. With the constant first, a null method does
		// not throw.
		if ("O"
				.equals(provideWirelineRequest.getInstallationMethodX11())
				&& provideWirelineRequest.getSRDX11() != null) {
			return provideWirelineRequest.getSRDX11().toString();
		}
		return DateTime.getDate().toString();
	}
	
	
	/**
	 * Returns the value of the given additional service attribute of the first
	 * port-in product, or null if there is none.
	 */
	protected String fetchPortInAttribute(ProductDetailsInfo[] productDetailsInfos, String attribute) {
		// Returns null for a null or empty product array or for a null or empty attribute name.
		if (UtilsImpl.getInstance().isNullOrEmpty(productDetailsInfos) || StringUtil.isEmptyOrNull(attribute)) {
			return null;
		}
		// Only the first port-in product is consulted; its value, even a missing one, is returned
		// without looking at later products.
		for (int i = 0; i < productDetailsInfos.length; i++) {
			if (ProvideWirelineIVRUtil.isActionTypePortIn(productDetailsInfos[i].getActionTypeX11())) {
				return ProvideWirelineIVRUtil.getAdditionalInfoDetailAttributeValueByName(
						productDetailsInfos[i].getAdditionalServiceDetailsListX11(), attribute);
			}
		}
		return null;
	}
}
