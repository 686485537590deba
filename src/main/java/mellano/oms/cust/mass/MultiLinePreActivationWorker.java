/*
 * Runs one mass pre-activation request that submits a single order covering several prepaid lines.
 * doExecute first puts an access ticket on the session, then gets a customer id: a new billing
 * profile from CRM by default, or the anonymous pre-activation id when overridden. It then has the
 * utilities object turn the request line into create-and-submit input. After the order service
 * answers, saveProperties writes the order and order-action ids onto each sub-line's prepaid kit
 * record. initParameters must run before doExecute, because it sets the request line and utilities
 * object that every later step reads.
 */
package mellano.oms.cust.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.aif.consumer.CreateCustomerBillingProfileConsumer;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.MultiLinePreActivationDetails;
import mellano.oms.mass.MultiLinePreActivationRequestLine;
import mellano.oms.mass.SubLineInfo;
import mellano.oms.pc.VersionManager;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtCreateCustomerBillingProfileResults;

import java.util.HashMap;
import java.util.Map;

public class MultiLinePreActivationWorker extends MassWorkerBasePHD {
	protected MultiLinePreActivationDetails mMultiLinePreActivationDetails;
	protected MultiLinePreActivationRequestLine mMultiLinePreActivationRequestLine;
	private static Log _log = LogManagerFactory.get().find(MultiLinePreActivationWorker.class);
	/**
	 * Created and wired in initParameters with the mass services and request line; it validates
	 * the input and builds the order-service input.
	 */
	protected MassMultiLinePreActivationUtils mMassMultiLinePreActivationUtils = null;

	/**
	 * Application name given when the access ticket is set on the session at the start of
	 * doExecute.
	 */
	protected static final String ApplicationNameForUAMSLogin = "MassOrdering";

	/**
	 * Filled at the start of doExecute and copied into the order-service data by
	 * initDataForCreateAndSubmitOrderServiceObject, so it must be set before that method runs.
	 */
	private String customerId = "";

	@Override
	protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		// Setting AMS Ticket on the service call
		IlSession session = IlSession.getSession();
		try {
			OmsAifUtility.setAsmTicketOnSession(session, ApplicationNameForUAMSLogin);
		} catch (ApplicationSecurityException e) {
			// A ticket failure stops the request: it is logged, pushed as message 3009 onto the
			// session message stack, and rethrown as a fatal error that carries the original
			// message and cause.
			_log.error("MultiLinePreActivationWorker:doExecute:ApplicationSecurityException");
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new FatalErrorDuringRequestHandlingException(
					"Failed create/validate AMS Ticket at Pre Activation. " + e.getMessage(), e);
		}

		// Must come before the service data is built, because that data copies customerId; with
		// the default settings this call creates a CBP in CRM.
		customerId = getCustomerId();
		ErrorCode errorCodeVal = ErrorCode.successCN;
		DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderServiceObject();
		CreateAndSubmitOrderInput createOrderInput = null;
		CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;

		createOrderInput = (CreateAndSubmitOrderInput) mMassMultiLinePreActivationUtils
				.prepareDataForCreateOrderService(dataForCreateOrderService);

