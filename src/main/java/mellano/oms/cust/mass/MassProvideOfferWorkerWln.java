/*
 * Processes one mass provide-offer request line. initParameters checks and normalises the line,
 * and validateRequestElements checks the offer and SKUs. doExecute looks up the offer, takes a
 * write lock keyed by customer and installation address, and runs the pre-validations, order
 * creation and post-check inside that lock. After the lock is released, it builds a MassDetailsBo
 * keyed by the ICCID or by a value generated from the order's process group ID, then copies the
 * line's fields into it with status PEN. The order output is held in a field, so the post-check
 * and record building only work after the order has been submitted.
 */
package mellano.oms.cust.mass;

import mellano.epi.lock.LockException;
import mellano.epi.lock.LockManager;
import mellano.epi.lock.LockManagerFactory;
import mellano.epi.lock.LockType;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.billingconnector.ABPCustomerLock;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.mass.MassRequestEntity;
import mellano.oms.mass.ProvideOfferDetails;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Request line, mass details, utilities, order output and result record are instance fields shared
 * across the methods, so initParameters has to run before doExecute, and doExecute's steps depend
 * on one another's side effects.
 */
public class MassProvideOfferWorkerWln extends MassWorkerBasePHD
{
	private static final mellano.epi.log.Log log = mellano.epi.log.LogManagerFactory.get().find(MassProvideOfferWorkerWln.class);
	public static final int INITIAL_STRING_POS = 0;
	/**
	 * Reason text longer than this is cut to its first 2000 characters; a 2500-character text
	 * keeps characters 0 to 1999.
	 */
	public static final int MAX_STRING_LENGTH = 2000;
	/**
	 * Message placed in the error holder when a record already exists under the ICCID key, either
	 * before or after the order is submitted.
	 */
	public static final String VALIDATION_ERROR_EXISTING_ICCID = "ICCID is already existing in DB";
	/**
	 * Message used both when the customer-address lock cannot be taken and when the
	 * pending-on-pending delay fails.
	 */
	public static final String VALIDATION_ERROR_PENDING_ON_PENDING_UNSUCCESSFUL = "Request Validation Error. Pending On Pending scenario verification failed (see logs for more details). Please try again with new request.";
			
	/**
	 *	 Holds the handle to ProvideOfferImpl input line.
	 */
	protected ProvideOfferImplRequestLine mProvideOfferImplRequestLine;
	
	/**
	 * Holds the handle to ProvideOfferImpl massDetails.
	 */
	protected ProvideOfferDetails mProvideOfferDetails;
	
	/**
	 * Utilities for Mass provide offer worker 
	 */
	protected MassProvideOfferUtils mMassProvideOfferUtils = null;
	
	/**
	 * Stays null until doExecutionForMassRequest submits the order; the post-check and
	 * prepareMassDetailsObj read its process group ID.
	 */
	CreateAndSubmitOrderOutput createAndSubmitOrderOutput = null;
	
	/**
	 * Built by prepareMassDetailsObj and then filled by saveProperties.
	 */
	MassDetailsBo provideOfferDetailsObj;
	
