/*
 * Processes one mass pre-activation request line, turning it into a submitted order and a new
 * prepaid kit record for its ICCID. initParameters takes the first request line and wires the
 * helper utilities. It reschedules the job while an earlier READY line of the same mass request
 * exists, rejects an ICCID already on record and creates the kit object. doExecute then puts an
 * access ticket on the session, obtains a customer ID, builds and submits a create-and-submit
 * order, and copies the order results onto the kit. doExecute relies on mMassPreActivationUtils
 * and prepaidKitInfo, which only initParameters assigns.
 */
package mellano.oms.cust.mass;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.oms.affiliate.aif.consumer.CreateCustomerBillingProfileConsumer;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.mass.MassRequestLineEntity;
import mellano.oms.mass.PreActivationDetails;
import mellano.oms.mass.PreActivationRequestLine;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.pc.VersionManager;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtCreateCustomerBillingProfileResults;

import java.util.Iterator;
import java.util.List;
import mellano.oms.phd.infra.MsgPHD;

public class PreActivationWorker extends MassWorkerBasePHD {
	
	/**
	 * Set by doExecute from the order service result and also reachable through the public getter
	 * and setter.
	 */
	CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;
	protected PreActivationDetails mPreActivationDetails; 
	protected PreActivationRequestLine mPreActivationRequestLine; 
	private static Log _log = LogManagerFactory.get().find(PreActivationWorker.class);
	protected MassPreActivationUtils mMassPreActivationUtils = null;
	PrepaidKitInfo prepaidKitInfo;
	/**
	 * Assigned in doExecute and copied into the order data by
	 * initDataForCreateAndSubmitOrderServiceObject, so it must be set before that builder runs.
	 */
	private String customerId = "";	
	protected OrderingContext orderingContext;
	/**
	 * Application name passed to OmsAifUtility when putting the access ticket on the session.
	 */
	protected static final String ApplicationNameForUAMSLogin = "MassOrdering";
	
	/**
	 * Runs ticket setup, customer lookup or creation, order building, order submission and
	 * property copying in that order. Returns successCN only when every step completes; exceptions
	 * from customer creation and order submission propagate to the caller.
	 */
	@Override	
	protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		
		IlSession session = IlSession.getSession();
	    