		// A null input means preparation failed: the order service is not called, no kit is
		// updated, and errorCN is returned instead of an exception being thrown.
		if (createOrderInput != null) {
			createAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createOrderInput);
			saveProperties(createAndSubmitOrderOutput);

		} else {
			errorCodeVal = ErrorCode.errorCN;
			_log.error("MultiLinePreActivationWorker @doExecute :Error while Preparing input object for createAndSubmitOrder ");

		}
		return errorCodeVal;
	}

	@Override
	protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		super.initParameters();
		mMultiLinePreActivationDetails = (MultiLinePreActivationDetails) massDetails;
		// Only the first request line is read; its sub-lines are the individual lines placed in
		// the one order.
		mMultiLinePreActivationRequestLine = (MultiLinePreActivationRequestLine) massRequestLines.get(0);
		mMassMultiLinePreActivationUtils = (MassMultiLinePreActivationUtils) Factory
				.create(MassMultiLinePreActivationUtils.class);
		mMassMultiLinePreActivationUtils.setMassServices((MassServicesImpl) mMassServices);
		mMassMultiLinePreActivationUtils.setMultiLinePreActivationRequestLine(mMultiLinePreActivationRequestLine);
		// Validation runs last, once the utilities already hold the mass services and the request
		// line.
		mMassMultiLinePreActivationUtils.validateInput();
	}

	protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject() {
		DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);
		dataForCreateOrderService.setLine(mMultiLinePreActivationRequestLine);
		// Asks for a full order (not header only, no quotation) with compatibility and eligibility
		// checks; the input class name tells the utilities which input type to build, and
		// doExecute casts the result to CreateAndSubmitOrderInput.
		dataForCreateOrderService.setSimpleImplementedProductRequired(false);
		dataForCreateOrderService.setCompatibilityCheckRequired(true);
		dataForCreateOrderService.setEligibilityCheckRequired(true);
		dataForCreateOrderService.setOrderHeaderOnly(false);
		dataForCreateOrderService.setCustomerID(customerId);
		dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
		dataForCreateOrderService.setQuotationRequired(false);
		return dataForCreateOrderService;
	}

	protected void saveProperties(CreateAndSubmitOrderOutput output) {
		// The sub-line count drives both loops, so the output must hold at least that many action
		// processes.
		int noOfLines = mMassMultiLinePreActivationUtils.getMultiLinePreActivationRequestLine().getSubLineInfoX9().length;
		ActionProcess[] actionProcess = output.getActionProcesses();
		Map<String, String> msisdnValuesMap = new HashMap<String, String>();
		// Creating map for Resource MSISDN ID vs actionProcessObj
		for (int j = 0; j < noOfLines; j++) {
			ActionProcess actionProcessObj = actionProcess[j];
			String orderActionID = actionProcessObj.getProcessID();
			// Each process id is looked up as an order action, and its product's service id
			// becomes the map key that sub-line MSISDNs are matched against.
			OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl.find(orderActionID);
			ApTechImpl apTechImplObj = (ApTechImpl) oa.getAPITEM_REL();
			msisdnValuesMap.put(apTechImplObj.getServiceIdVal(), orderActionID);
		}
		for (int i = 0; i < noOfLines; i++) {
			SubLineInfo subLineInfo = mMassMultiLinePreActivationUtils.getMultiLinePreActivationRequestLine().getSubLineInfoX9(i);
			// The kit is found by the sub-line's ICCID; its sale order id is the process group id
			// that all lines share, while the sale order action id is that line's own order
			// action.
			PrepaidKitInfo prepaidKitInfo = (PrepaidKitInfo) PrepaidKitInfo.find(subLineInfo.getICCIDX9());
			prepaidKitInfo.setPreActivationDate(DateTime.getDate());
			prepaidKitInfo.setStatus(PreActivationPrepaidStatusTP.PEN);
			prepaidKitInfo.setSaleOrderID(output.getProcessGroupID());
			// An MSISDN with no matching service id gets null from the map, so the action id is
			// set to null.
			prepaidKitInfo.setSaleOrderActionID(msisdnValuesMap.get(subLineInfo.getMSISDNX9()));
			prepaidKitInfo.setPcVersionId(VersionManager.ms_PcVersionId);
			prepaidKitInfo.setIsMultiLine(1);
		}
	}

	public MultiLinePreActivationDetails getmMultiLinePreActivationDetails() {
		return mMultiLinePreActivationDetails;
	}

	public void setmMultiLinePreActivationDetails(MultiLinePreActivationDetails mMultiLinePreActivationDetails) {
		this.mMultiLinePreActivationDetails = mMultiLinePreActivationDetails;
	}

	public MultiLinePreActivationRequestLine getmMultiLinePreActivationRequestLine() {
		return mMultiLinePreActivationRequestLine;
	}

	public void setmMultiLinePreActivationRequestLine(MultiLinePreActivationRequestLine mMultiLinePreActivationRequestLine) {
		this.mMultiLinePreActivationRequestLine = mMultiLinePreActivationRequestLine;
	}

	public MassMultiLinePreActivationUtils getmMassMultiLinePreActivationUtils() {
		return mMassMultiLinePreActivationUtils;
	}

	public void setmMassMultiLinePreActivationUtils(MassMultiLinePreActivationUtils mMassMultiLinePreActivationUtils) {
		this.mMassMultiLinePreActivationUtils = mMassMultiLinePreActivationUtils;
	}

	protected boolean shouldUseAnonymousCustomer() {
		// Decides whether to use the pre-activation anonymous customer id
		// instead of creating a new CBP; a new CBP is created by default
		return false;
	}

	/**
	 * With shouldUseAnonymousCustomer returning false here, each request creates a new billing
	 * profile in CRM; an override can switch to the shared anonymous id.
	 */
	protected String getCustomerId() throws FatalErrorDuringRequestHandlingException {
		if (shouldUseAnonymousCustomer())
			return AmxInitializer.getPreactivationcustid();
		else
			return createNewCBPInCRM();
	}

	protected String createNewCBPInCRM() throws FatalErrorDuringRequestHandlingException {
		String customerId = "";
		try {
			// Invokes the CRM create-billing-profile consumer and takes the CBP id from its
			// results.
			CreateCustomerBillingProfileConsumer service = CreateCustomerBillingProfileConsumer.createAndInit();

			service.invoke();

			XICrmOmsApiExtCreateCustomerBillingProfileResults output = (XICrmOmsApiExtCreateCustomerBillingProfileResults) service.getOperationResults();
			customerId = output.getCreateCustomerBillingProfileOutput().getCbpId();
		} catch (ExternalSystemUnAvailableException e) {
			// Every failure is rethrown as a fatal error without the original exception as its
			// cause; only this CRM-unavailable case also leaves out the original message text.
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - CRM is not available");
		} catch (ApplicationSecurityException e) {
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - " + e.getMessage());
		} catch (OperationException e) {
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - " + e.getMessage());
		} catch (Exception e) {
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - " + e.getMessage());
		}

		return customerId;
	}

}