	@Override
	protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		super.initParameters();
		mProvideOfferDetails = (ProvideOfferDetails) massDetails;
		// Only the first request line is read. An empty list makes List.get(0) throw
		// IndexOutOfBoundsException.
		mProvideOfferImplRequestLine = (ProvideOfferImplRequestLine) massRequestLines.get(0);
		/******************************************************************************************************************************************
		* Initialize for further use  of the Mass Provide Offer Worker 
		 ******************************************************************************************************************************************/
		mMassProvideOfferUtils = (MassProvideOfferUtils) Factory.create(MassProvideOfferUtils.class);
		// The utilities get the mass services and the request line before any SKU lookup or order
		// preparation uses them.
		mMassProvideOfferUtils.setmMassServices(mMassServices);
		mMassProvideOfferUtils.setProvideOfferRequestLine(mProvideOfferImplRequestLine);
		String creditScore = mProvideOfferImplRequestLine.getCreditScoreX9();
		// if not a double-value, fail the mass record.
		if(!UtilsImpl.getInstance().isDoubleValue(creditScore)){
			// A credit score that is not a double value, such as "7a5", fails the record fatally;
			// the message names the customer and the raw value.
			throw new FatalErrorDuringRequestHandlingException("Credit Score is not a number for customer " + mProvideOfferImplRequestLine.getCustomerIDX9() + " Credit Score :- " + creditScore);
			
		}		
		// force the sales channel to MS
		if(!SalesChannelImplTP.MS.getCode().equalsIgnoreCase(massDetails.getSalesChannelX1())){
			// Any other channel, including null, is replaced by MS. The comparison ignores case,
			// so "ms" is left as it is.
			massDetails.setSalesChannelX1(SalesChannelImplTP.MS.getCode()); 	
		}
		//trim reason text if length more than 2000 characters
		if(mProvideOfferImplRequestLine.getReasontextX9().length()>MAX_STRING_LENGTH){
			// Keeps the first MAX_STRING_LENGTH characters, so the stored text is never longer
			// than 2000.
			mProvideOfferImplRequestLine.setReasontextX9(mProvideOfferImplRequestLine.getReasontextX9().substring(INITIAL_STRING_POS,MAX_STRING_LENGTH));
		}
		//Set current date to SRD if not set in the provide offer mass file
		if(Utils.isNullOrEmpty(retrieveSRD())){
			// With no SRD supplied, the current date, rounded by DateTime.roundTime, is stored as
			// the text returned by Date.toString().
			Date currDate = DateTime.getDate();
			currDate = DateTime.roundTime(currDate);
			mProvideOfferImplRequestLine.setSRDX9(currDate.toString());
		}
	}

	/**
	 * Returns the raw SRD text from the line; null or empty means the mass file gave none.
	 */
	public String retrieveSRD(){
		String srd =  mProvideOfferImplRequestLine.getSRDX9();
		return srd;
	}
	
	/**
	 * Checks that the offer is valid for sale, that the SIM SKU has catalogue properties, and that
	 * a supplied equipment SKU has them too. Any failed check ends the record with a fatal
	 * exception.
	 */
	protected void validateRequestElements() throws FatalErrorDuringRequestHandlingException {
		String simSKU = mProvideOfferImplRequestLine.getSIMSKUX9();
		String equipSKU = mProvideOfferImplRequestLine.getEquipmentSKUX9();
		String offerID = mProvideOfferImplRequestLine.getOfferPlanIDX9();
		boolean isValid = false;
		try  {
			isValid=ActivityServicesImpl.getInst().isOfferValidForSale(offerID);
		
			if(!isValid) {
				throw new FatalErrorDuringRequestHandlingException("Invalid Offer ID");
			}
			
			if(UtilsImpl.getInstance().isAffiliateComcel() && SalesChannelImplTP.DL.getCode().equalsIgnoreCase(massDetails.getSalesChannelX1())) {
			}
			// SIM SKU is mandatory: an empty property list, including one for a blank SKU, fails
			// the record.
			List<PcItemProperty> simPropertyList = getmMassProvideOfferUtils().getDynamicPropertyListBySKU(simSKU);
			if(Utils.isNullOrEmpty(simPropertyList)) {
				throw new FatalErrorDuringRequestHandlingException("Invalid SIM SKU");
			}
			
			List<PcItemProperty> equipPropertyList = getmMassProvideOfferUtils().getDynamicPropertyListBySKU(equipSKU);
			// The lookup runs even for a blank equipment SKU, but it only fails the record when
			// the SKU is non-empty and has no properties, so the equipment SKU is optional.
			if(!Utils.isNullOrEmpty(equipSKU) && Utils.isNullOrEmpty(equipPropertyList)) {
				throw new FatalErrorDuringRequestHandlingException("Invalid Equipment SKU");
			}
		} catch(SQLException e) {
			// Pushes message 3009 with the SQL exception onto the session stack, then rethrows it
			// as fatal with the original as the cause.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			throw new FatalErrorDuringRequestHandlingException("ProvideOfferWorker.validateRequestElements  " + e.getMessage(), e);
		}
	}
	
	public MassProvideOfferUtils getmMassProvideOfferUtils() {
		return mMassProvideOfferUtils;
	}

	public void setmMassProvideOfferUtils(MassProvideOfferUtils mMassProvideOfferUtils) {
		this.mMassProvideOfferUtils = mMassProvideOfferUtils;
	}

	public ProvideOfferImplRequestLine getmProvideOfferRequestLine() {
		return mProvideOfferImplRequestLine;
	}

	public void setmProvideOfferRequestLine(ProvideOfferImplRequestLine mProvideOfferRequestLine) {
		this.mProvideOfferImplRequestLine = mProvideOfferRequestLine;
	}

	private void validateInputMSISDNForTacticalSim(String associatedMSISDN) throws FatalErrorDuringRequestHandlingException {
		String targetOffer = mProvideOfferImplRequestLine.getOfferPlanIDX9();
		if(checkTargetOfferisForTacticalSim(targetOffer)) {
			verifyAndUpdateDealerSaleInfo(associatedMSISDN);
		} else {
			throw new FatalErrorDuringRequestHandlingException("Target Offer is not valid for Tactical SIM");
		}
	}
	
	private void verifyAndUpdateDealerSaleInfo(String associatedMSISDN) throws FatalErrorDuringRequestHandlingException {
	}
	
	private boolean isAllowedSaleMonth(Date activationDate) {
		boolean resultAllowedSaleMonth = false;
		int monthOfSale = DateTime.getMonth(activationDate);
		monthOfSale++;
		return resultAllowedSaleMonth;
	}
	
	
	private boolean checkTargetOfferisForTacticalSim(String targetOffer) {
		PcCatalogItem.getCatalogItemByKey(targetOffer);
		boolean isOfferForTacticalSim = false;
		return isOfferForTacticalSim;
	}

    @Override
    protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
    	// Steps run in a fixed order: offer lookup, locked validation and order submission, then
    	// record building after the lock is released.
    	String customerID = mProvideOfferImplRequestLine.getCustomerIDX9();
    	String installationAddressID = mProvideOfferImplRequestLine.getInstallationAddressIDX9();
    	String offerID = mProvideOfferImplRequestLine.getOfferPlanIDX9();
    	
    	ProductOfferDefinition offer = (ProductOfferDefinition) ProductOfferDefinition.getCatalogItemByKey(offerID);
    	// An unknown offer key gives null and fails the record before any lock is taken.
    	if (offer == null) {
    		throw new FatalErrorDuringRequestHandlingException("Offer Definition is null or not selable");
    	}
    	AnyObjectHolder errorCodeHolder = new AnyObjectHolder();
    	// Starts empty; every path that returns errorCN below writes its message here, and that
    	// message becomes the fatal exception text.
    	errorCodeHolder.value = "";
    	log.info("MassProvideOfferWorkerWln::doExecute - Performing customer lock for " + printMassRequestDetails(customerID, installationAddressID, offerID));
    	// Error codes are compared by identity with the ErrorCode constants.
    	if(ErrorCode.errorCN == doValidationsAndExecutionWithCustomerAddressLock(customerID, installationAddressID, offer, errorCodeHolder)) {
    		throw new FatalErrorDuringRequestHandlingException(errorCodeHolder.value.toString());
    	}
    	
    	// Reached only on success, so createAndSubmitOrderOutput has been set by then.
    	prepareMassDetailsObj(offer);
    	
		return ErrorCode.successCN;    	
    }

	private void prepareMassDetailsObj(ProductOfferDefinition offer) {
		String msisdn = mProvideOfferImplRequestLine.getMSISDNX9();
		// An empty MSISDN is replaced by a fixed ten-digit default on both the line and the
		// record.
		if(Utils.isNullOrEmpty(msisdn)) {
		   msisdn = "0000000000";
		   mProvideOfferImplRequestLine.setMSISDNX9(msisdn);
		}

		// key is the ICCID for TF plans, otherwise generated from the order ID
		String pk = null;
		String planType = offer.getDynBillPropValueByName("Plan Type");
		// TF plans use the ICCID from the line. Other plans use the key generated from the order's
		// process group ID, the same call the post-check used to look for duplicates.
		if("TF".equals(planType)) {
			pk = mProvideOfferImplRequestLine.getICCIDX9();
		} else {	
			pk=mMassProvideOfferUtils.generateIccidForWireline(createAndSubmitOrderOutput.getProcessGroupID());
		}

		// get access object for the following.
		provideOfferDetailsObj = (MassDetailsBo) Factory.Create(MassDetailsBo.class,pk); 
		// ICCID and MSISDN are set only when the factory returns an object.
		if(null != provideOfferDetailsObj) {
		   provideOfferDetailsObj.setICCID(pk);
		   provideOfferDetailsObj.setMSISDN(msisdn);
		}
		saveProperties(createAndSubmitOrderOutput);
	}

	private ErrorCode doValidationsAndExecutionWithCustomerAddressLock(String customerID, String installationAddressID, ProductOfferDefinition offer, AnyObjectHolder errorCodeHolder) throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		ErrorCode errorCode = ErrorCode.successCN;
		// Lock key joins customer and address with an underscore; customer "C1" at address "A7"
		// gives "C1_A7". Requests for the same pair are serialised, while other addresses of the
		// same customer are not blocked.
		String lockKey = customerID + "_" + installationAddressID;
		ABPCustomerLock customerLock = (ABPCustomerLock)Factory.GetOrCreateMem(ABPCustomerLock.class,lockKey);
		LockManager lm = LockManagerFactory.get();
		EpiSessionContext session = EpiSessionContext.getCurrentSession();
		boolean isCustomerLockHasBeenLocked = false;
		try{
			log.info("MassProvideOfferWorkerWln::doValidationsAndExecutionWithCustomerLock - Trying to Lock session for - " + printMassRequestDetails(customerID, installationAddressID, offer.getCIdVal()));
			/**Lock the customer key */
			lm.lock(session, customerLock, LockType.writeCN, ABPServices.getcustomerLockTimeOutMilliSecs());
			// Set only after the lock succeeds, so the finally block never unlocks a lock this
			// call did not take.
			isCustomerLockHasBeenLocked = true;
			log.info("MassProvideOfferWorkerWln::doValidationsAndExecutionWithCustomerLock - Successfully Locked session for - " + printMassRequestDetails(customerID, installationAddressID, offer.getCIdVal()));
			
			/*Validations performed here for all external provider flows*/
			errorCode = doValidationsForMassRequest(customerID, installationAddressID, offer, errorCodeHolder);
			
			/*Execution performed here for all external provider flows*/
			if(ErrorCode.successCN == errorCode) {
				// The order is created only when the pre-validations pass. The post-check runs
				// after submission, so an errorCN from it fails the record with the order already
				// submitted.
				doExecutionForMassRequest();
				/*Post Execution Validation*/
				errorCode = doPostExecutionValidationsForMassRequest(offer, errorCodeHolder);
			}
		} catch(LockException e) {
			// A lock failure becomes errorCN with the pending-on-pending message rather than an
			// exception. Exceptions of other types still propagate, after the finally block has
			// released the lock.
			log.error("MassProvideOfferWorkerWln::doValidationsAndExecutionWithCustomerLock - Not able to Lock session for - " + printMassRequestDetails(customerID, installationAddressID, offer.getCIdVal()));
			errorCodeHolder.value = VALIDATION_ERROR_PENDING_ON_PENDING_UNSUCCESSFUL;
			errorCode = ErrorCode.errorCN;
		} finally {
			//Unlock if the current session is the owner of lock
			if(isCustomerLockHasBeenLocked && lm.isOwner(session, customerLock, LockType.writeCN)) {
				lm.unlock(session, customerLock, LockType.writeCN);
				log.info("MassProvideOfferWorkerWln::isFineToExecuteMassRequest - Successfully Unlocked session for - " + printMassRequestDetails(customerID, installationAddressID, offer.getCIdVal()));
			}
		}
		if(ErrorCode.errorCN == errorCode) {
			// Each errorCN outcome, from lock, validation or post-check, is logged here once with
			// the request's identifiers.
			log.error("MassProvideOfferWorkerWln::doValidationsAndExecutionWithCustomerLock - " + printMassRequestFailed(customerID, installationAddressID, offer.getCIdVal()));
		}
		return errorCode;
	}

	private void doExecutionForMassRequest() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		// Create and submit the order
		DataForCreateOrderService dataForCreateOrderService = initDataForCreateAndSubmitOrderServiceObject();
		// The cast to CreateAndSubmitOrderInput relies on the input class name set in
		// initDataForCreateAndSubmitOrderServiceObject.
		CreateAndSubmitOrderInput createOrderInput = (CreateAndSubmitOrderInput)mMassProvideOfferUtils.prepareDataForCreateOrderService(dataForCreateOrderService);
			
		/**
		 *Set the Address ID
		 */
		createOrderInput.getOrder().setAddressIDX9(mProvideOfferImplRequestLine.getInstallationAddressIDX9());		
		// The output is kept in the field for the post-check and for prepareMassDetailsObj.
		createAndSubmitOrderOutput  = mMassServices.invokeCreateAndSubmitOrder(createOrderInput);
		
	}
	
	private ErrorCode doPostExecutionValidationsForMassRequest(ProductOfferDefinition offer, AnyObjectHolder errorCodeHolder) {
		String planType = offer.getDynBillPropValueByName("Plan Type");
		// The ICCID of a TF plan is known from the line and is checked before execution. For other
		// plans, the key only exists once the order has a process group ID, so the duplicate check
		// happens here.
		if(!"TF".equals(planType)) {
			String pk=mMassProvideOfferUtils.generateIccidForWireline(createAndSubmitOrderOutput.getProcessGroupID());
			MassDetailsBo existingRecord = MassDetailsBo.searchByKey(pk);
			if(existingRecord != null) {
				errorCodeHolder.value = VALIDATION_ERROR_EXISTING_ICCID;
				return ErrorCode.errorCN;
			}
		}
		
		return ErrorCode.successCN;
	}
	
    /**
     * Runs under the customer-address lock. It first rejects a TF ICCID that already has a record,
     * then runs the pending-on-pending check only for technologies flagged by
     * ActivityServicesAffiliate.
     */
    private ErrorCode doValidationsForMassRequest(String customerID, String installationAddressID, ProductOfferDefinition offer, AnyObjectHolder errorCodeHolder) {
		/*ICCID already exists pre-validation*/
    	if(isICCIDAlreadyExistingInDB(offer)) {
    		errorCodeHolder.value = VALIDATION_ERROR_EXISTING_ICCID;
    		return ErrorCode.errorCN;
    	}
		
		/*Pending On Pending check starts here*/
		String currentOfferTechnology = offer.getDynBillPropValueByName("Tech");
		boolean isTechnologyEligibleForPendingOnPending = ActivityServicesAffiliate.isTechnologyBlockForPendingOnPendingOrder(currentOfferTechnology);
		if(isTechnologyEligibleForPendingOnPending) {
			try {
				// The delay is configured in seconds, so a value of "5" sleeps 5000 ms while the
				// lock is still held. A missing or non-numeric value makes Long.parseLong throw,
				// and an interrupt also fails the record through the catch below.
				long delaySeconds = Long.parseLong(ConfigItemServices.getConfigValueByName("DelayForSubsequentMassFileExecution"));
				Thread.sleep(delaySeconds*1000);
			} catch (Exception e) {
				log.error("MassProvideOfferWorkerWln::isPendingOnPendingScenarioEncountered - Not able invoke Thread delay for - " + printMassRequestDetails(customerID, installationAddressID, offer.getCIdVal()));
				errorCodeHolder.value = VALIDATION_ERROR_PENDING_ON_PENDING_UNSUCCESSFUL;
				return ErrorCode.errorCN;
			}
			
			// Collects the products ordered or assigned at this installation address for this
			// customer; the third argument is passed as null.
			List<ApItem> allOrderedAndAssignedProductsAtAddress = ApControllerImpl.getOrderedOrAssignedProductsByAddress(
					installationAddressID, customerID, null);
			AnyObjectHolder pendingOrderActionsHolder = new AnyObjectHolder();
			if (isAnyPendingOrderPresentForSameTechnologyAndInstallationAddress(currentOfferTechnology,
					allOrderedAndAssignedProductsAtAddress, pendingOrderActionsHolder)) {
				// The message text is formatted with the offer technology and the space-separated
				// IDs of the pending order actions.
				IlMessage msg = new IlMessage(MsgImpl.VALIDATIONS_FOR_PENDING_ON_PENDING_ORDERS,
						currentOfferTechnology, pendingOrderActionsHolder.value.toString());
				errorCodeHolder.value = msg.getMsgText();
				return ErrorCode.errorCN;
			}
		}
		/*Pending On Pending check ends here*/
		return ErrorCode.successCN;
    }

   private boolean isICCIDAlreadyExistingInDB(ProductOfferDefinition offer) {
		String planType = offer.getDynBillPropValueByName("Plan Type");
		// Only TF plans are checked here. Other plans return false and are checked by
		// doPostExecutionValidationsForMassRequest.
		if("TF".equals(planType)) {
			String pk = mProvideOfferImplRequestLine.getICCIDX9();
			MassDetailsBo existingRecord = MassDetailsBo.searchByKey(pk);
			if(existingRecord!=null) {
				return true;
			}
		}
	    return false;
	}
   
    private boolean isAnyPendingOrderPresentForSameTechnologyAndInstallationAddress(String currentOfferTechnology, List<ApItem> allOrderedAndAssignedProductsAtAddress, AnyObjectHolder pendingOrderActionsHolder) {
	   	// A null product list counts as having no pending orders.
	   	if(allOrderedAndAssignedProductsAtAddress == null) {
	   		return false;
	   	}
	   	StringBuilder orderActions = new StringBuilder();
	   	for(ApItem apItem : allOrderedAndAssignedProductsAtAddress) {
	   		// Items with no order action or no status are logged and skipped, so they never block
	   		// the request.
	   		if(apItem.getOrderAction() != null && apItem.getOrderAction().getStatus() != null) {
		   		// Any status other than DO, compared without case, counts as pending when the
		   		// technology also matches.
		   		if(!OrderActionStatusTP.DO.getCode().equalsIgnoreCase(apItem.getOrderAction().getStatus().getCode())) {
		   			//Ordered action
		   			if(isPendingOrderAndCurrentOfferTechnologySame(apItem, currentOfferTechnology)) {
		   				log.error("MassProvideOfferWorkerWln::isAnyPendingOrderPresentForSameTechnologyAndInstallationAddress - Found Pending OA: " + apItem.getOrderActionIdVal());
		   				// Matching IDs are joined with a trailing space each; IDs 101 and 205 give
		   				// "101 205 ".
		   				orderActions.append(apItem.getOrderActionIdVal());
		   				orderActions.append(" ");
		   			}
		   		}
	   		} else {
	   			log.error("MassProvideOfferWorkerWln::isAnyPendingOrderPresentForSameTechnologyAndInstallationAddress - Failed to fetch status of OA: " + apItem.getOrderActionIdVal());
	   		}
	   	}
	   	// At least one match puts the ID list into the holder and reports a pending order.
	   	if(orderActions.length()>0) {
	   		pendingOrderActionsHolder.value = orderActions.toString();
	   		return true;
	   	}
	   	return false;
   }


    private boolean isPendingOrderAndCurrentOfferTechnologySame(ApItem orderedActiveProduct, String currentOfferTechnology) {
       // Products of service type GLP never count as a pending order of the same technology.
       if(DynServiceTypeTP.GLP == orderedActiveProduct.getServiceTypeVal()) {
    	   return false;
       }
		// Each link from the order action to the offer's catalogue item, and its ID, must be
		// non-null; otherwise the item does not count as a match.
		if ((orderedActiveProduct.getOrderAction().getAPITEM_RELVal().getOffer() != null
				&& orderedActiveProduct.getOrderAction().getAPITEM_RELVal().getOffer().getCATALOG_ITEM() != null)
				&& orderedActiveProduct.getOrderAction().getAPITEM_RELVal().getOffer().getCATALOG_ITEM().getCIdVal() != null) {
			String existingOfferTechnology = orderedActiveProduct.getOrderAction().getAPITEM_RELVal().getOffer()
					.getCATALOG_ITEM().getDynBillPropValueByName("Tech");
			// Exact, case-sensitive comparison of the two offers' "Tech" billing properties.
			return currentOfferTechnology.equals(existingOfferTechnology);
		}
		return false;
    }

   	    
    private String printMassRequestFailed(String customerID, String installationAddressID, String offerID){
		// Adds the failure suffix to the standard request description for the error log.
		return printMassRequestDetails(customerID, installationAddressID, offerID) + " - This request will not be processed and marked FA.";
	}

	private String printMassRequestDetails(String customerID, String installationAddressID, String offerID){
		return "Mass Request with CustomerID: " + customerID + " InstallationAddressID: " + installationAddressID + " OfferID: " + offerID;
	}
	
    /**
     * Initialize the data for the CreateAndSubmitOrder Service.
     * @return The initialized object.
     */
    protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject()  {
    	// Sets up a full order rather than a header only, with compatibility, eligibility and
    	// quotation checks on and the simple implemented product off. The reason ID and action
    	// type come from the line.
    	DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService) 
        Factory.create(DataForCreateOrderService.class);
    	dataForCreateOrderService.setLine(mProvideOfferImplRequestLine);
    	dataForCreateOrderService.setSimpleImplementedProductRequired(false);
    	dataForCreateOrderService.setCompatibilityCheckRequired(true);
    	dataForCreateOrderService.setEligibilityCheckRequired(true);
    	dataForCreateOrderService.setOrderHeaderOnly(false);
    	dataForCreateOrderService.setCustomerID(mProvideOfferImplRequestLine.getCustomerIDX9());
    	// This class name sets the input type that the order-preparation call returns, and
    	// doExecutionForMassRequest casts to it.
    	dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
    	dataForCreateOrderService.setQuotationRequired(true);
        dataForCreateOrderService.setReason(mProvideOfferImplRequestLine.getReasonIDX9());
        dataForCreateOrderService.setOverrideActionType(mProvideOfferImplRequestLine.getActiontypeX9());
    	return dataForCreateOrderService;
    }
    
    protected void saveProperties(CreateAndSubmitOrderOutput output){
		// Copies the request line's fields into the result record; the order ID is the only value
		// taken from the order output.
		provideOfferDetailsObj.setCustomerId(mProvideOfferImplRequestLine.getCustomerIDX9());
		provideOfferDetailsObj.setEquipmentSKU(mProvideOfferImplRequestLine.getEquipmentSKUX9());
		provideOfferDetailsObj.setOfferPlanId(mProvideOfferImplRequestLine.getOfferPlanIDX9());
		provideOfferDetailsObj.setSimSKU(mProvideOfferImplRequestLine.getSIMSKUX9());
		provideOfferDetailsObj.setAcquisitionType(mProvideOfferImplRequestLine.getAcquisitionTypeX9());
		String actionType = mProvideOfferImplRequestLine.getActiontypeX9();
		provideOfferDetailsObj.setActionType(actionType);
		provideOfferDetailsObj.setCAP(mProvideOfferImplRequestLine.getCAPX9());
		provideOfferDetailsObj.setContractId(mProvideOfferImplRequestLine.getContractIDX9());
		provideOfferDetailsObj.setCreditScore(mProvideOfferImplRequestLine.getCreditScoreX9());
		provideOfferDetailsObj.setEquipmentCommitmentDuration(mProvideOfferImplRequestLine.getEquipmentCommitmentDurationX9());
		provideOfferDetailsObj.setFAID(mProvideOfferImplRequestLine.getFAIDX9());		
		provideOfferDetailsObj.setIMEI(mProvideOfferImplRequestLine.getIMEIX9());
		provideOfferDetailsObj.setNumberOfInstallments(mProvideOfferImplRequestLine.getNumberofInstallmentsX9());
		provideOfferDetailsObj.setOnBehalfUser(mProvideOfferImplRequestLine.getOnBehalfuserX9());
		provideOfferDetailsObj.setReasonId(mProvideOfferImplRequestLine.getReasonIDX9());		
		provideOfferDetailsObj.setReasonText(mProvideOfferImplRequestLine.getReasontextX9());
		provideOfferDetailsObj.setServiceRequiredDate(mProvideOfferImplRequestLine.getSRDX9());		
		provideOfferDetailsObj.setSubsidyPercentage(mProvideOfferImplRequestLine.getPercentageSubsidyX9());
		provideOfferDetailsObj.setEquipmentMake(mProvideOfferImplRequestLine.getEquipmentMakeX9());
		provideOfferDetailsObj.setEquipmentModel(mProvideOfferImplRequestLine.getEquipmentModelX9());
		provideOfferDetailsObj.setOrderId(output.getProcessGroupID());
		// New records always start with status PEN.
		provideOfferDetailsObj.setSTATUS("PEN");
		provideOfferDetailsObj.setEquipmentSKU(mProvideOfferImplRequestLine.getEquipmentSKUX9());
		provideOfferDetailsObj.setEquipmentType1(mProvideOfferImplRequestLine.getEquipmentType1X9());
		provideOfferDetailsObj.setInstallationMethod(mProvideOfferImplRequestLine.getInstallationMethodX9());
		provideOfferDetailsObj.setPurchaselimitWireline(mProvideOfferImplRequestLine.getPurchaseLimitWirelineX9());
		String externalProvider = mProvideOfferImplRequestLine.getExternalProviderX9();
		provideOfferDetailsObj.setExternalProvider(externalProvider);
		provideOfferDetailsObj.setExternalReferenceId(mProvideOfferImplRequestLine.getExternalReferenceIdX9());
		provideOfferDetailsObj.setEquipmentType1(mProvideOfferImplRequestLine.getEquipmentType1X9());
		provideOfferDetailsObj.setEquipmentType2(mProvideOfferImplRequestLine.getEquipmentType2X9());
		provideOfferDetailsObj.setEquipmentType3(mProvideOfferImplRequestLine.getEquipmentType3X9());
		provideOfferDetailsObj.setEquipmentType4(mProvideOfferImplRequestLine.getEquipmentType4X9());
		provideOfferDetailsObj.setCAP(mProvideOfferImplRequestLine.getCAPX9());	
		// Allowance, salesperson and activation location are stored as empty strings for these
		// requests.
		provideOfferDetailsObj.setAllowanceID("");
		provideOfferDetailsObj.setSalesPersonRut("");
		provideOfferDetailsObj.setActivationLocation("");		
		/**
		 *Set the Address ID
		 */
		provideOfferDetailsObj.setInstallationAddressID(mProvideOfferImplRequestLine.getInstallationAddressIDX9());
		provideOfferDetailsObj.setAppointmentNumber(mProvideOfferImplRequestLine.getApptNumberX9());
		// Stores the four feasibility attributes as one encoded string built by
		// getFeasibilityAtrsList.
		provideOfferDetailsObj.setFeasibilityAtrsList(getFeasibilityAtrsList());

		// A cease service code is stored only for action type PI with a wireline external
		// provider. The value from the file is passed through
		// getValidatedCeaseServiceCodeWithinRange before it is stored.
		if (ActionTypeTPImpl.PI.getCode().equals(actionType) && UtilsImpl.isExternalProviderWireline(externalProvider))
		{
			String ceaseServiceCodeFromMassFile = mProvideOfferImplRequestLine.getCeaseServiceCodeX9();
			provideOfferDetailsObj.setCeaseServiceCode(UtilsImpl.getValidatedCeaseServiceCodeWithinRange(ceaseServiceCodeFromMassFile));
		}

	    try {
	        // The file name comes from the mass request entity. Any failure pushes message 3009
	        // onto the session stack and leaves the record without a file name instead of failing
	        // it.
	        MassRequestEntity massRequestEntity = MassRequestEntity.findByMassRequestID(massRequestID);
	        provideOfferDetailsObj.setFileName(massRequestEntity.getFileName());
	    } catch (Exception e){
	        IlMessage msg = new  IlMessage(3009, e, true);
	        IlSession.getSession().getMessageStack().push(msg);
	    }

	}
  
    private String getFeasibilityAtrsList()
    {
         // Builds name+value pairs separated by semicolons, such as
         // "NODE+N1;HOME_EXCHANGE_ID+H2;HUB+X3;DTV_HEADEND+D4". A null value is written as the
         // text "null", and nothing follows the last pair.
         StringBuilder feasibilityAtrsList = new StringBuilder();
         feasibilityAtrsList.append("NODE");
         feasibilityAtrsList.append("+");
         feasibilityAtrsList.append(mProvideOfferImplRequestLine.getNodeX9());
         feasibilityAtrsList.append(";");
         feasibilityAtrsList.append("HOME_EXCHANGE_ID");
         feasibilityAtrsList.append("+");
         feasibilityAtrsList.append(mProvideOfferImplRequestLine.getHomeExchangeIDX9());
         feasibilityAtrsList.append(";");
         feasibilityAtrsList.append("HUB");
         feasibilityAtrsList.append("+");
         feasibilityAtrsList.append(mProvideOfferImplRequestLine.getHubX9());
         feasibilityAtrsList.append(";");
         feasibilityAtrsList.append("DTV_HEADEND");
         feasibilityAtrsList.append("+");
         feasibilityAtrsList.append(mProvideOfferImplRequestLine.getDTVHeadendX9());
         return feasibilityAtrsList.toString();
    }
    
}