	    try {
	    	//Invoke AMS Login utility with Mass-Ordering as Application name
			OmsAifUtility.setAsmTicketOnSession(session,PreActivationWorker.ApplicationNameForUAMSLogin);
		}catch(ApplicationSecurityException e){
			// Falls back to an empty string so the log line shows no "null" when the job ID is
			// missing.
			String job_id = (null != mMassPreActivationUtils.getMassServicesPHD().getJobID()) ? mMassPreActivationUtils.getMassServicesPHD().getJobID() : "";			
			_log.error("PreActivationWorker:doExecute:ApplicationSecurityException:" + job_id);
			IlMessage msg = new IlMessage(3009, e,true);
	        IlSession.getSession().getMessageStack().push(msg);
	        // A ticket failure pushes message 3009 and aborts the line as fatal, so no customer or
	        // order is created.
	        throw new FatalErrorDuringRequestHandlingException("Failed create/validate AMS Ticket at Pre Activation. " + e.getMessage(),e);
		}			
		// Must come before the order data is built, because the builder copies this field.
		customerId = getCustomerId();
		CreateAndSubmitOrderInput createOrderInput = null;
		DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderServiceObject();
		// The cast matches the input class name that the builder sets in
		// setOrderBaseInputClassName.
		createOrderInput = (CreateAndSubmitOrderInput)mMassPreActivationUtils.prepareDataForCreateOrderService(dataForCreateOrderService);		
		createAndSubmitOrderOutput = mMassServices.invokeCreateAndSubmitOrder(createOrderInput);
		// Only fills in the kit object created in initParameters.
		saveProperties(createAndSubmitOrderOutput);	
		return ErrorCode.successCN;
	}	

	/**
	 * Prepares state for doExecute and decides whether this line may run now. An earlier pending
	 * line, or an ICCID that already has a kit record, stops the line before any order work.
	 */
	@Override	
	protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		super.initParameters();
		mPreActivationDetails = (PreActivationDetails)massDetails;
		// Only the first entry of massRequestLines is processed.
		mPreActivationRequestLine = (PreActivationRequestLine) massRequestLines.get(0);
		String iCCID = mPreActivationRequestLine.getICCIDX9();
		mMassPreActivationUtils = (MassPreActivationUtils) Factory.create(MassPreActivationUtils.class);		
		mMassPreActivationUtils.setMassServicesPHD(mMassServices);
		mMassPreActivationUtils.setPreActivationRequestLine(mPreActivationRequestLine);
		// Sets the line's MSISDN to a fixed ten-digit zero string before the line is used to build
		// the order.
		mPreActivationRequestLine.setMSISDNX9("0000000000") ;
		// If an earlier line is still pending, the job is rescheduled with 10000 passed to
		// AutoLaunch and a recoverable exception is thrown, so the line is retried later rather
		// than failed.
		if(!shouldHandleRequest())
		{
			AutoLaunch.scheduleRequest(jobID, 10000);
			IlMessage msg = new IlMessage(MsgPHD.prevRequestForCustExistsCN,
					"Request for preactivation is waiting for another request line to complete");
			IlSession.getSession().getMessageStack().push(msg);
			Exception e = new Exception(msg.getMsgText());
			throw new MassRecoverableException(msg.getMsgText());
		}
		// A record found for this ICCID means the SIM was already pre-activated, so the line fails
		// fatally.
		prepaidKitInfo = (PrepaidKitInfo)PrepaidKitInfo.find(iCCID);	
		if(prepaidKitInfo !=null)
		{
			//NO: prepare for creating inventory, YES report error - duplicate preactivation
			throw new FatalErrorDuringRequestHandlingException("ICCID is already existing in DB");			
		}
		
		// New kit keyed by the ICCID; it is only filled in, by saveProperties, after the order
		// succeeds.
		prepaidKitInfo = (PrepaidKitInfo)Factory.Create(PrepaidKitInfo.class, iCCID);
		prepaidKitInfo.setICCID(iCCID);		
	}	

	/**
	 * Builds the order-request settings with the line, the customer ID and the input class name,
	 * and turns off the product, compatibility, eligibility, header-only and quotation options.
	 */
	protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject() {
		DataForCreateOrderService dataForCreateOrderService = 
				(DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);
		dataForCreateOrderService.setLine(mPreActivationRequestLine);
		dataForCreateOrderService.setSimpleImplementedProductRequired(false);
		dataForCreateOrderService.setCompatibilityCheckRequired(false);
		dataForCreateOrderService.setEligibilityCheckRequired(false);
		dataForCreateOrderService.setOrderHeaderOnly(false);
		dataForCreateOrderService.setCustomerID(customerId);
		dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
		dataForCreateOrderService.setQuotationRequired(false);
		return dataForCreateOrderService;
	}

	/**
	 * Reads index 0 of both the order action summaries and the action processes, so the output
	 * must hold at least one entry in each. The status is PEN and the pre-activation date is the
	 * current date.
	 */
	protected void saveProperties(CreateAndSubmitOrderOutput output)	
	{//fill prepaidKitInfo object with properties
		ImplementedOffer orderOfferData = output.getCreatedOrderData().getProvideOrderActionsSummary()[0].getImplementedOffer();	
		prepaidKitInfo.setProductOfferingId(mPreActivationRequestLine.getOfferIDX9());		
		prepaidKitInfo.setProductOfferingDescription(orderOfferData.getName().getLocalizedValue());		
		prepaidKitInfo.setIMEI(mPreActivationRequestLine.getIMEIX9());
		prepaidKitInfo.setEquipmentSKU(mPreActivationRequestLine.getEquipmentSKUX9());
		prepaidKitInfo.setDealerCode(mPreActivationRequestLine.getDealerCodeX9());
		prepaidKitInfo.setPreActivationDate(DateTime.getDate());
		prepaidKitInfo.setStatus(PreActivationPrepaidStatusTP.PEN);
		prepaidKitInfo.setSaleOrderID(output.getProcessGroupID());
		prepaidKitInfo.setSaleOrderActionID(EntityIDBaseAssist.getOMSMasterId(output.getActionProcesses()[0].getOrderActionID()));
		prepaidKitInfo.setPcVersionId(VersionManager.ms_PcVersionId);	
	}

	public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() {
		return createAndSubmitOrderOutput;
	}

	public void setCreateAndSubmitOrderOutput(
			CreateAndSubmitOrderOutput createAndSubmitOrderOutput) {
		this.createAndSubmitOrderOutput = createAndSubmitOrderOutput;
	}
	
	public PreActivationDetails getmPreActivationDetails() {
		return mPreActivationDetails;
	}

	public void setmPreActivationDetails(PreActivationDetails mPreActivationDetails) {
		this.mPreActivationDetails = mPreActivationDetails;
	}

	public PreActivationRequestLine getmPreActivationRequestLine() {
		return mPreActivationRequestLine;
	}

	public void setmPreActivationRequestLine(
			PreActivationRequestLine mPreActivationRequestLine) {
		this.mPreActivationRequestLine = mPreActivationRequestLine;
	}

	public MassPreActivationUtils getmMassPreActivationUtils() {
		return mMassPreActivationUtils;
	}

	public void setmMassPreActivationUtils(MassPreActivationUtils mMassPreActivationUtils) {
		this.mMassPreActivationUtils = mMassPreActivationUtils;
	} 

	protected boolean shouldHandleRequest()
	{
		//-> Check other request lines
		try
		{
			List objList = new TypedList(Object.class);
			DataManager dm = DataManagerFactory.get();
			boolean retVal = true;
			MassRequestLineEntity req = (MassRequestLineEntity)dm.createTemporary(MassRequestLineEntity.class);
			req.setMassRequestID(massRequestID);
			req.setStatus(MassRequestLineEntity.Status.READY);
			dm.queryByExample(req,objList);
			Iterator itr = objList.iterator();
			while (itr.hasNext()) {
				MassRequestLineEntity tempReq = (MassRequestLineEntity)itr.next();
				// Check existing Request lines, if there is smaller id than current do not process - reschedule it.
				int tmpRequestLine = (int)tempReq.getMassRequestLineID();
				int currentRequestLine = this.getmPreActivationRequestLine().getRequestLineNumber();
				if (tmpRequestLine < currentRequestLine) {
					retVal = false;
					break;
				}
			}
			return retVal;
		}
		catch(DataManagerException e)
		{
			IlMessage msg = new IlMessage(3009, e,true);
			IlSession.getSession().getMessageStack().push(msg);
			return false;
		}
	}
	
	/**
	 * Returns false here, so getCustomerId creates a new billing profile. A subclass that returns
	 * true gets the configured pre-activation customer ID instead.
	 */
	protected boolean shouldUseAnonymousCustomer()
	{		
		return false;
	}
	
	protected String getCustomerId() throws FatalErrorDuringRequestHandlingException
	{
		if(shouldUseAnonymousCustomer())
			return AmxInitializer.getPreactivationcustid();
		else
			return createNewCBPInCRM();
	}
		
	/**
	 * Invokes the billing-profile consumer and returns the CBP ID from its results. Every failure,
	 * including unexpected exceptions, becomes fatal. The CRM-unavailable case uses a fixed
	 * message, and the others append the cause's message.
	 */
	protected String createNewCBPInCRM() throws FatalErrorDuringRequestHandlingException
	{
		String customerId ="";
		try
		{
			CreateCustomerBillingProfileConsumer service = CreateCustomerBillingProfileConsumer.createAndInit();
			service.invoke();
			XICrmOmsApiExtCreateCustomerBillingProfileResults output = (XICrmOmsApiExtCreateCustomerBillingProfileResults)service.getOperationResults();
			customerId = output.getCreateCustomerBillingProfileOutput().getCbpId();		
			return customerId;
		}
		catch(ExternalSystemUnAvailableException ese)
		{
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - CRM is not available");
		}
		catch(ApplicationSecurityException ase)
		{
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - " + ase.getMessage());
		}
		catch(OperationException oe)
		{
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - " + oe.getMessage());
		}
		catch(Exception e)
		{
			throw new FatalErrorDuringRequestHandlingException("Error occured while creating CBP - " + e.getMessage());
		}
	}
}
