/*
 * Runs an order-fulfilment activity over a group of synchronized order actions whose sync
 * criterion holds an order id followed by fulfilment option codes, joined by "__". In automatic
 * mode, processActivity either completes the step and its order actions at once, or sends
 * equipment and shipping details to an external interface and leaves the step open until
 * processAsyncResponse handles the reply. In manual mode, the form calls load, check and save in
 * that order. load fills mEquipmentList (or mSTBandTFIList for DTH/TFI orders) and
 * mEquipmentItemMap. check and save then read the serials the user typed, match them back to
 * catalog items by APId, and call SRM, AR and SAP reservation services before completing.
 * Subclasses keep the one-time, recurring and payment charge lists behind the abstract accessors.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.ahi.Base;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.ahi.ahsynch.Sync;
import mellano.oms.ahi.ahsynch.SyncGroup;
import mellano.oms.alcore.Cookie;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.STBandTFIAttributes;
import mellano.oms.cust.aif.consumer.SendCPEDetailsRequest;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.async.UpdateCPEDetailsAsyncHandler;
import mellano.oms.cust.cih.services.SRMUtilsImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.ErrorhandlerHelper;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.ndd.DateTimeHelper;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.cust.oshooks.ArHooks;
import mellano.oms.cust.osmediation.ArInterfacePHDImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osmediation.PaymentInfoObj;
import mellano.oms.cust.osmediation.ReqDecision;
import mellano.oms.cust.osmediation.ShipmentDetails;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.cust.services.reserveequipment.ReserveEquipmentService;
import mellano.oms.cust.services.validatedispatchseries.ValidateDispatchSeriesService;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.hrm.Role;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Equipments;
import mellano.oms.omsinterface.UpdateCPEDetails;
import mellano.oms.omsinterface.UpdateCPEDetailsRequest;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.Address;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.DynOrderingAtrsFilter;
import mellano.oms.phd.osact.foundation.AsyncResponseReceiver;

import com.mellano.cih.services.orderingactivities.lib.CPERequestDeliverySDO;
import com.mellano.cih.services.orderingactivities.lib.MaterialResponse;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesRequest;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentRequest;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentRequest;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Subclasses must supply storage for the charge and payment lists through the abstract accessors
 * below. The rest of the activity state is held in instance fields, so each step instance carries
 * its own form data between load, check and save.
 */
public abstract class CPERequestDelivery extends Sync implements AsyncResponseReceiver
{
	private static final Log _log      = LogManagerFactory.get().find(CPERequestDelivery.class);
	
	/**
	 * Policy name passed to ActivityServices.handleRetryPolicy when an immediate-charge call to AR
	 * fails in sendPaymentRequest.
	 */
	protected static final String   retryPolicyCN   = "CPERD";
	/**
	 * Form rows for the non-DTH/TFI flow, built by loadActivityData and edited by the user. check
	 * and save read each row's identifier and use its APId to find the matching item in
	 * mEquipmentItemMap.
	 */
	private	List<Equipment> mEquipmentList = null;
	/**
	 * DTH/TFI counterpart of mEquipmentList, built by loadActivityDataForDTHnTFI and read by
	 * checkDTHAndTFI, saveDataForDTHnTFI and getOAFromSTBBySerial.
	 */
	private	List<STBandTFIAttributes> mSTBandTFIList = null;
	/**
	 * Shipment record keyed by order id. It is loaded by setAddressDataForCourierFO or
	 * prepareSendCPEDetailsRequest, and save writes the actual arrival date back into it for
	 * courier delivery.
	 */
	private ShipmentDetails mShipmentdetails = null;
	private String mPostCode = null;
	private String mMunicipality = null;
	private String mCountry = null;
	private String mStreetName = null;
	private String mState = null;
	private String mFulfillmentOption = null;
	/**
	 * Defaults to the current date when the shipment record has none.
	 * validateManualCompletionInput requires it for courier delivery while isArrivalDateMandatory
	 * returns true.
	 */
	private Date mActualArrivalDate = null;
	private String mRecipientFirstName = null;
	private String mRecipientLastName = null;
	private String mActualRecipientFirstName = null;
	private String mActualRecipientLasName = null;
	
	private String mRecipientTelephoneNumber = null;
	private String mActualRecipientTelephoneNumber = null;
	/**
	 * Kept as text in month/day/year form, converted from the first token of the shipment
	 * date-and-time slot.
	 */
	private String mEstimatedArrivalDate = null;
	/**
	 * Payment means chosen on the form; save stores it on the order as the PAY_MEANS dynamic
	 * attribute only when it is not null.
	 */
	private String mPayMeans = null;
	
	private EquipmentHelper equipmentHelper = (EquipmentHelper) Factory.CreateAnon(EquipmentHelper.class);
	
	private String barId = null;
	private String salesChannel = null;
	private String activityName = null;
	/**
	 * Text flag "N" or "Y"; setPaymentParameters switches it to "Y" when the fulfilment option is
	 * courier.
	 */
	private String courierFulfillment = "N";
	private boolean isImmediatePaymentButtonVisible = false;
	
	/**
	 * Set to true by loadActivityData, which runs only on the manual form path.
	 */
	protected boolean isManualMode = false;
	
	/**
	 * Package-private flag set in loadActivityData from the offer's IS_MULTILINE dynamic billing
	 * property: true only when that property is exactly "1".
	 */
	boolean isMultiLineOffer = false;
	
	private boolean isDocumentDelivered = false;
	/**
	 * Counts createImmediateCharges calls that report AR was not invoked; sendPaymentRequest
	 * writes the total to the order as CALL_IMM_SERVICE_COUNT.
	 */
	private int createCallCounter=0;
	
	protected List <RuleAuxMethodsInterface> listRuleAuxMethodsInterface;
	private boolean isKITAvailabilityChecked = false;
	/**
	 * Static, so one list is shared by every instance in the JVM. An order action id found here
	 * stops shouldCallGetStockAndValidateDispatchSeries from requesting a stock check.
	 */
	private static List<String> morderListForKit = new ArrayList<String>();
	
	/**
	 * Separate from mEquipmentList: rebuilt from the whole order by populateEquipmentList and
	 * passed only to the validate-dispatch-series service.
	 */
	private List <Equipment> equipmentsList = null;
	
	/**
	 * After populateEquipmentList runs, holds the last equipment node that produced an
	 * availability entry.
	 */
	protected ObjectHolder equipNodeHolder = new ObjectHolder();
	
	/**
	 * Response from the last successful validate-dispatch-series call, kept for subclasses after
	 * checkValidateDispatchSeriesResponse has inspected it.
	 */
	protected ValidateDispatchSeriesResponse validateDispatchSeriesResponse = null;
	
	protected  UpdateCPEDetailsAsyncHandler mAsyncResponseHandler = null;
	
	/**
	 * These three flags are copied from the ReqDecision record in sendPaymentRequest. If no record
	 * is found, they keep their earlier values.
	 */
	private boolean isToSendCharges = false;
	private boolean isToSendPayments = false;
	private boolean isToWaitPayRes = false;
	
	
	/**
	 * Maps APId to item. populateEquipmentItemMap only adds entries, so items loaded earlier stay
	 * unless the same APId is loaded again. check, save and the reservation code look rows up
	 * here, so a row whose APId was never loaded gets null.
	 */
	protected Map<String, ApItem> mEquipmentItemMap = null;
	
	/**
	 * List of commercial requested KIT (MSISDN/SKU) and their OA id info 
	 * Map <OA_id, True>
	 */
	private Map <String,Boolean> kitOaMap = new HashMap<String,Boolean>();
	
	/**
	 * indicate in-case of MKIT Handset is requested in order
	 */
	private boolean isHandSet = false;
	/**
	 * indicate in-case of MKIT SIM is requested in order
	 */
	private boolean isSim = false;
	/**
	 * List <OA_id, ReservationID>
	 */
	protected Map<String, String> mOrderActionReservationIdMap = new HashMap<String, String>();
	
	/**
	 * List <OA_id, Fulfillment Option>
	 */
	protected Map<String, String> mFulfillmentOptionwithOA = new HashMap<String, String>();
	
	/**
	 * Charge and payment storage supplied by subclasses. setImmediateCharges writes the charge
	 * lists. save and processAsyncResponse read the payment list to decide whether AR must be
	 * called.
	 */
	public abstract List<ApChargeInfoImpl> getm_oneTimeCharges();
	public abstract void setm_oneTimeCharges(List<ApChargeInfoImpl> oneTimeCharges);
	
	public abstract List<RcChargeInfo> getm_recurringCharges();
	public abstract void setm_recurringCharges(
			List<RcChargeInfo> recurringCharges);
	
	public abstract List<PaymentInfoIntermediate> getm_paymentInfos();
    public abstract void setm_paymentInfos(List<PaymentInfoIntermediate> paymentInfos);
	
	public List<STBandTFIAttributes> getmSTBandTFIList() {
		return mSTBandTFIList;
	}
	
	/**
	 * Takes a raw List, so the element type is not checked when the list is stored.
	 */
	public void setmSTBandTFIList(List mSTBandTFIList) {
		this.mSTBandTFIList = mSTBandTFIList;
	}
	


	public boolean isMultiLineOffer() {
		return isMultiLineOffer;
	}

	public void setMultiLineOffer(boolean isMultiLineOffer) {
		this.isMultiLineOffer = isMultiLineOffer;
	}

	public String getBarId() {
		return barId;
	}

	public void setBarId(String barId) {
		this.barId = barId;
	}

	 public String getSalesChannel() {
			return salesChannel;
		}
		
		public void setSalesChannel(String salesChannel) {
			this.salesChannel = salesChannel;
		}
	 
	 
	 public String getActivityName() {
		 	return activityName;
	}
	
	public void setActivityName(String activityName) {
			this.activityName = activityName;
	}


	 public String getCourierFulfillment() {
			return courierFulfillment;
	}
	
	public void setCourierFulfillment(String courierFulfillment) {
			this.courierFulfillment = courierFulfillment;
	}

	 public boolean isImmediatePaymentButtonVisible()
		{
			return isImmediatePaymentButtonVisible;
		}

		public void setImmediatePaymentButtonVisible(boolean isImmediatePaymentButtonVisible)
		{
			this.isImmediatePaymentButtonVisible = isImmediatePaymentButtonVisible;
		}
		

		public void setDocumentDelivered(boolean isDocumentDelivered) {
			this.isDocumentDelivered = isDocumentDelivered;
		}

		
		public boolean isDocumentDelivered() {
			return this.isDocumentDelivered;
		}
		
		public String getmPayMeans()
		{
			return mPayMeans;
		}

		public void setmPayMeans(String mPayMeans)
		{
			this.mPayMeans = mPayMeans;
		}
		 
		/**
		 * Both lookups go through the data manager using this class and the given primary key.
		 */
		public static IlEntity find( String pk ) {
           return (IlEntity)DataManagerFactory.get().findByPrimaryKey( CPERequestDelivery.class, pk );
        }
        public static IlEntity create(String pk) throws DataManagerException {
           return (IlEntity)DataManagerFactory.get().create( CPERequestDelivery.class, pk );
        }
        /**
         * The same SDO class is returned for the private and the shared SDO.
         */
        public Class getSdoClass() { return CPERequestDeliverySDO.class; }
        public Class getSharedSdoClass() { return CPERequestDeliverySDO.class; }
        
        /**
         * Hands the BPM step to the ActivityManager singleton, which drives the activity
         * lifecycle.
         */
        public static void run(StepInst step){
           ActivityManager.getInstance().runActivity(step);
        }
    
        @Override
        public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
        {
            // Automatic execution goes run, then init, then processActivity. Whatever
            // processActivity puts in oCompleteActivity decides whether the step ends now or
            // waits.
            return init(oCompleteActivity, oCompletionStatus);
        }
        
        @Override
        protected ErrorCode init(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oStatus)
        {
    		ErrorCode status = processActivity(oCompleteActivity, oStatus);        
    		return status;
        }
        
        /**
         * Create a request that will be sent to the external system.
         * Send the request to the external system.
         * Handle failure
         * @return Error Code 
         */
        protected ErrorCode processActivity(BooleanHolder oCompleteActivity,  ActivityCompletionStatusHolder oStatus)
        {
        	// Synchronized order actions are read once here. When there is more than one, every
        	// branch that completes also calls completeActivityAndOAs so the sibling steps close
        	// together.
        	List <OmOrderActionImpl> syncronisedOAsImpl = getSynchronizedProcessObjects();
        	if (_log.canLogDebug())
        	   _log.debug("===> Enter CPERequestDelivery ==> processActivity()");
            ErrorCode status = ErrorCode.successCN;
    		SyncGroup oaSyncGroup = getSyncGroup();
    		if (null != oaSyncGroup)
    		{
    			String syncCriteria = oaSyncGroup.getCriteriaVal();
    			
    			if (!StringUtil.isEmptyOrNull(syncCriteria))
    			{
    				// Takes the second "__" part of the criterion; for example, "ORD1__CO" gives
    				// "CO". A criterion with no separator gives "".
    				String fulfillmentOption = getFoFromCriteria(syncCriteria);
    				
    				if (_log.canLogDebug())
    	        		_log.debug("For the order action "+getOrderActionIdVal()+" FO retrieved from Sync Criteria is "+fulfillmentOption);
    				
    				// More than two parts means several fulfilment options were joined into one
    				// criterion, for example "ORD1__CO__IM" (three parts). The step completes at
    				// once only when every option after the order id is IM or TECH.
    				if (syncCriteria.split("__").length>2)
    				{
    					boolean isAllImmediateFOPresent = checkforFOWithImmediateOrTechForAllOAs(syncCriteria);
    					
    					if(isAllImmediateFOPresent)
    					{
    						oCompleteActivity.value = true;
    						status = completeActivityAndOAs();
    					}
    					else
    					{			
    						// Otherwise only items whose own Fulfillment_Options is CO are sent.
    						// If none are CO, callCPEExternalESB still leaves the step open.
    						List<ApItem> equipmentItemWithCOOrISAsFO = getAllEquipmentWithCOasFO(syncronisedOAsImpl);
    						status = callCPEExternalESB(oCompleteActivity, equipmentItemWithCOOrISAsFO);
    					}
    				}
    					
        			else if (FulfillmentOptionsTP.CO.getCode().equals(fulfillmentOption))
        			{
        				List <OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects();
        				List <ApItem> equipmentItemList = equipmentHelper.getEquipmentItemList(syncronisedOAs);
        				// Sends every equipment item of the synchronized order actions. On success
        				// the step stays open (oCompleteActivity false) until the external reply
        				// reaches processAsyncResponse.
        				ErrorCode returnCode = sendCPEDetails(equipmentItemList);
        				if (ErrorCode.successCN == returnCode)
        				{
        					if (_log.canLogDebug())
        						_log.debug("processActivity() marking semifinal for courier");
        					oCompleteActivity.value = false;
        				}
        				else
        				{
        					status = returnCode;
        				}
        			}
        			else if (FulfillmentOptionsTP.IS.getCode().equals(fulfillmentOption))
        			{
        				if (_log.canLogDebug())
    						_log.debug("processActivity() marking semifinal for In Store");
        				oCompleteActivity.value = false;
        			}
        			else if(FulfillmentOptionsTP.TE.getCode().equals(fulfillmentOption) && !changeInstallationAddressIsInOrder()){
						oCompleteActivity.value = false;
			        }
        			else if((FulfillmentOptionsTP.IM.getCode().equals(fulfillmentOption) && ((OmOrderActionImpl) getOrderAction()).isTFI()) || changeInstallationAddressIsInOrder())
			        {
			        	if(syncronisedOAsImpl.size()>1){
							status = completeActivityAndOAs();
						}
        			}
        			else
        			{
        				oCompleteActivity.value = true;
        				if(syncronisedOAsImpl.size()>1){
							status = completeActivityAndOAs();
						}
        			}
    			}
    			else
    			{
    				// A sync group whose criterion is empty or null is treated as nothing to
    				// deliver, and the step completes.
    				oCompleteActivity.value = true;
    				if(syncronisedOAsImpl.size()>1){
						status = completeActivityAndOAs();
					}
    				if (_log.canLogDebug())
    					_log.debug("Sync Group of Order action"+getOrderActionIdVal()+"is "+syncCriteria+" - completing activity");
    			}
    		}
    		else
    		{
    			oCompleteActivity.value = true;
    			if(syncronisedOAsImpl.size()>1){
					status = completeActivityAndOAs();
				}
    			if (_log.canLogDebug())
    				_log.debug("No Sync Group found for the order action"+getOrderActionIdVal()+" - completing activity");   				  			
    		}
    		
    		if (_log.canLogDebug())
        	   _log.debug("<===Exit CPERequestDelivery ==> processActivity()");
    		return status;
        }
        
        /**
         * checks whether any synchronized order action is a change of installation address
         * @return
         */
        private boolean changeInstallationAddressIsInOrder(){
        	// Returns true as soon as one synchronized order action has the IA action type; an
        	// empty list gives false.
        	boolean changeInstallationAddressIsInOrder = false;
        	List <OmOrderAction> omOrderActionList = getSynchronizedProcessObjects();
        	for (OmOrderAction omOrderAction : omOrderActionList){
        		ActionTypeTP.ActionType oaType = omOrderAction.getOrderTypeNameVal();
        		if (ActionTypeTPImpl.IA.equals(oaType)){
        			changeInstallationAddressIsInOrder = true;
    				break;
    			}
        	}
        	return changeInstallationAddressIsInOrder;
        }
    
        /**
         * build the CPE details request
         * send it to the external system
         * @return
         */
        protected ErrorCode sendCPEDetails(List <ApItem> courierEquipmentsItems)
        {
        	if (_log.canLogDebug())
        	   _log.debug("===> Enter CPERequestDelivery ==> sendCPEDetails()");
        	ErrorCode status = ErrorCode.successCN;
    		// A null request means prepareSendCPEDetailsRequest already pushed a data-access
    		// message, so only errorCN is returned here.
    		SendCPEDetailsRequest sendCPEDetailsRequest = prepareSendCPEDetailsRequest(courierEquipmentsItems);
    		if (sendCPEDetailsRequest == null)
    			return ErrorCode.errorCN;
    		ObjectHolder out = new ObjectHolder();
    		// A non-success result from the external interface pushes the CourierEquipment message
    		// so the user sees why the step failed.
    		ErrorCode returnValue = ExternalInterface.getExternalInterface().getCPEDetails(sendCPEDetailsRequest, out);
    		if (returnValue != ErrorCode.successCN)
    		{	
    			
    			if (_log.canLogError())
            	   _log.error("===> Exit CPERequestDelivery ==> sendCPEDetails() with Exception");
    			IlMessage msg = new IlMessage(MsgImpl.CourierEquipmentCN);
                IlSession.getSession().getMessageStack().push(msg);
                status = ErrorCode.errorCN;
    		}
    		else
    		{
    			if (_log.canLogDebug())
    	        	   _log.debug("<=== Exit CPERequestDelivery ==> sendCPEDetails()");
    		}
    		return status;
        }
 
        public ErrorCode load(BooleanHolder ioIsToPromptForm)
        {
        	ErrorCode status = ErrorCode.successCN;
        	_log.error("Entered CPERequestDelivery load session user id:"+IlSession.getSession().getUserId()+"session Ref counter"+IlSession.getSession().getRefCounterVal());
        	// DTH and TFI orders show the form only for technician delivery, loaded with STB/TFI
        	// data. Any other option clears ioIsToPromptForm so no form opens. All other orders
        	// load the regular equipment form.
        	boolean isDTHorTFIFlow = ((OmOrderActionImpl)getorderActionRef()).isDTH()||((OmOrderActionImpl)getorderActionRef()).isTFI();
        	if(isDTHorTFIFlow){
        		if (FulfillmentOptionsTP.TE.getCode().equals(getFoFromCriteria(getSyncGroup().getCriteriaVal()))){
        			 loadActivityDataForDTHnTFI();
        		}
        		else{
        			ioIsToPromptForm.value = false;
        		}
        	}
        	else{
        		status = loadActivityData();
        	}
        	_log.error("Exit CPERequestDelivery load session user id:"+IlSession.getSession().getUserId()+"session Ref counter"+IlSession.getSession().getRefCounterVal());
        	return status;
        }
        
        /**
         * load activity data
         * @return
         */
        protected ErrorCode loadActivityData()
        {
        	if (_log.canLogDebug())
         	   _log.debug("===> Enter CPERequestDelivery ==> loadActivityData()");
        	ErrorCode status = ErrorCode.successCN;
        	isManualMode=true;

        	ApTechImpl mainItem = (ApTechImpl) getorderActionRef().getAPITEM_RELVal();
        	// The multiline flag is computed here so that check and the reservation code can
        	// branch on it later.
        	String dynPropVal = mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("IS_MULTILINE");
        	if(dynPropVal!=null && dynPropVal.equals("1"))
        		isMultiLineOffer = true;
        	else
        		isMultiLineOffer = false;
        	
        	
    		String fulfillmentOption = null; 
    		// A single-option criterion (two parts or fewer) loads every equipment item through
    		// the helper. A multi-option criterion loads only FTEL items whose own option is IS or
    		// CO, and keeps the whole criterion string in fulfillmentOption.
    		if (getSyncGroup().getCriteriaVal().split("__").length<=2)
    		{
    			fulfillmentOption = getFoFromCriteria(getSyncGroup().getCriteriaVal());    		
    			List <ApItem> equipmentItemList = equipmentHelper.getEquipmentItemList(getSynchronizedProcessObjects());
        		populateEquipmentItemMap(equipmentItemList);
        		List<Equipment> equipmentList = getEquipmentObjsFromEquipmentsItems(equipmentItemList);    
        		setMEquipmentList(equipmentList);
        		setMFulfillmentOption(fulfillmentOption);
    		}
    		else
    		{
    			fulfillmentOption = getSyncGroup().getCriteriaVal();
    			List <ApItem> equipmentItemList = getAllEquipmentWithISOrCOasFO(getSynchronizedProcessObjects());
        		populateEquipmentItemMap(equipmentItemList);
        		List<Equipment> equipmentList = getEquipmentObjsFromEquipmentsItems(equipmentItemList);    
        		setMEquipmentList(equipmentList);	
        		// The form gets one option: CO if the joined criterion contains CO anywhere,
        		// otherwise IS. For example, "ORD1__IS__CO" gives CO.
        		if(fulfillmentOption.contains(FulfillmentOptionsTP.CO.getCode()))
        			setMFulfillmentOption(FulfillmentOptionsTP.CO.getCode());
        		else 
        			setMFulfillmentOption(FulfillmentOptionsTP.IS.getCode());
        		
    		}
    		
        	// Pre-sets the checkbox from the order's IS_DOCUMENT_DELIVERED attribute. A missing
        	// attribute counts as false.
        	DynOrderingAtr isDocumentDeliveredAtr = ((OmOrderImpl)getOrderAction().getorder()).getDynAtrByName(OmDYNAtrNameImplTP.IS_DOCUMENT_DELIVERED);
    		if(null != isDocumentDeliveredAtr && isDocumentDeliveredAtr.getDynAtrValAsBoolean())
    			setDocumentDelivered(true);
    		else
    			setDocumentDelivered(false);
    		// The exact match covers the single-option case. The contains test covers a joined
    		// multi-option criterion. Both load the courier address with the plain CO code.
    		if (FulfillmentOptionsTP.CO.getCode().equals(fulfillmentOption))
    		{	
    			status = setAddressDataForCourierFO(status,fulfillmentOption);         
        	}
    		else if (fulfillmentOption.contains(FulfillmentOptionsTP.CO.getCode()))
    		{
    			 status = setAddressDataForCourierFO(status, FulfillmentOptionsTP.CO.getCode());
    		}
        	
        	if (_log.canLogDebug())
           	   _log.debug("<=== Exit CPERequestDelivery ==> loadActivityData()");
        	return status;
        }
        
        /**
         * Copies recipient, dates and address from the order's ShipmentDetails and the Address it
         * points to. A parse or data-access failure pushes message 3009 and returns errorCN.
         * Payment parameters are set afterwards in every case, as long as isPaymentEnabled is
         * true.
         */
        private ErrorCode setAddressDataForCourierFO(ErrorCode status, String fulfillmentOption){
        	try {
        		
				mShipmentdetails = (ShipmentDetails)DataManagerFactory.get().queryByPrimaryKey(ShipmentDetails.class, getorderId());
				
    			setMRecipientFirstName(mShipmentdetails.getmRecipientFirstName());
    			setMRecipientLastName(mShipmentdetails.getmRecipientLastName());
    			
    			setMRecipientTelephoneNumber(mShipmentdetails.getmRecipientTelephoneNumber());
    								
				// Only the part before the first space of the slot is used as the date; the
				// time-slot text after it is dropped.
				String[] shipmentDateTime = mShipmentdetails.getmShipmentDateAndTimeSlot().split(" ");
				String estimatedDate = DateTimeHelper.formatString(shipmentDateTime[0],"dd-MMM-yyyy","MM/dd/yyyy");				
				setMEstimatedArrivalDate(estimatedDate);
				
				if(null!=mShipmentdetails.getmActualArrivalDate())
					setMActualArrivalDate(mShipmentdetails.getmActualArrivalDate());
				else
					setMActualArrivalDate(DateTime.getDate());
				
				Address address = (Address) DataManagerFactory.get().queryByPrimaryKey(Address.class, mShipmentdetails.getmShipmentAddressId());
				if( address!=null )
				{	
					setMPostCode(address.getPostCodeVal());
					if(Utils.isNullOrEmpty(address.getAddressLine1Val()))
						setMStreetName(address.getStreetVal());
					else 
						setMStreetName(address.getAddressLine1Val());
					setMMunicipality(address.getMunicipalityVal());
					setMState(address.getAddressState());
					setMCountry(address.getCountryVal());
				}
			} catch (ParseException parseExp) {
				IlMessage msg = new IlMessage(3009, parseExp ,true);	
				IlSession.getSession().getMessageStack().push(msg);
				status = ErrorCode.errorCN;
					
			} catch (DataManagerException dataManagerException) {
				IlMessage msg = new IlMessage(3009, dataManagerException ,true);	
				IlSession.getSession().getMessageStack().push(msg);
				status = ErrorCode.errorCN;
			} 
				// isPaymentEnabled also stores the account id as barId, so it must run before the
				// payment form values are used.
				if(isPaymentEnabled()){
					setPaymentParameters(fulfillmentOption);
				}
				return status;
        }
        
        private void setPaymentParameters( String fulfillmentOption)
        {
        	setImmediatePaymentButtonVisible(true);
        	// Uses the order action's sales channel, falling back to the session's when the order
        	// action has none.
        	String salesChannel = getOrderAction().getSalesChannelVal();
        	if (salesChannel == null)
        	{
        		salesChannel = IlSession.getSession().getSalesChannel();
        	}
        	setSalesChannel(salesChannel);
        	setActivityName(getGUIFormNamesVal());
        	
        	// The exact test covers a single option and the contains test a joined criterion, so
        	// either form of CO switches the courier flag to "Y".
        	if (FulfillmentOptionsTP.CO.getCode().equals(fulfillmentOption) || fulfillmentOption.contains(FulfillmentOptionsTP.CO.getCode()))
        	{
        		setCourierFulfillment("Y");
        	}
        	setImmediateCharges();
        }

        /**
         * Collects, across all synchronized order actions, the one-time charges marked paid ("Y").
         * Recurring charges are grouped per order action into one RcChargeInfo carrying that
         * action's NUM_RC month count. For example, NUM_RC "3" with two recurring charges gives
         * RcChargeInfo(3, [c1, c2]). An action with no NUM_RC, or NUM_RC 0, adds no recurring
         * entry.
         */
        private void setImmediateCharges()
        {
        	List<OmOrderActionImpl> oaList = getSynchronizedProcessObjects();
        	List<ApChargeInfoImpl> ocCharges = new ArrayList<ApChargeInfoImpl>();
        	List<RcChargeInfo> rcInfos = new ArrayList<RcChargeInfo>();
        	for(OmOrderActionImpl orderAction : oaList)
        	{
        		List<ApChargeInfoImpl> rcCharges = new ArrayList<ApChargeInfoImpl>();
        		ApItem mainItem = orderAction.getAPITEM_RELVal();
	        	List<ApPricePlan> pricePlans = mainItem.getAllPricePlans(null);
	        	int numOfMonths = 0;
	        	// Loads the order action's dynamic attribute container so that the NUM_RC read
	        	// below sees stored values.
	        	DynOrderingAtrsFilter.loadDynAtrContainerForOA(null,orderAction.getOrderUnitIdVal(),orderAction);
	        	DynOrderingAtr numOfMonthsAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
	        	if(numOfMonthsAtr != null && null != numOfMonthsAtr.getDynAtrValAsString())
	        	{
	        		// Integer.parseInt throws NumberFormatException when the stored value is not a
	        		// whole number.
	        		numOfMonths = Integer.parseInt(numOfMonthsAtr.getDynAtrValAsString());
	        	}
	        	for (ApPricePlan pricePlan : pricePlans)
	        	{
	        		List<ApChargeInfoImpl> charges = pricePlan.getChargeInfos();
	        		for (ApChargeInfoImpl chargeInfo : charges)
	        		{
	        			if(chargeInfo.getChargeTypeVal().equals(ChargeCodeTypeTP.OneTime) )
	        			{
	        				if("Y".equals(chargeInfo.getm_paymentdone()))
		        				ocCharges.add(chargeInfo);	
	        			}
	        			if(chargeInfo.getChargeTypeVal().equals(ChargeCodeTypeTP.Recurring) && numOfMonths>0)
	        			{
	        				rcCharges.add(chargeInfo);
	        			}
	        		}
	        	}
	        	if(Utils.isNotEmpty(rcCharges))
	        	{
	        		RcChargeInfo rcChargeInfo = RcChargeInfo.createRcChargeInfo(numOfMonths,rcCharges);
	        		rcInfos.add(rcChargeInfo);
	        	}
        	}
        	setm_oneTimeCharges(ocCharges);
        	setm_recurringCharges(rcInfos);
        }
        
        /**
         * Payment parameters apply only when the stored payment detail's delivery method is
         * exactly "On Delivery". In that case its account id also becomes barId.
         */
        private boolean isPaymentEnabled() 
        {
        	OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
        	String pk = UtilsImpl.getInstance().getPKForPaymentDetails(oa);
        	PaymentDetail paymentDetails = PaymentDetail.searchByKey(pk);
        	if(paymentDetails != null && "On Delivery".equals(paymentDetails.getPAYMENTDELIVERYMETHOD())){
        		setBarId(paymentDetails.getACCOUNTID().toString());
        		return true;
        	}
        	return false;
        }
        
        
        /**
         * Creates the map on first use. An APId already present is overwritten by the later item.
         */
        protected void populateEquipmentItemMap(List equipmentItemList) 
        {
        	if(mEquipmentItemMap==null)
        		mEquipmentItemMap = new HashMap<String, ApItem>();
        	
        	Iterator itr = equipmentItemList.iterator();
        	while(itr.hasNext())
        	{
        		ApItem equipmentItem = (ApItem) itr.next();
        		String apId = equipmentItem.getAPId();
        		mEquipmentItemMap.put(apId, equipmentItem);
        	}
        }
        
        /**
         * A standalone provide flow adds the main item itself and skips its components. Otherwise,
         * each active component is added only when isEquipOrSimComponentAdded succeeds and sets
         * the holder to true.
         */
        protected List <ApItem> getEquipmentItemList(List <OmOrderAction> omOrderActionList)
        {
        	List <ApItem> equipmentItemList = new ArrayList<ApItem> ();
        	BooleanHolder isEquipOrSimComponentAdded = new BooleanHolder();
        	for (OmOrderAction orderAction :omOrderActionList)
        	{
        		ApItem mainItem = orderAction.getAPITEM_RELVal();
        		if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(mainItem)){
        			equipmentItemList.add(mainItem);
        			continue;
        		}
        		List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
        		for (ApTechImpl component : componentList)
        		{
        			ErrorCode retCode = ActivityServicesImpl.getInst().isEquipOrSimComponentAdded(component, (OmOrderActionImpl)orderAction, isEquipOrSimComponentAdded);
        			if (retCode == ErrorCode.successCN && isEquipOrSimComponentAdded.value)
        				equipmentItemList.add(component);
        		}        		
        	}
        	return equipmentItemList;
        }
        
        /**
         * retrieves the list of equipments from the equipment items
         * @param equipmentsItemList
         * @return
         */
        protected List <Equipment> getEquipmentObjsFromEquipmentsItems(List <ApItem> equipmentsItemList)
        {
        	if (_log.canLogDebug())
           	   _log.debug("===> Enter CPERequestDelivery ==> getEquipmentObjsFromEquipmentsItems()");
        	// The standalone check below uses this activity's own order action main item, not the
        	// item's own order, so it applies the same way to every row.
        	ApTechImpl mainItem = (ApTechImpl) getorderActionRef().getAPITEM_RELVal();
        	List <Equipment> equipmentList = new ArrayList<Equipment>();
        	Equipment equipment = null;
        	
        	for(ApItem equipmentItem : equipmentsItemList)
        	{
        		equipment = new Equipment();
        		StringBuilder msisdn = new StringBuilder();
        		
        		// The service id is shown in brackets after the type label. For example, type
        		// "Router" with service id "A1" becomes "Router(A1)".
        		String serviceId = equipmentItem.getMainItem().getServiceIdVal();
				msisdn.append("(").append(serviceId).append(")");
        		
        		if ( EPCDependentServices.getInstance().isItemEquipmentComponent(equipmentItem) || EPCDependentServices.getInstance().isItemTelequipmentComponent(equipmentItem))
        		{
        			// Handset and telephony equipment rows use the IMEI as both the editable
        			// identifier and the serial number.
        			equipment.setMEquipmentType(equipmentItem.getAttribute("Equipment_Type").concat(msisdn.toString()));
        			equipment.setMEquipmentMake(equipmentItem.getAttribute("Make"));
        			equipment.setMEquipmentModelNumber(equipmentItem.getAttribute("Model"));
        			equipment.setMColor(equipmentItem.getAttribute("Color"));
        			equipment.setMEquipmentIdentifier(equipmentItem.getAttribute("IMEI"));
        			equipment.setMMaterialCode(equipmentItem.getAttribute("SKU"));
        			equipment.setMSerialNumber(equipmentItem.getAttribute("IMEI"));       			
        		}
        		else if (EPCDependentServices.getInstance().isItemSimCardComponent(equipmentItem) || EPCDependentServices.getInstance().isItemTelSimCardComponent(equipmentItem))
        		{
        			equipment.setMEquipmentType(equipmentItem.getAttribute("SIM_Type").concat(msisdn.toString()));
        			equipment.setMEquipmentMake(equipmentItem.getAttribute("Make"));
        			equipment.setMEquipmentModelNumber(equipmentItem.getAttribute("Model"));
        			// SIM rows have no colour attribute, so a placeholder word is chosen in
        			// English or Spanish from the session language. The ICCID is used as the
        			// identifier.
        			LanguageCodeTP.LanguageCode language = IlSession.getSession().getLanguageCodeVal();
        			if( LanguageTP.EN.getCode().equals(language.getCode()) )
        				equipment.setMColor("unknown");//English
        			else 
        				equipment.setMColor("desconocido");//Spanish
        			equipment.setMMaterialCode(equipmentItem.getAttribute("SKU"));
        			equipment.setMEquipmentIdentifier(equipmentItem.getAttribute("ICCID"));
        			equipment.setMSerialNumber(equipmentItem.getAttribute("ICCID"));
        		}
        		else if ( EPCDependentServices.getInstance().isItemSTBComponent(equipmentItem) || EPCDependentServices.getInstance().isItemSMCComponent(equipmentItem))
        		{
        			// STB and smart card items are not listed
        			continue;
        		}
        		
        		// The standalone flow overwrites the fields set above: it uses the type without
        		// the bracketed service id and uses Serial_Number instead of IMEI or ICCID.
        		if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(mainItem) ) {
        			equipment.setMEquipmentType(equipmentItem.getAttribute("Equipment_Type"));
        			equipment.setMEquipmentMake(equipmentItem.getAttribute("Make"));
        			equipment.setMEquipmentModelNumber(equipmentItem.getAttribute("Model"));
        			equipment.setMColor(equipmentItem.getAttribute("Color"));
        			equipment.setMEquipmentIdentifier(equipmentItem.getAttribute("Serial_Number"));
        			equipment.setMMaterialCode(equipmentItem.getAttribute("SKU"));
        			equipment.setMSerialNumber(equipmentItem.getAttribute("Serial_Number"));
        		}
        		// Every row that is kept carries its APId and order action id, so check and save
        		// can find the item again and reservations can be grouped per order action.
        		equipment.setMAPId(equipmentItem.getAPId());
        		equipment.setMOrderActionID(equipmentItem.getOrderActionIdVal());
        		equipment.setMPlanName(equipmentItem.getMainItem().getOffer().getCATALOG_ITEM().getNameForGUIVal());
        		equipmentList.add(equipment);
        	}
        	if (_log.canLogDebug())
           	   _log.debug("<=== Exit CPERequestDelivery ==> getEquipmentObjsFromEquipmentsItems()");
        	return equipmentList;
        }
        
        /**
         * Validate that activity complete is possible
         * @return
         */
        @Override
        public ErrorCode check()
        {
        	if (_log.canLogDebug())
           	   _log.debug("===> Enter CPERequestDelivery ==> check()");
        	ErrorCode status = ErrorCode.successCN;
        	
        	// Non-DTH/TFI orders run the full validation and reservation chain. DTH/TFI orders
        	// only write STB locations back to their items.
        	boolean isDTHorTFIFlow = ((OmOrderActionImpl)getorderActionRef()).isDTH()||((OmOrderActionImpl)getorderActionRef()).isTFI();
        	if(!isDTHorTFIFlow){
	        	for (Equipment equipment : getMEquipmentList())
	        	{
	        		// Trims spaces the user typed, so that the placeholder checks and the later
	        		// writes see the bare identifier.
	        		equipment.setMEquipmentIdentifier(equipment.getMEquipmentIdentifier().trim());
	        	}
	        	
	    		// Each later stage runs only while status is still successCN: input validation,
	    		// then prepaid kit validation, then FnF set-up for multiline provide-prepaid
	    		// orders.
	    		status = validateManualCompletionInput(getMFulfillmentOption());
	    		
	    		if (status == ErrorCode.successCN)
	    		{
	    			status = handlePrepaidForMH(getMEquipmentList());
	    			if(isMultiLineOffer() && status == ErrorCode.successCN && ((OmOrderActionImpl)getOrderAction()).isProvidePrepaid())
	    			{
	    			    status = handleFnFForMKit();
	    			}
	    		}
	    		
	    		if (status == ErrorCode.successCN)
	    		{
	    			List <Equipment> equipmentList=getMEquipmentList();
	    			
	    			// Writes the user's identifiers back to the items: IMEI for handset
	    			// components, Serial_Number for standalone main items, and otherwise ICCID for
	    			// SIM components. Any other item gets a debug log only.
	    			for(Equipment equipment : equipmentList )
	        		{
	        			String equipmentAPId = equipment.getMAPId(); 
	        			ApItem item = mEquipmentItemMap.get(equipmentAPId);
	        			if ( EPCDependentServices.getInstance().isItemEquipmentComponent(item) || EPCDependentServices.getInstance().isItemTelequipmentComponent(item))        			
	        				item.setAttribute("IMEI", equipment.getMEquipmentIdentifier());
	        			if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(item.getMainItem())){
        					item.setAttribute("Serial_Number", equipment.getMEquipmentIdentifier());
        				}
		                else if ( EPCDependentServices.getInstance().isItemSimCardComponent(item) || EPCDependentServices.getInstance().isItemTelSimCardComponent(item))      			
							item.setAttribute("ICCID", equipment.getMEquipmentIdentifier());						
		                else
						{						
							if (_log.canLogDebug())
			                    _log.debug("InfoLog:CPERequestDelivery could not reterive the Item for the APID:"+ equipmentAPId);
						}			
	        		}
	    			// SAP reservation runs only when the reason code calls for SAP and this is not
	    			// a move that skips the SAP call.
	    			if (ActivityServicesAffiliate.shouldCallSAPByReasonCode(getOrderAction()) && !UtilsImpl.isToSkipSAPCallForMove((OmOrderActionImpl)getOrderAction()))
	        		{
	    			    if(status == ErrorCode.successCN)
	        			{
	    			    	List <Equipment> equipmentDetailsList = new ArrayList<Equipment>();
	    			    	List <OmOrderAction> omOrderActionList = getSynchronizedProcessObjects();
	    			    	// Builds one kit row for each order action in a prepaid provide-kit
	    			    	// flow. For multiline offers the loop stops after the first kit row.
	    			    	for (OmOrderAction orderAction :omOrderActionList)
	    			    	{
	    			    		ApItem mainItem = orderAction.getAPITEM_RELVal();
		        				String mEquipmentSKU = null;
		        				if(null!=mainItem)
		        					mEquipmentSKU = mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
		        				if(UtilsImpl.getInstance().isPrepaidProvideKitFlow(isMultiLineOffer(), mEquipmentSKU ,(OmOrderActionImpl)orderAction))
			        			{	    			    			
	    			    			Equipment equipment = populateEquipmentForKit(mEquipmentSKU, orderAction);
	    			    			equipmentDetailsList.add(equipment);
	    			    			if(isMultiLineOffer())
	    			    				break;
			        			}		        				
	    			    	}
	    			    	
	    			    	// Reservation goes ahead unless the order's SAP_BEHAVIOR is "DAC". An
	    			    	// empty kit list goes through the non-kit branch, which reserves
	    			    	// nothing when given no rows.
	    			    	if( isToSkipReserveEquipment() )
	    			    	{
	    			    		if(UtilsPHD.getInstance().isEmpty(equipmentDetailsList))
	    			    			status = callReserveEquipmentSAP(equipmentDetailsList,false);
		    			    	else
		    			    		status = callReserveEquipmentSAP(equipmentDetailsList, true); //for MKIT flow
	    			    	}
	        			}
	    			    if (status != ErrorCode.successCN && _log.canLogError())
	        			{
	        	        	_log.error("===> Exit CPERequestDelivery  ==> check() ===> ReserveEquipment call failed ");
	        				return status;
	        			} 
	    			    
	    			    
	        		}  
	    			
	    			if ( status != ErrorCode.successCN &&  !mOrderActionReservationIdMap.isEmpty() )
	    			{
	    			    status = handleCancelReservation();
	    			}
	    			
	    			
	    			if( status != ErrorCode.successCN  )
	    			{
	    				if (_log.canLogError())
	    	        	   _log.error("===> Exit CPERequestDelivery  ==> check() ===> CancelReserveEquipment call failed ");
	    				return status;
	    			}
	    		}
        	}else{
        		// checkDTHAndTFI copies each row's location to its STB or smart card item and
        		// returns success.
        		status =  checkDTHAndTFI();
        	}
    		return status;
        }
        
        protected ErrorCode isToCallValidateDispatchSeriesService()
        {
        	ErrorCode status = ErrorCode.successCN;
        	// shouldCallGetStockAndValidateDispatchSeries also rebuilds equipmentsList, and the
        	// service call below reads that list, so the check must run first.
        	if(shouldCallGetStockAndValidateDispatchSeries()){
        		status=callValidateDispatchSeriesService();
        		if(status!=ErrorCode.successCN)
        		{
    				_log.error("CPE::check() - An error occured while calling callValidateDispatchSeriesService()");
    				return status;
        		}
        	}
        	return status;
        }
        
        protected boolean shouldCallGetStockAndValidateDispatchSeries(){
        	boolean callRequired = false;
        	// The stock check is skipped when this order action id is in the shared
        	// morderListForKit list. Otherwise the list is rebuilt, and the check runs only when
        	// it has at least one entry.
        	if (((!isKITAvailabilityChecked) || (!isMultiLineOffer())) && (!morderListForKit.contains(getOrderActionIdVal()))){ 
				populateEquipmentList();        
				if(!equipmentsList.isEmpty()){
					callRequired = true;
				}
        	}  
        	
        	return callRequired;
        }
        
        /**
         * Scans every order action of the order, not only the synchronized ones, but only when the
         * session sales channel is neither RI nor DL. Each item with an IS or CO fulfilment option
         * adds entries through the standalone, telephony-TFI or handset builder.
         */
        protected void populateEquipmentList() {
        	equipmentsList = new ArrayList<Equipment>();        	
			String salesChannel = IlSession.getSession().getSalesChannel();
			String sapInd = null;
			if(isCheckEquipmentAvailablityFromSAPneeded(salesChannel)){
				OmOrderImpl order = (OmOrderImpl) getorderActionRef().getorder();        
				List<OmOrderActionImpl> orderActions = order.getOMORDER_ACTION_CHILDs();
				for (OmOrderActionImpl orderAction : orderActions) {
					ApItem apItem = (ApItem) orderAction.getAPITEM_RELVal();
					sapInd = apItem.getCATALOG_ITEM()
							.getDynBillPropValueByName("SAP Indicator");
					if(isCourierInStoreFO(apItem)){
			    		// Standalone items need the catalog's "SAP Indicator" property set to
			    		// exactly "true". Items without it fall through to the telephony-TFI or
			    		// handset builders.
			    		if (orderAction.isStandaloneServiceType() && null != sapInd && "true".equals(sapInd))
					    {
			    			populateEquipmentListForStandalone(apItem,orderAction);
					    }
			    		else if(orderAction.isTelephonyTFI())
			        	{ 
			    			populateEquipentListForTelephonyTFI(apItem);
			        	}
			        	else{
			        		populateEquipentListForHandset(apItem);
			        	}	
					}
				}	
			}
		}
        
        
        /**
         * Only a newly added item yields an entry. The item itself becomes the node kept in
         * equipNodeHolder.
         */
        private void populateEquipmentListForStandalone(ApItem apItem,OmOrderActionImpl orderAction){
        	if(null!=apItem && apItem.isNewItem()){
				Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
				equipment.initEquipmentElementWithNPCComponentNode((RuleAuxMethodsInterfaceImpl)apItem, orderAction);
				equipmentsList.add(equipment);
				equipNodeHolder.value = (RuleAuxMethodsInterfaceImpl) apItem;
        	}
        }
        
		/**
		 * Reads the option from the fulfilment component when one exists. Otherwise it falls back
		 * to the FULFILLMENT_OPTION attribute of this activity's order action. Only IS and CO
		 * count as courier or in-store.
		 */
		protected boolean isCourierInStoreFO(ApItem apItem){
			boolean isCourierInStore = false;
			ApItem mfulfillmentComponent = EPCDependentServices.getInstance().getFulfillmentComponent(apItem);
			if(null != mfulfillmentComponent ){
				String attrFulfillmentOption = mfulfillmentComponent.getAttribute("Fulfillment_Options");
				if(FulfillmentOptionsTP.IS.getCode().equals(attrFulfillmentOption ) || FulfillmentOptionsTP.CO.getCode().equals(attrFulfillmentOption)){
					isCourierInStore = true;
				}
			}else{
				String fulfilmentOption = ((OmOrderActionImpl)getorderActionRef()).getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();
				if( (null!= fulfilmentOption ) && (FulfillmentOptionsTP.IS.getCode().equals(fulfilmentOption) || FulfillmentOptionsTP.CO.getCode().equals(fulfilmentOption)) ){
					isCourierInStore = true;
				}
			}
			return isCourierInStore;
		}
		
		/**
		 * Replaces listRuleAuxMethodsInterface with this item's telephony equipment components.
		 * Each non-null node that passes shouldCreateEquipmentElementForCheckAvailability adds one
		 * entry and becomes the held node.
		 */
		protected void populateEquipentListForTelephonyTFI(ApItem apItem){
		
			EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
			listRuleAuxMethodsInterface = equipmentServices.retrieveTelEquipmentComponents((RuleAuxMethodsInterfaceImpl)apItem);
			if(!listRuleAuxMethodsInterface.isEmpty()){
				for(Iterator itrEuipNode = listRuleAuxMethodsInterface.iterator();itrEuipNode.hasNext();){
					RuleAuxMethodsInterfaceImpl equipNode = (RuleAuxMethodsInterfaceImpl) itrEuipNode.next();
					if (null!=equipNode) {
						if(equipmentServices.shouldCreateEquipmentElementForCheckAvailability(equipNode)){
							Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
							equipment.initEquipmentElementWithNPCComponentNode(equipNode,(OmOrderActionImpl)apItem.getOrderAction());
							equipmentsList.add(equipment);
							equipNodeHolder.value = equipNode;
						}
					}
				}
			}
		}
        
        
        /**
         * Same as the telephony-TFI builder, but reads handset equipment components through
         * retrieveEquipmentComponents.
         */
        protected void populateEquipentListForHandset(ApItem apItem){
        	
        	EPCDependentServices equipmentServices = EPCDependentServices.getInstance();
			listRuleAuxMethodsInterface = equipmentServices.retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl)apItem);
			if(!listRuleAuxMethodsInterface.isEmpty()){
				for(Iterator itrEuipNode = listRuleAuxMethodsInterface.iterator();itrEuipNode.hasNext();){
					RuleAuxMethodsInterfaceImpl equipNode = (RuleAuxMethodsInterfaceImpl) itrEuipNode.next();
					if (null!=equipNode) {
						if(equipmentServices.shouldCreateEquipmentElementForCheckAvailability(equipNode)){
							Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
							equipment.initEquipmentElementWithNPCComponentNode(equipNode,(OmOrderActionImpl)apItem.getOrderAction());
							equipmentsList.add(equipment);
							equipNodeHolder.value = equipNode;
						}
					}
				}
			}
        }
		
		private boolean isCheckEquipmentAvailablityFromSAPneeded(String salesChannel) {
			// The comparison ignores case, so "ri" and "RI" both turn the SAP availability check
			// off.
			return !salesChannel.equalsIgnoreCase(SalesChannelImplTP.RI.getCode())
					&& !salesChannel.equalsIgnoreCase(SalesChannelImplTP.DL.getCode());
		}

        public ErrorCode callValidateDispatchSeriesService()
		{
        	ErrorCode errorCode = ErrorCode.successCN;
		    // The service gets a fresh request, the rebuilt equipmentsList and this order action.
		    // The response is kept and inspected only when execute succeeds.
		    ValidateDispatchSeriesService validateDispatchSeriesService = (ValidateDispatchSeriesService) Factory.CreateAnon(ValidateDispatchSeriesService.class);
		    ValidateDispatchSeriesRequest validateDispatchSeriesRequest = (ValidateDispatchSeriesRequest) Factory.CreateAnon(ValidateDispatchSeriesRequest.class);
		    validateDispatchSeriesService.setValidateDispatchSeriesRequest(validateDispatchSeriesRequest);
		    validateDispatchSeriesService.setmEquipmentList(equipmentsList);
		    validateDispatchSeriesService.setmOrderAction((OmOrderActionImpl) getorderActionRef());    
		    errorCode = validateDispatchSeriesService.execute();
		    if(ErrorCode.successCN == errorCode)
		    {
		    	validateDispatchSeriesResponse = validateDispatchSeriesService.getValidateDispatchSeriesResponse();
				errorCode = checkValidateDispatchSeriesResponse(validateDispatchSeriesResponse);
		    }
		    	    
		    return errorCode;
		}
        
	    protected ErrorCode checkValidateDispatchSeriesResponse(ValidateDispatchSeriesResponse validateDispatchSeriesResponse)
	    {
	    	ErrorCode errorCode = ErrorCode.successCN;
	    	
	    	// A null response counts as success; only a log entry records it.
	    	if(validateDispatchSeriesResponse == null)
	    	{
	    		if(_log.canLogError())
	    			_log.error("===> Enter NegotiateProductConfigurationSyncImpl ==> checkValidateDispatchSeriesResponse ==> Reponse from external System is null ");
	    		return errorCode;
	    	}
	    	
	    	MaterialResponse materialResponse = null;
	    	
	    	// Every returned material is checked when the response carries an operation status.
	    	// Each material missing its type or serial pushes one ValidateEqpFailure message, so
	    	// several bad materials give several messages and one errorCN.
	    	if (validateDispatchSeriesResponse.getListMaterialsX11() != null && validateDispatchSeriesResponse.getListMaterialsX11().getMaterialX11() != null)
	    	{
	    		for (int i = 0; i < validateDispatchSeriesResponse.getListMaterialsX11().getMaterialX11().length; i++)
	    		{
	    			materialResponse = validateDispatchSeriesResponse.getListMaterialsX11().getMaterialX11(i);
    				
    				if (validateDispatchSeriesResponse.getOperationStatusX11() != null )
    				{
    					if(materialResponse.getEquipmentTypeX11() == null || materialResponse.getSerialNumberX11() == null)
    					{
    		                IlMessage msg = null;
    		                msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
    		                IlSession.getSession().getMessageStack().push(msg );
    		                errorCode=ErrorCode.errorCN;
    					}	
    				
    				}
	    		}
	    	}
	    	return errorCode;
	    }
        private boolean isToSkipReserveEquipment()
        {
        	// Returns true unless the order's SAP_BEHAVIOR dynamic value is exactly "DAC".
        	OmOrderImpl order = (OmOrderImpl)getorderActionRef().getorder();
        	String sapBehavior = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR);
			return (!(sapBehavior.equals("DAC")));
        }
        
        
        private ErrorCode checkDTHAndTFI() {
    		ErrorCode status = ErrorCode.successCN;
    		List <STBandTFIAttributes> equipmentList = getmSTBandTFIList();
    		addNewLocation(equipmentList);
    		return status;
        }
        
        
        /**
         * Only STB and smart card items receive the row's location as STB_Name. Rows pointing at
         * other item types are passed over.
         */
        private void addNewLocation( List <STBandTFIAttributes> equipmentList ){
        	for( STBandTFIAttributes equipment : equipmentList ){
        		String equipmentAPId = equipment.getmAPId(); 
    			ApItem item = mEquipmentItemMap.get(equipmentAPId);
    			if ( EPCDependentServices.getInstance().isItemSTBComponent(item) || EPCDependentServices.getInstance().isItemSMCComponent(item))
    				item.setAttribute("STB_Name", equipment.getmSTBandTFILocation());
        	}
        }
        
       

        
        public boolean isRulesAllowed()
		{
			return true;
		}
		
        
		@Override
		public ErrorCode setRulesAttributeHook() {
	  		ErrorCode retStatus = null;
	  		try
	  		{ 		
				// The parent hook must succeed first. On failure, message 381 is pushed and the
				// rule setup below is skipped.
				retStatus = super.setRulesAttributeHook();
	  			if(retStatus != ErrorCode.successCN)
	  			{
	  				IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0);
	  				return ErrorCode.errorCN;
	  			}
	  			
	  			// Rules run over the full item subtree (not one level), for the catalog item and
	  			// association types that ActivityServicesImpl supplies. No relation roles are
	  			// given, and optional items may be created.
	  			List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
	  			setItemTypesVal(catalogItemsType);
	  			
	  			setOneLevelSubTreeVal(false);
	  				  			
	  			List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
	  			setassociationTypes(assTypes);
	  			
	  			setRelationRolesVal(new TypedList( Role.class ));
	  			setcreateOptionalItems(BooleanValTP.TRUE);  			
	  			return ErrorCode.successCN;
	  		} 
	  		catch(Exception e) 
	  		{		
				// Any exception during the setup becomes message 3009 and errorCN instead of
				// leaving the method.
				IlMessage msg = new IlMessage(3009,e,true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
	  		}
	    }
		
        @Override
        public ErrorCode runRulesForAutomatic(){
        		// When no base item was set, rules default to the order action's main item before
        		// the parent implementation runs.
        		if(getBaseItemForRulesVal()==null){
	  				setBaseItemForRulesVal(getOrderAction().getAPITEM_REL());  			
	  			}
	    	return super.runRulesForAutomatic();
	    }
        
        /**
         * validate each serial number from user
         * @param fulfillmentOption
         * @return
         */
        protected ErrorCode validateManualCompletionInput(String fulfillmentOption)
        {
        	if (_log.canLogDebug())
            	   _log.debug("===> Enter CPERequestDelivery ==> validateManualCompletionInput()");
        	ErrorCode status = ErrorCode.successCN;
        	// After loadActivityData the stored option is a single code (CO or IS), so findByCode
        	// resolves it to one enum value.
        	FulfillmentOptionsTP.FulfillmentOptions fulfillmentOptions = (FulfillmentOptionsTP.FulfillmentOptions) FulfillmentOptionsTP.def.findByCode(fulfillmentOption);
        	List <Equipment> equipmentList = getMEquipmentList();
        	if (null != equipmentList && !equipmentList.isEmpty())
        	{
        		for (Equipment equipment : equipmentList)        		
            	{
        			// An empty identifier, or one of the placeholder words "unknown" or
        			// "desconocido", is rejected. Each such row pushes its own EquipmentID
        			// message, so the user sees one message per bad row.
        			if (StringUtil.isEmptyOrNull(equipment.getMEquipmentIdentifier()) || "unknown".equals(equipment.getMEquipmentIdentifier())
          				|| "desconocido".equals(equipment.getMEquipmentIdentifier())) //validation for unknown serial and iccid fields
        			{
        				IlMessage msg = new IlMessage(MsgImpl.EquipmentIDCN);
    	                IlSession.getSession().getMessageStack().push(msg);
    	                status = ErrorCode.errorCN;
        			}        			
            	}
        	}    	    		
        		// Courier delivery also requires an actual arrival date while
        		// isArrivalDateMandatory returns true.
        		if(FulfillmentOptionsTP.CO == fulfillmentOptions )
            	{	
            		Date arrivalDate = getMActualArrivalDate();
            		if (null == arrivalDate && isArrivalDateMandatory())
            		{
            			IlMessage msg = new IlMessage(MsgImpl.ActualArrivalDateCN);
    	                IlSession.getSession().getMessageStack().push(msg);
    	                status = ErrorCode.errorCN;
            		}            		
            	}         	
        	if (_log.canLogDebug())
            	   _log.debug("<=== Exit CPERequestDelivery ==> validateManualCompletionInput()");
        	return status;
        	
        	
        }
        
  
        /**
         * save data to DB
         * @param oCompletionStatus
         * @return
         */
        @Override
        public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
        {
        	ErrorCode retcode = ErrorCode.successCN;
        	// DTH/TFI orders use saveDataForDTHnTFI. All other orders trim and store identifiers,
        	// then run SRM, AR and SAP dispatch validation in turn, then check IMSI values, then
        	// complete.
        	boolean isDTHorTFIFlow = ((OmOrderActionImpl)getorderActionRef()).isDTH()||((OmOrderActionImpl)getorderActionRef()).isTFI();
        	if(isDTHorTFIFlow){
        		retcode = saveDataForDTHnTFI(oCompletionStatus);
        	}
        	else{
	        	_log.error("Entered CPERequestDelivery save() session user id:"+IlSession.getSession().getUserId()+"session Ref counter"+IlSession.getSession().getRefCounterVal());
	        	for (Equipment equipment : getMEquipmentList())
	        	{
	        		equipment.setMEquipmentIdentifier(equipment.getMEquipmentIdentifier().trim());
	        	}
	        	
	        	List <Equipment> equipmentList=getMEquipmentList();
	        	for(Equipment equipment : equipmentList )
	    		{
	    			String equipmentAPId = equipment.getMAPId(); 
	    			ApItem item = mEquipmentItemMap.get(equipmentAPId);
	    			// Here SIM components are tested before the standalone flow. In check the
	    			// order is reversed, so a standalone SIM item gets ICCID here but
	    			// Serial_Number in check.
	    			if ( EPCDependentServices.getInstance().isItemEquipmentComponent(item) || EPCDependentServices.getInstance().isItemTelequipmentComponent(item))        			
	    				item.setAttribute("IMEI", equipment.getMEquipmentIdentifier());
	    			else if ( EPCDependentServices.getInstance().isItemSimCardComponent(item) || EPCDependentServices.getInstance().isItemTelSimCardComponent(item))      			
	    				item.setAttribute("ICCID", equipment.getMEquipmentIdentifier());		
	                else if(ActivityServicesImpl.getInst().isStandAloneProvideFlow(item.getMainItem())) {
		                item.setAttribute("Serial_Number", equipment.getMEquipmentIdentifier());
		                }
					else
					{						
						if (_log.canLogDebug()) 
		                 	_log.debug("InfoLog:CPERequestDelivery could not reterive the Item for the APID:"+ equipmentAPId);
					}			
	    		}
	        	
	        	// Courier delivery moves future service dates to today and copies the form's
	        	// arrival date into the shipment record loaded during load.
	        	if (FulfillmentOptionsTP.CO.getCode().equals(getMFulfillmentOption()))
	        	{	
	        		retcode = updateSRD();
	        		mShipmentdetails.setmActualArrivalDate(getMActualArrivalDate());//save data
	    			
	        	}
	        	
	        	String paymeans = getmPayMeans();
				if(null!=paymeans){
					((OmOrderImpl)getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.PAY_MEANS,paymeans);
				}else{
					_log.info("PAY_MEANS is not selected. And will not be saved to database for Order "+this.getorderId() );
				}
	    		((OmOrderImpl)getOrderAction().getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_DOCUMENT_DELIVERED,Boolean.valueOf(isDocumentDelivered));
	    		    		
	    		// Each call runs only if everything before it succeeded: SRM SIM reservation, then
	    		// AR when payment infos exist, then dispatch-series validation when the reason
	    		// code calls for SAP.
	    		if (retcode == ErrorCode.successCN)
	    			retcode= callSrmForReserveSimAndGetResourceDetails();
	    		if (retcode==ErrorCode.successCN && Utils.isNotEmpty(this.getm_paymentInfos())){
	    			retcode = validateIndicatorsFromDBAndCallAR();
	    		}
	    		
	    		if(retcode == ErrorCode.successCN)
	    		{
	    			if (ActivityServicesAffiliate.shouldCallSAPByReasonCode(getOrderAction()))
	        		{
		    			retcode=isToCallValidateDispatchSeriesService();		    			
		        	}
	    		}
	    		
	    		
	    		
	    		try{
	    			if(retcode == ErrorCode.successCN){
	    	    		 // Every SIM item whose Fulfillment_Options is CO must have an IMSI_ATT
	    	    		 // value that is non-empty and not "unknown". Otherwise two messages are
	    	    		 // pushed, the completion status becomes Failure, and the method returns
	    	    		 // errorCN before completing.
	    	    		 for(Equipment equipment : equipmentList )
	    	    		 {
	    	     			String equipmentAPId = equipment.getMAPId(); 
	    	     			ApItem item = mEquipmentItemMap.get(equipmentAPId);
	    	     			if ( (EPCDependentServices.getInstance().isItemSimCardComponent(item) || EPCDependentServices.getInstance().isItemTelSimCardComponent(item))&& FulfillmentOptionsTP.CO.getCode().equals(item.getAtrValue("Fulfillment_Options"))){
	    	     				String imsi;
	    	     				if(((OmOrderActionImpl)item.getOrderAction()).isWireless()){
	    	     					imsi = item.getAttribute("IMSI_ATT");
	    	         				if(Utils.isNullOrEmpty(imsi)||("unknown".equals(imsi)) ){
	    	         					throw new FatalErrorDuringRequestHandlingException("IMSI is null");
	    	         				}
	    	     				}
	    	     				else{
		         					imsi = item.getAttribute("IMSI_ATT");
		         					if(Utils.isNullOrEmpty(imsi)||("unknown".equals(imsi)) ){
	    	         					throw new FatalErrorDuringRequestHandlingException("IMSI is null");
	    	         				}
	    	     				}
	    	     				
	    	     			}
	    	     		 }
	    	    	}
	    		}catch(FatalErrorDuringRequestHandlingException e){
	    			IlMessage reserveFailedMsg = new IlMessage(1000356,e.getMessage());
	    			IlMessage msg = new IlMessage(1000356,e,true);	
					IlSession.getSession().getMessageStack().push(msg);
					IlSession.getSession().getMessageStack().push(reserveFailedMsg);
					_log.error("Defect7255: Returning error from CPERequestDelivery.save "+Thread.currentThread().getId());
					oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
					return  ErrorCode.errorCN;
	    		}
	    		// The order actions and sync steps close only when every stage succeeded. The
	    		// completion status follows the final code.
	    		if( retcode == ErrorCode.successCN)
	    			retcode = completeActivityAndOAs();
	    		if( retcode == ErrorCode.successCN)
	        	{
	        		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
	        	}
	        	else
	        	{
	        		oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
	        	}
	    		
	    		_log.error("Exit CPERequestDelivery save() session user id:"+IlSession.getSession().getUserId()+"session Ref counter"+IlSession.getSession().getRefCounterVal());
	    	}
    		
    		return retcode;
        }
        /**
         * call SRM for resource service to reserve sim
         * @param isWLSMFlow
         * @return
         */
        protected ErrorCode callSrmForReserveSimAndGetResourceDetailsWithLOB(boolean isWLSMFlow){
        	List <OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects();
        	ErrorCode retcode = ErrorCode.successCN;
    		  				// Newly added SIM components are reserved in SRM by their ICCIDs,
    		  				// using the pool id of the first SIM for all of them. When there are
    		  				// no SIMs, or the resource map is null, the method returns success
    		  				// without calling SRM.
    		  				List<ApItem> simComponentList = EPCDependentServices.getInstance().getNewlyAddedSimComponentList(syncronisedOAs);
    					  	if(!UtilsImpl.getInstance().isEmpty(simComponentList)){
    					  		ErrorCode migratedStatus = handleSIMComponentsForMigrateHook(simComponentList);
    					  		String poolId = SRMUtilsImpl.getInstance().retrievePoolIdByApItem((ApTechImpl)simComponentList.get(0));
    					  		Map<OmOrderAction,DispResource> oAResourceMap = EPCDependentServices.getInstance().convertToDispResourceWithPoolId(simComponentList,ResourceActivityNameTP.RS,poolId);
    					  		if(oAResourceMap!=null){
    					  			
    					  			if(retcode == ErrorCode.successCN)
    					  			{
    					  				if(migratedStatus == ErrorCode.successCN)
    					  				{
    					  					// A failed migrate hook skips the reservation call and
    					  					// counts as errorCN. Either kind of failure then has
    					  					// its message stack rewritten by
    					  					// pushResourceInvalidMessage.
    					  					retcode = callHandleResourcesService(oAResourceMap);
    					  				}
    					  				else
    					  				{
    					  					retcode = ErrorCode.errorCN;
    					  				}
    					  				if(retcode != ErrorCode.successCN){
    					  					pushResourceInvalidMessage(retcode, isWLSMFlow);			  													  									  				
    					  				}else{
    					  					// After a successful reservation the SIM details are
    					  					// fetched. If that fails, the message stack is cleared
    					  					// and only message 1000356 is left.
    					  					retcode = ActivityServicesImpl.getInst().callGetResourceDetailsService(oAResourceMap, simComponentList);
    					  					if(retcode != ErrorCode.successCN){
    					  						IlMessage msg = new IlMessage(1000356);
    					  						IlSession.getSession().getMessageStack().clear();
    											IlSession.getSession().getMessageStack().push(msg);
    					  					}
    		        				    }
    	        				    }	
    					  		}
    					  	}else {
        						if (_log.canLogDebug())
                                	 _log.debug("Sim component not found");
        					}
    					  	return retcode;
        }
        
        /**
         * call SRM for resource service to reserve sim
         * @return
         */
        protected ErrorCode callSrmForReserveSimAndGetResourceDetails(){
        	// The non-DTH default always passes true, so a failure message names the order action
        	// through the form's equipment rows rather than the STB rows.
        	return callSrmForReserveSimAndGetResourceDetailsWithLOB(true);
        }

        private void setActivityStatusInDB(ActivityCompletionStatusHolder oCompletionStatus)
 	  	{
 	  		// Records the completion status on the step instance first, then completes the
 	  		// activity with the same value.
 	  		setActivityCompletionStatus(oCompletionStatus.value,(OmsBpaStepInst)getStepInstance(true));
 	  		complete(oCompletionStatus.value);
 	  	}
        private ErrorCode validateIndicatorsFromDBAndCallAR(){
        	ErrorCode statusCode = ErrorCode.successCN;
        	// Payment infos are saved for the order before AR is called. The AR call happens only
        	// when the hook says indicators come from the database.
        	PaymentInfoObj.savePaymentInfos(this.getm_paymentInfos(), this.getorderId());
        	if(ArHooks.getInstance().isToGetIndicatorFromDB())
        		 statusCode = sendPaymentRequest();
        	return statusCode;
        }
		
		public ErrorCode sendPaymentRequest() {
			ErrorCode statusCode = ErrorCode.successCN;
			BooleanHolder doChargesExistHWLN =  new BooleanHolder();
		    BooleanHolder doChargesExistHWRLS =  new BooleanHolder();
		    BooleanHolder isClosedInvoiceIndHWLN = new BooleanHolder();
		    BooleanHolder isClosedInvoiceIndHWRLS = new BooleanHolder();
		    
		    OmOrderImpl order = (OmOrderImpl) getorderActionRef().getorder();
		    // Splits the synchronized order actions into wireline and other. The decision record
		    // is looked up from the first order action, so the list must not be empty.
		    List<OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
		    List<OmOrderActionImpl> mWLNOaList = new ArrayList<OmOrderActionImpl>();
	        List<OmOrderActionImpl> mWRLSOaList = new ArrayList<OmOrderActionImpl>();
	        
	        for (Iterator<OmOrderActionImpl> itr = mSyncOaList.iterator(); itr.hasNext();) {
	            OmOrderActionImpl oa = itr.next();
	            if (oa.isWirelineServiceType())
	                mWLNOaList.add(oa);
	            else
	                mWRLSOaList.add(oa);
	        }
	                   
		    OmOrderActionImpl oaImpl = mSyncOaList.get(0);
		   
		    ReqDecision reqDec = ReqDecision.getDecisionRecordBypayOptionandSaleChnlType(getLogicalName(),oaImpl,order);
			if(reqDec != null ){
				isToSendCharges = reqDec.getCREATE_CHARGE();
            	isToSendPayments = reqDec.getCREATE_PAYMENT();
            	isToWaitPayRes = reqDec.getWAIT_PAY_RES(); 				
			}
				

			// The wireline call goes first. The other-service call runs only if it succeeded, or
			// if there were no wireline actions. Each call that reports AR was not invoked adds
			// one to createCallCounter.
			if (!mWLNOaList.isEmpty())
	        {
	                BooleanHolder isARInokedH =  new BooleanHolder();
	                statusCode = ArInterfacePHDImpl.getArInstancePHDImpl().createImmediateCharges(mWLNOaList, doChargesExistHWLN, getStepInstanceId(), isToSendCharges, isToSendPayments, getorderActionRef().getCustomerIdVal() , isClosedInvoiceIndHWLN, isARInokedH);
	                if(!isARInokedH.value)
	            	{
	                	createCallCounter++;
	            	}
	        }
	        else
	        	doChargesExistHWLN.value = false;   	
	        
	        if (statusCode == ErrorCode.successCN && mWRLSOaList.size() != 0)
	        {
		        		BooleanHolder isARInokedH =  new BooleanHolder();
		                statusCode = ArInterfacePHDImpl.getArInstancePHDImpl().createImmediateCharges(mWRLSOaList, doChargesExistHWRLS, getStepInstanceId(), isToSendCharges, isToSendPayments, getorderActionRef().getCustomerIdVal() , isClosedInvoiceIndHWRLS, isARInokedH);
		                if(!isARInokedH.value)
		            	{
		                	createCallCounter++;
		            	}
	        }
	        else
	        	doChargesExistHWRLS.value = false;
	        
	        // The counter is written before the status is checked, so a failed attempt is still
	        // counted on the order.
	        order.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CALL_IMM_SERVICE_COUNT,String.valueOf(createCallCounter));
	        
            // A failed charge call is not returned directly. The retry policy named "CPERD"
            // decides the outcome.
            if (statusCode != ErrorCode.successCN)
            {          	
            	return handleRetryPolicy(this.getActivityExecutionModeVal());
            }

            try
            {
            	// When the decision asks to wait for the payment response, the step is marked
            	// semi-final instead of succeeding at once.
            	if(isToWaitPayRes)
            		statusCode = markAsSemiFinal();
            	else
            		statusCode =  ErrorCode.successCN;
            	
            	return statusCode;
            } 
            catch (Exception e)  
            {
            	IlMessage msg = new IlMessage(3009,e,true);
    			IlSession.getSession().getMessageStack().push(msg);
    			return ErrorCode.errorCN;            	
            }         	
        }
		
        protected ErrorCode handleRetryPolicy(ExecutionMode excecutionMode)
        {
        	// Delegates to the shared retry handler with this activity and the "CPERD" policy
        	// name.
        	return ActivityServices.getInstance().handleRetryPolicy(this, retryPolicyCN);
        }

		private ErrorCode updateSRD(){
			ErrorCode errCode = ErrorCode.successCN;
			// Any synchronized order action whose service-required date is still in the future is
			// rescheduled to the end of today. For example, a date two days ahead becomes today at
			// end of day, while a date already past stays as it is. The first errorCN from
			// scheduling stops the loop.
			Date currdate = DateTime.getDate();
			Date currEndDate = DateTime.toEndOfDay(currdate);
			List <OmOrderActionImpl> oaList = getSynchronizedProcessObjects();
			if(oaList!=null && !oaList.isEmpty()){
				for (OmOrderActionImpl oa : oaList){
		            if (currdate.before(oa.getserviceRequiredDate())){
		            	errCode = ApManager.scheduleOrderAction(oa, currEndDate, null);
		                if (errCode == ErrorCode.errorCN)
		                    return errCode;
		                oa.setServiceRequiredDateVal(currEndDate);
		            }
		        }
			}
	        return errCode;
		}
		
		protected SendCPEDetailsRequest prepareSendCPEDetailsRequest(List <ApItem> courierEquipmentsItems)
		{
			if (_log.canLogDebug())
         	   _log.debug("===> Enter CPERequestDelivery ==> prepareSendCPEDetailsRequest()");
			// Builds the request from the equipment rows, the optional ContractId, fresh affiliate
			// info, the SAP dealer id, the payment totals and the shipment data. Any data-access
			// failure pushes message 3009 and returns null.
			SendCPEDetailsRequest sendCPEDetailsRequest = new SendCPEDetailsRequest();
			List <Equipment> courierEquipmentList = getEquipmentObjsFromEquipmentsItems(courierEquipmentsItems);
			sendCPEDetailsRequest.setMEquipmentList(courierEquipmentList);			
			DynOrderingAtr contractId = ((OmOrderImpl)getOrderAction().getorder()).getDynAtrContainer().getDynAtrByName(OmDYNAtrNameImplTP.ContractId);
			if (contractId != null)
				sendCPEDetailsRequest.setMContractID(contractId.getDynAtrValAsString());//ContractId
			AffiliateInformation affiliateInformation = new AffiliateInformation(AffiliateInformation.InitializeAffilliateInformation.YES);
			sendCPEDetailsRequest.setMAffiliateInformation(affiliateInformation);
			sendCPEDetailsRequest.setMDealerCode(ActivityServicesImpl.getDealerIDForSAP(getorderActionRef()));
			try
			{
				sendCPEDetailsRequest.setMPayment(getPaymentObj());
				mShipmentdetails = (ShipmentDetails)DataManagerFactory.get().queryByPrimaryKey(ShipmentDetails.class, getorderId());
				setMRecipientFirstName(mShipmentdetails.getmRecipientFirstName());
    			setMRecipientLastName(mShipmentdetails.getmRecipientLastName());
    			setMRecipientTelephoneNumber(mShipmentdetails.getmRecipientTelephoneNumber());
    			// Shipment details must be reloaded before getShippimentInformation, which reads
    			// mShipmentdetails directly.
    			CourierShippingDetails courierShipingDetails = getShippimentInformation();
    			sendCPEDetailsRequest.setMShippingDetails(courierShipingDetails);
    			Address address = (Address) DataManagerFactory.get().queryByPrimaryKey(Address.class, mShipmentdetails.getmShipmentAddressId());
    			if( address!=null )
    			{    							
        			String addressDetails = getAddressAsString(address);
        			courierShipingDetails.setMShippingAddress(addressDetails);
    			}			
    			
			}	
			catch(DataManagerException dataManagerException)
			{
				IlMessage msg = new IlMessage(3009, dataManagerException ,true);	
				IlSession.getSession().getMessageStack().push(msg);	
				return null;
			}
			
			if (_log.canLogDebug())
          	   _log.debug("<=== Exit CPERequestDelivery ==> prepareSendCPEDetailsRequest()");
			return sendCPEDetailsRequest; 
		}
		
		private String getAddressAsString(Address address) 
		{
			// Joins the parts it finds: street number and a space, then street, postcode and
			// municipality each followed by the configured line separator, then the country with
			// no separator. A null part is left out together with its separator.
			StringBuilder addressDetails = new StringBuilder();
			String streetNumber = address.getStreetNumberVal();
			if( null != streetNumber)
				addressDetails.append(streetNumber).append(" ");
			String streetName = address.getStreetVal();
			if( null != streetName)
				addressDetails.append(streetName).append(Consts.STRING_NEW_LINE);
			String postalCode =address.getPostCodeVal();
			if( null != postalCode)
				addressDetails.append(postalCode).append(Consts.STRING_NEW_LINE);
			String muncipality = address.getMunicipalityVal();
			if( null != muncipality)
				addressDetails.append(muncipality).append(Consts.STRING_NEW_LINE);
			String country = address.getCountryVal();
			if( null != country)
				addressDetails.append(country);
			return addressDetails.toString();
		}
		
		private CourierShippingDetails getShippimentInformation()
		{
			CourierShippingDetails courierShipingDetails = new CourierShippingDetails();
			// Each document flag that is set appends the text "true__". The free-text other
			// document is added last. For example, contract and salary slip set with other "ID"
			// give "true__true__ID".
			StringBuilder documentsSelected = new StringBuilder();
			boolean isDocExist = mShipmentdetails.ismIsBankStatement();
			if(isDocExist)
				documentsSelected.append(isDocExist).append("__");
			isDocExist = mShipmentdetails.ismIsContract();
			if(isDocExist)
				documentsSelected.append(isDocExist).append("__");
			isDocExist = mShipmentdetails.ismIsPhotocopy();
			if(isDocExist)
				documentsSelected.append(isDocExist).append("__");
			isDocExist = mShipmentdetails.ismIsSalarySlip();
			if(isDocExist)
				documentsSelected.append(isDocExist).append("__");
			String otherDocs = mShipmentdetails.getmOtherDocument();
			if(null != otherDocs)
				documentsSelected.append(otherDocs);
			
			courierShipingDetails.setMDocumentList(documentsSelected.toString());
			courierShipingDetails.setMContactDetails(mShipmentdetails.getmRecipientTelephoneNumber());
			courierShipingDetails.setMShippingDate(mShipmentdetails.getmShipmentDateAndTimeSlot());
			
			return courierShipingDetails;
		}
		
		
		private Payment getPaymentObj() throws DataManagerException
		{
			if (_log.canLogDebug())
				_log.debug("===> Enter CPERequestDelivery ==> getPaymentObj()");
			
			Payment payment = new Payment();
			// The payment method comes from the order's PaymentDetail, or "" when there is none.
			// The amount is the sum of immediate one-time and recurring totals over all
			// synchronized order actions, written with Double.toString, for example "150.0".
			Double amount = new Double(0);
			String orderID = getOrderIdVal();
			PaymentDetail paymentDetail = (PaymentDetail)DataManagerFactory.get().queryByPrimaryKey(PaymentDetail.class, orderID);
			if (null != paymentDetail)
				payment.setMPaymentMethod(paymentDetail.getPAYMENTDELIVERYMETHOD());
			else
				payment.setMPaymentMethod("");
			
			List<OmOrderActionImpl> oaList = getSynchronizedProcessObjects();
			for (OmOrderActionImpl oa : oaList){
				amount = amount + ActivityServicesImpl.getImmediateOcRcTotal(oa);
			}
			payment.setMAmount(amount.toString());
			
			if (_log.canLogDebug())
	           	   _log.debug("<=== Exit CPERequestDelivery ==> getPaymentObj()");
			return payment;			
		}
		
		@Override
		public String calculateCriteria(ProcessObject processObject)
	    {
		  	if (_log.canLogDebug())
	           	   _log.debug("===> Enter CPERequestDelivery ==> calculateCriteria()");
		  	String criteria = null;
		  	String orderId = null;
		  	OmOrderActionImpl iOrderAction = null;
	    	// Only an OmOrderActionImpl can produce a criterion. Any other process object, or
	    	// null, returns null at once.
	    	if (processObject != null && processObject instanceof OmOrderAction)
	    	{
	    		orderId = ((OmOrderAction)processObject).getorder().getOrderUnitIdVal();
	    		if (processObject instanceof OmOrderActionImpl)
	          	   iOrderAction = (OmOrderActionImpl) processObject;
	    	}
	    	
		    if (iOrderAction == null)
		      return criteria;
		    
		    BooleanHolder isEquipOrSimAdded = new BooleanHolder(); 
		  	ErrorCode retCode = ActivityServicesImpl.getInst().isEquipOrSimAdded(iOrderAction, isEquipOrSimAdded);
		    
		    boolean isStandalone=ActivityServicesImpl.getInst().isStandAloneProvideFlow(iOrderAction.getAPITEM_RELVal()) ;
		    
		    ActionTypeTP.ActionType orderType= iOrderAction.getOrderTypeNameVal();
		    if (retCode == ErrorCode.successCN && isEquipOrSimAdded.value  || isStandalone && ActionTypeTPImpl.CE!=orderType  ) {
		    	String fulfilmentOption = iOrderAction.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();
			    if ( Utils.isNotEmpty(fulfilmentOption) && orderId != null  && 
			        		(FulfillmentOptionsTP.IS.getCode().equals(fulfilmentOption) ||  FulfillmentOptionsTP.CO.getCode().equals(fulfilmentOption)))
			        	criteria = orderId.concat("__"+fulfilmentOption);
		    }
		    
		    boolean wirelineFlow = ((OmOrderActionImpl)processObject).isWirelineServiceType();
		    
		    criteria = ActivityServicesImpl.getInst().calculateCriteriaForCPEandHCA(processObject,wirelineFlow);
		   
	        // When no criterion was found and the order action is not DTH or TFI, the parent
	        // class's criterion is used.
	        if(criteria==null && !((OmOrderActionImpl)processObject).isDTHOrTFI())
		    	criteria = super.calculateCriteria(processObject);
	        
	        if (_log.canLogDebug())
	           	   _log.debug("<=== Exit CPERequestDelivery ==> calculateCriteria()");
		    return criteria;
		}
		
		/**
		 * process the async response from external system
		 * update activity and order action statuses
		 * @param response
		 * @param oStatus
		 * @param oCompletionStatus
		 * @return
		 */
		public ErrorCode processAsyncResponse(Cookie response, BooleanHolder oStatus, ActivityCompletionStatusHolder oCompletionStatus)
		{
			if (_log.canLogDebug())
				_log.debug("===> Enter CPERequestDelivery ==> processAsyncResponse()");
			ErrorCode status = ErrorCode.successCN;
			// oStatus starts false and turns true only when the whole reply is handled
			// successfully.
			oStatus.value = false;
			
			_Interface ifc = (_Interface)response.getResponseObject();
			UpdateCPEDetails updateCPEDetails = ifc.getUpdateCPEDetails();	
			UpdateCPEDetailsRequest updateCPEDetailsRequest = updateCPEDetails.getUpdateCPEDetailsRequest();
			TypedList equipmentsList = new TypedList(Equipments.class, (List)updateCPEDetailsRequest.getEquipments());
			List <OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects();
			
			
			// A "Success" reply, compared without regard to case, first runs prepaid kit
			// validation. Each returned serial is then written to the matching order action's
			// component: IMEI for HNDST, ICCID for SIM. The write happens only when that property
			// exists on the component.
			if("Success".equalsIgnoreCase(updateCPEDetailsRequest.getStatus()))
			{
				status = handlePrepaid(equipmentsList, updateCPEDetailsRequest);
				if(status != ErrorCode.successCN)
				{
					return status;
				}
				
				ApTechImpl item = null;
				for(Equipments equipment : (List<Equipments>)equipmentsList)
				{
					for(OmOrderAction syncronisedOA : syncronisedOAs)
					{
						if(syncronisedOA.getOrderUnitIdVal().equals(equipment.getOrderActionID()))
						{
							item = (ApTechImpl) syncronisedOA.getAPITEM_RELVal();
						    break;
						}
					}
					ApTechImpl equipmentItem =null;
					ApTechImpl equipmentSIMItem = item.getComponentByCaption("Equipment_SIM");
					
					if (null != equipmentSIMItem && "HNDST".equalsIgnoreCase(equipment.getType()))
					{	
						equipmentItem = equipmentSIMItem.getComponentByCaption("GEN_EQUIPMENT");
						if (null != equipmentItem.getPCProperty("IMEI"))
							equipmentItem.setAttribute("IMEI", equipment.getSerialNumber());
					}
					else if (null != equipmentSIMItem && "SIM".equalsIgnoreCase(equipment.getType()))
					{
						equipmentItem = equipmentSIMItem.getComponentByCaption("SIM_CARD");
						if (null != equipmentItem.getPCProperty("ICCID"))
							equipmentItem.setAttribute("ICCID", equipment.getSerialNumber());
					}
				}				
			}
			
			String provStatus = updateCPEDetailsRequest.getStatus();
			// Only a successful reply goes on to the SRM reservation and, when payment infos
			// exist, the AR call. Any other reply status fails the step.
			if( "Success".equalsIgnoreCase(provStatus) )
			{
				status= callSrmForReserveSimAndGetResourceDetails();
				if (status==ErrorCode.successCN && Utils.isNotEmpty(this.getm_paymentInfos())){
	    			status = validateIndicatorsFromDBAndCallAR();
	    		}
			}
			else
			{
				status = ErrorCode.errorCN;
			}
			
			// On success the sync order actions and this step complete with Success. On failure
			// the completion status becomes Failure. In both cases the status is then written to
			// the step by setActivityStatusInDB.
			if( status == ErrorCode.successCN)
			{				
				completeActivityAndOAs();
				complete(ActivityCompletionStatusTP.Success);
				oCompletionStatus.value = Base.completionStatusSuccessCN;
				oStatus.value = true;	
			}
			else
			{				
				oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
				oStatus.value = false;
				status = ErrorCode.errorCN;
			}
			
			setActivityStatusInDB(oCompletionStatus);
			
			if (_log.canLogDebug())
				_log.debug("<=== Exit CPERequestDelivery ==> processAsyncResponse()");
			// The unwrapped interface object is placed back as the reply data of the service call.
			response.getServiceReply().m_replyDataObject = (Object)ifc;
			return status;
		}

		protected ErrorCode handlePrepaid(List<Equipments> equipmentsList, UpdateCPEDetailsRequest iUpdateCPERequest)
		{
			// Looks up each returned row's order action among the synchronized ones. The first SIM
			// row that belongs to a prepaid offer is validated with the handset serial from the
			// same order action, and its result is returned at once, so later rows are not
			// examined.
			for(Equipments equipment : equipmentsList)
			{
				ApTechImpl item = null;
				for(OmOrderAction syncronisedOA : (List<OmOrderAction>)getSynchronizedProcessObjects())
				{
					if(syncronisedOA.getOrderUnitIdVal().equals(equipment.getOrderActionID()))
					{
						item = (ApTechImpl) syncronisedOA.getAPITEM_RELVal();
					    break;
					}
				}
				
				boolean isPrepaid = false;
				if(item != null)
					isPrepaid = item.isOfferPrepaid();
				
				if(isPrepaid)
				{
					ApTechImpl equipmentAndSimItem = item.getComponentByCaption("Equipment_SIM");
					if("SIM".equalsIgnoreCase(equipment.getType()))
					{
						String iccid = equipment.getSerialNumber();
						ApItem simItem = equipmentAndSimItem.getComponentByCaption("SIM_CARD");
						ApItem equipmentItem = equipmentAndSimItem.getComponentByCaption("GEN_EQUIPMENT");
						String equipmentSerialNumber =  getRelatedEquipmentSerialNumber(equipmentsList,equipment);
						return validateProduct( iccid, equipmentItem, equipmentSerialNumber, (ApTechImpl)simItem);
					}
				}
			}
			return ErrorCode.successCN;
		}
		
		protected ErrorCode handlePrepaid(List<Equipments> equipmentsList)
		{
			// Convenience overload for callers with no update request object.
			return handlePrepaid(equipmentsList , null);
		}
		
		protected ErrorCode handlePrepaidForMH(List<Equipment> equipmentsList)
		{
			ErrorCode status = ErrorCode.successCN;
			
			// Only SIM components of prepaid offers are validated. The handset serial is the
			// component's own IMEI when it is customer-owned ("OWN"); otherwise it is read from
			// the form rows. The loop stops at the first failed validation.
			for(Equipment equipment : equipmentsList)
			{
				ApTechImpl simItem = (ApTechImpl) mEquipmentItemMap.get(equipment.getMAPId());
					
				boolean isPrepaid = simItem.isOfferPrepaid();
				if(!isPrepaid)
					continue;
				
					if(EPCDependentServices.getInstance().isItemSimCardComponent(simItem))
					{
						String iccid = equipment.getMEquipmentIdentifier();
						ApItem equipmentItem = ((ApTechImpl)simItem.getParent()).getComponentByCaption("GEN_EQUIPMENT");
						String equipmentSerialNumber = "";
						if( "OWN".equals(equipmentItem.getAttribute("Acquisition_Type") )){
						 	equipmentSerialNumber = equipmentItem.getAttribute("IMEI");
						}
						else
						{
							equipmentSerialNumber =  getRelatedEquipmentSerialNumberForMH(equipmentsList, equipmentItem);
						}
						status = validateProduct( iccid, equipmentItem, equipmentSerialNumber, simItem);
						if(status != ErrorCode.successCN)
						{
							break;
						}
					}
			}
			return status;
		}
		
		protected ErrorCode validateProduct(String iCcid, ApItem iEquipmentItem, String iEquipmentSerialNumber, ApTechImpl iSimItem)
		{
			Set mKitSet = null;
			OmOrderActionImpl oa = (OmOrderActionImpl)iSimItem.getMainItem().getOrderActionVal();
						
			AnyObjectHolder oMsgHolder = new AnyObjectHolder();
			// Looks up a pre-activated kit by ICCID for this order action. When the lookup returns
			// no kit but a message, that message is shown and validation fails.
			PrepaidKitInfo prepaidInfo =  PrepaidKitInfo.findPreActivateKitByICCID(iCcid, true, oa.getOrderUnitIdVal(), oMsgHolder);
							
			if(prepaidInfo == null &&  oMsgHolder.value != null)
			{	
				IlSession.getSession().getMessageStack().push((IlMessage) oMsgHolder.value);
				return ErrorCode.errorCN;
			}
			
			// Multiline offers need a pre-activated kit for every SIM. A missing kit raises error
			// 4000175 naming the order action.
			if( prepaidInfo == null && isMultiLineOffer())
			{	
				List msgs = new ArrayList();
				msgs.add(oa.getOrderUnitIdVal());			
				ErrorhandlerHelper.createAndLogException(4000175, msgs, IlSession.getSession().getActivityVal());
				return ErrorCode.errorCN;
			}
			
				
			if( prepaidInfo != null )
			{	
				ErrorCode stat = validatePreactivatedKitHook(prepaidInfo, oa.getOrderTypeNameVal());
				if( stat != ErrorCode.successCN )
					return stat;
					
				// A found kit must first pass the validatePreactivatedKitHook. Its MSISDN is then
				// stored on the order action before the equipment checks below.
				oa.addDynAtrToContainer( OmDYNAtrNameImplTP.PREACTIVATED_KIT_MSISDN, prepaidInfo.getMSISDN() );
				
				boolean isPrivateOwned = EPCDependentServices.getInstance().isItemPrivateOwnedEquipment(iEquipmentItem);
							
				
				// A kit that includes equipment clashes with a privately owned handset. A SIM-only
				// kit with a non-owned handset needs the user to enter an IMEI. When both exist, a
				// kit handset IMEI must equal the entered serial.
				if( !prepaidInfo.isSimOnly() && isPrivateOwned ) //throw exception SIM,Private Owned
				{	
					IlMessage msg = new IlMessage(MsgImpl.KitAlreadyContainsEquipmentCN
							, oa.getOrderUnitIdVal() );
					return handleErrorMessage(msg);
				}

				if( prepaidInfo.isSimOnly() && !isPrivateOwned &&  UtilsImpl.getInstance().isEmpty(iEquipmentSerialNumber) )//throw exception Equipment,SPO
				{	
					IlMessage msg = new IlMessage(MsgImpl.InsertIMEICN 
							, oa.getOrderUnitIdVal() );
					return handleErrorMessage(msg);
				}
				
				
	            if( !prepaidInfo.isSimOnly() && !UtilsImpl.getInstance().isEmpty(iEquipmentSerialNumber) &&
	            		!prepaidInfo.getIMEI().equals(iEquipmentSerialNumber) )//IMEI Not EQUAL
				{
	            	IlMessage msg = new IlMessage(MsgImpl.IMEIMismatchCN  
							, oa.getOrderUnitIdVal() );
					return handleErrorMessage(msg);
					
				}
	            
	            ErrorCode validationStatus = prepaidInfo.handlePrepaidValidation(iSimItem, iEquipmentItem);
	            if(validationStatus != ErrorCode.successCN)
				{
	            	return validationStatus;
				}
	            
	            // Multiline kits run an extra kit-set validation on a set that holds this kit's
	            // id.
	            if(isMultiLineOffer())
	            {
	            	if(mKitSet == null)
	            		mKitSet = new HashSet();
	            	mKitSet.add(prepaidInfo.getKitID());	            	
	            	validationStatus = prepaidInfo.handlePrepaidMKitValidation(mKitSet);
	            	if(validationStatus != ErrorCode.successCN)
					{
	            		return validationStatus;
					}
	            	
	            }								
	
	            // An equipment upgrade keeps the kit MSISDN on the order action as a new-MSISDN
	            // attribute. Otherwise the main item's MSISDN is replaced, as long as
	            // isUpdateMSISDNRequired allows it (true by default).
	            if (ActivityServicesImpl.getInst().isUpgradeEquipment(oa))
				{
	            	oa.addDynAtrToContainer( OmDYNAtrNameImplTP.NEW_MSISDN_UPGRADE_EQUIPMENT, prepaidInfo.getMSISDN() );
				}
	            else if (isUpdateMSISDNRequired(oa.getOrderTypeNameVal()))
	            {
	            	iSimItem.getMainItem().setAttribute( "MSISDN", prepaidInfo.getMSISDN() );
	            }
	            	            
	            
	            // When the kit supplies the handset, the kit's IMEI is copied onto the equipment
	            // item.
	            if ( !prepaidInfo.isSimOnly() && !isPrivateOwned)
	        	{
	            	iEquipmentItem.setAttribute("IMEI", prepaidInfo.getIMEI());
	        	}
	            
	            // Marks the kit as taken by this sale, linking it to the order action and order.
	            prepaidInfo.setStatus(PreActivationPrepaidStatusTP.INP);
	            prepaidInfo.setSaleOrderActionID(oa.getOrderUnitIdVal());
	            prepaidInfo.setSaleOrderID(oa.getorder().getorderUnitId());
			}
			else
			{
				// Without a kit, a newly added handset needs a serial. After that check, a
				// provide-prepaid order whose service id is empty or "unknown", or an upgrade that
				// replaces the offer, has a new MSISDN reserved and checked for null.
				if (UtilsImpl.getInstance().isEmpty(iEquipmentSerialNumber) && iEquipmentItem.isNewItem())
			       {
					IlMessage msg = new IlMessage(MsgImpl.IMEIMissingCN 
							, oa.getOrderUnitIdVal() );
					return handleErrorMessage(msg);
			       }
			       
			           
			        if (shouldAssignNewMSISDN(iSimItem, oa)) {
		                String msisdn = ActivityServicesImpl.getInst().reserveAndGetNewMSISDN(iSimItem.getMainItem().getOrderActionVal());
                        iSimItem.getMainItem().setAttribute("MSISDN", msisdn );    
                       return checkNullMSISDN(oa, msisdn);
			        } 

			        if (ActivityServicesImpl.getInst().isUpgradeEquipmentReplaceOffer(oa))
					{
                        String msisdn = ActivityServicesImpl.getInst().reserveAndGetNewMSISDN(iSimItem.getMainItem().getOrderActionVal());
	            		oa.addDynAtrToContainer( OmDYNAtrNameImplTP.NEW_MSISDN_UPGRADE_EQUIPMENT, msisdn );
                        return checkNullMSISDN(oa, msisdn);

					}
			}
			
			return ErrorCode.successCN;
		}

		private boolean shouldAssignNewMSISDN(ApTechImpl iSimItem, OmOrderActionImpl oa) {
		    boolean providePrepaid = ActivityServicesImpl.getInst().isProvidePrepaid(oa);
		    // A service id that is null, empty or the placeholder "unknown" counts as missing.
		    boolean isMsisdnInvalid = (Utils.isNullOrEmpty(iSimItem.getMainItem().getServiceIdVal())
                    || ("unknown".equals(iSimItem.getMainItem().getServiceIdVal())));
		    return providePrepaid && isMsisdnInvalid;
        }

        private ErrorCode checkNullMSISDN(OmOrderActionImpl oa, String msisdn) {
            // A null MSISDN from the reservation pushes RetrieveMSISDNFailed for the order action
            // and fails the step.
            if(msisdn == null) {
                IlMessage msg = new IlMessage(MsgImpl.RetrieveMSISDNFailedCN 
                        , oa.getOrderUnitIdVal() );
                return handleErrorMessage(msg);
            }
            return ErrorCode.successCN;
        }

        /**
         * Extension point for subclasses; the base version accepts every kit.
         */
        protected ErrorCode validatePreactivatedKitHook(PrepaidKitInfo iPreKitObj, ActionTypeTP.ActionType iOrderActionType)
		{
			return ErrorCode.successCN;
		}
		
		/**
		 * Extension point; the base version always asks for the SIM's main item MSISDN to be
		 * updated from the kit.
		 */
		protected boolean isUpdateMSISDNRequired(ActionTypeTP.ActionType iOrderActionType)
		{
			return true;
		}
		
		protected ErrorCode handleErrorMessage(IlMessage iMsg)
		{
			IlSession.getSession().getMessageStack().push(iMsg);
			return ErrorCode.errorCN;
		}
		
		private String getRelatedEquipmentSerialNumberForMH(List<Equipment> equipmentsList, ApItem equipmentItem)
		{
			// Finds the form row for the handset item by APId. The item's stored IMEI wins unless
			// it is empty or "unknown" in any case, and then the typed identifier is used. When no
			// row matches, it returns null.
			for(Equipment equipmentIter : equipmentsList)
			{
				if(equipmentItem.getAPId().equals(equipmentIter.getMAPId()))
				{	
					String imei = equipmentItem.getAttribute("IMEI");
		        	if(Utils.isNullOrEmpty(imei) || ("unknown".equalsIgnoreCase(imei))) {
		        		return equipmentIter.getMEquipmentIdentifier();
		        	}
					return imei;
				}
			}
			return null;
		}
		
		private String getRelatedEquipmentSerialNumber(List<Equipments> equipmentsList, Equipments simEquipment)
		{
			// Returns the serial of the first HNDST row with the same order action id as the SIM
			// row, or null when none exists.
			for(Equipments equipmentIter : equipmentsList)
			{
				if(simEquipment.getOrderActionID().equals(equipmentIter.getOrderActionID()) && "HNDST".equalsIgnoreCase(equipmentIter.getType()))
				{
					return equipmentIter.getSerialNumber();
				}
			}
			return null;
		}
		
		protected String getFoFromCriteria(String syncCriteria)
		{
			String fulfillmentOption = "";
			// For example, "ORD1__IS__CO" gives "IS". Only the second part is read, so callers
			// with joined criteria check the extra parts themselves.
			String[] syncCriterias = syncCriteria.split("__");
			if (syncCriterias.length>1)
				fulfillmentOption = syncCriterias[1];
			return fulfillmentOption;
		}
		
		
		public String getMCountry() {
			return mCountry;
		}

		public void setMCountry(String country) {
			mCountry = country;
		}

		public List <Equipment> getMEquipmentList() {
			return mEquipmentList;
		}

		/**
		 * Raw List parameter, so any element type is accepted.
		 */
		public void setMEquipmentList(List equipmentList) {
			mEquipmentList = equipmentList;
		}

		public String getMFulfillmentOption() {
			return mFulfillmentOption;
		}

		public void setMFulfillmentOption(String fulfillmentOption) {
			mFulfillmentOption = fulfillmentOption;
		}

		public String getMMunicipality() {
			return mMunicipality;
		}

		public void setMMunicipality( String municipality) {
			mMunicipality = municipality;
		}

		public String getMPostCode() {
			return mPostCode;
		}

		public void setMPostCode(String postCode) {
			mPostCode = postCode;
		}

		public ShipmentDetails getMShipmentdetails() {
			return mShipmentdetails;
		}

		public void setMShipmentdetails(ShipmentDetails shipmentdetails) {
			mShipmentdetails = shipmentdetails;
		}

		public String getMState() {
			return mState;
		}

		public void setMState(String state) {
			mState = state;
		}

		public String getMStreetName() {
			return mStreetName;
		}

		public void setMStreetName(String streetName) {
			mStreetName = streetName;
		}

		public Date getMActualArrivalDate()
		{
			return mActualArrivalDate;
		}

		public void setMActualArrivalDate(Date actualArrivalDate)
		{
			mActualArrivalDate = actualArrivalDate;
		}

		public String getMActualRecipientFirstName()
		{
			return mActualRecipientFirstName;
		}

		public void setMActualRecipientFirstName(String actualRecipientFirstName)
		{
			mActualRecipientFirstName = actualRecipientFirstName;
		}

		public String getMActualRecipientLasName()
		{
			return mActualRecipientLasName;
		}

		public void setMActualRecipientLasName(String actualRecipientLasName)
		{
			mActualRecipientLasName = actualRecipientLasName;
		}

		public String getMActualRecipientTelephoneNumber()
		{
			return mActualRecipientTelephoneNumber;
		}

		public void setMActualRecipientTelephoneNumber(
				String actualRecipientTelephoneNumber)
		{
			mActualRecipientTelephoneNumber = actualRecipientTelephoneNumber;
		}

		public String getMRecipientFirstName()
		{
			return mRecipientFirstName;
		}

		public void setMRecipientFirstName(String recipientFirstName)
		{
			mRecipientFirstName = recipientFirstName;
		}

		public String getMRecipientLastName()
		{
			return mRecipientLastName;
		}

		public void setMRecipientLastName(String recipientLastName)
		{
			mRecipientLastName = recipientLastName;
		}

		public String getMRecipientTelephoneNumber()
		{
			return mRecipientTelephoneNumber;
		}

		public void setMRecipientTelephoneNumber(String recipientTelephoneNumber)
		{
			mRecipientTelephoneNumber = recipientTelephoneNumber;
		}

		public String getMEstimatedArrivalDate()
		{
			return mEstimatedArrivalDate;
		}

		public void setMEstimatedArrivalDate(String estimatedArrivalDate)
		{
			mEstimatedArrivalDate = estimatedArrivalDate;
		}
		/**
		 * call handle Reaources service with OAID to dispResource Map 
		 * @param oAResourceMap
		 * @return
		 */
		protected ErrorCode callHandleResourcesService(Map<OmOrderAction,DispResource> oAResourceMap)
		{
			ErrorCode status = ErrorCode.successCN;
			List<DispResource> dispResourceList = new ArrayList<DispResource>();
		         	Map.Entry<OmOrderAction, DispResource> entry;
		      		// Only entries of external type "S" are sent. A SIM already pre-activated for
		      		// a prepaid offer is skipped. When nothing is left, no service is called and
		      		// the method returns success.
		      		for(Iterator it = oAResourceMap.entrySet().iterator();it.hasNext();)
		  			{
		  				entry = (Map.Entry<OmOrderAction,DispResource>) it.next();
		  				DispResource dispResource = entry.getValue();
		  				
		  				if("S".equals(dispResource.getexternalTypeVal()))
		  				{			
		  					// skip SIMs already pre-activated for prepaid offers
		  					String iccid = dispResource.getvalueVal();
		  					ApTechImpl mainItem = (ApTechImpl)entry.getKey().getAPITEM_RELVal();
		  					if(mainItem.isOfferPrepaid() && PrepaidKitInfo.isSimPreactivated(iccid)){
		  						continue;
		  					}
		  					dispResourceList.add(dispResource);
		  				}
		  				
		  			}
		      		if (!dispResourceList.isEmpty()) {
						HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);
						HandleResourcesServiceRequest serviceReq = new HandleResourcesServiceRequest();
						resourceService.setMInnerServiceRequest(serviceReq);
						resourceService.getMInnerServiceRequest().setDispResourceList(dispResourceList);
						// The request is sent with process-mode-ignore set to false.
						resourceService.getMInnerServiceRequest().setIsProcessModeIgnore(false);
						status = resourceService.execute();
		      		}
		  			
		  			return status;
		}
		
		/**
		 * call GetResource Details service with OAID to dispResource Map 
		 * @param oAResourceMap
		 * @return
		 */
		@Deprecated
		public ErrorCode callGetResourceDetailsService(Map<OmOrderAction,DispResource> oAResourceMap, List<ApItem> simApItem)
		{
			// The service call's code is returned, unless the response object is missing. In that
			// case the SIM attributes cannot be set and errorCN is returned.
			ErrorCode retcode = ErrorCode.successCN;
			GetResourceDetailsService resourceDetService = (GetResourceDetailsService) Factory.CreateAnon(GetResourceDetailsService.class);
			GetResourceDetailsServiceRequest serviceRequest = new GetResourceDetailsServiceRequest();
			serviceRequest.setOaAndResourceMap(oAResourceMap);
			resourceDetService.setMInnerServiceRequest(serviceRequest);
			retcode = resourceDetService.execute();
			
			if(resourceDetService.getMInnerServiceResponse()!=null){
				List<DispResource> outputList = resourceDetService.getMInnerServiceResponse().getResponseList();		
				ActivityServicesImpl.getInst().setSimAttributes(outputList,simApItem);		
			}else{	
				if (_log.canLogDebug())
        			_log.debug("No response from SRM.Hence cannot set sim attributes");
        		retcode = ErrorCode.errorCN;
			}
				return retcode;
			
		}
		/**
		 * Extension point; the base version requires an arrival date for courier delivery.
		 */
		public boolean isArrivalDateMandatory()
		{
			return true;
		}
		
		@Override
		public UpdateCPEDetailsAsyncHandler getAsyncResponseHandler()
		{
			// Created lazily on first request, then reused for the life of this activity instance.
			if (mAsyncResponseHandler == null)
			{
				mAsyncResponseHandler = (UpdateCPEDetailsAsyncHandler) Factory.CreateAnon(UpdateCPEDetailsAsyncHandler.class);
			}
			return mAsyncResponseHandler;
		}	
		
		/**
		 * Populate FNF component on order for all MSISDN's selected as prepaid for Multiline
		 * @return
		 */
		
		protected ErrorCode handleFnFForMKit()
		{
		    ErrorCode status = ErrorCode.successCN;
		    List<OmOrderActionImpl> oaList = getSynchronizedProcessObjects();
		    // For each synchronized order action whose service id is set and not "unknown", the
		    // prepaid kit is looked up by that MSISDN and, when found, its FnF component is added
		    // to the main item. The method returns success whatever is found.
		    for(OmOrderActionImpl orderAction : oaList)
		    {
		    	PrepaidKitInfo prepaidKitInfo = null;
		        ApTechImpl mainItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
		        String mMSISDN = mainItem.getserviceId();
		        
		        if(null!=mMSISDN && !"unknown".equalsIgnoreCase(mMSISDN))
		        {
		            prepaidKitInfo = (PrepaidKitInfo)PrepaidKitInfo.findByMSISDN(mMSISDN);
		        }
		       
		        if(null!=prepaidKitInfo)
		        {
		                UtilsImpl.getInstance().populatePrepaidFnFComponent(mainItem,prepaidKitInfo);
		        }
		    }

		    return status;
		}	
	
		public boolean isKITForThisOA(String orderActionId) {
			// True only when the order action id is a key of kitOaMap.
			return kitOaMap.containsKey(orderActionId);
		}
	
		public Map<String,List<Equipment>> retriveEquipmentListMapPerOA(List<Equipment> equipmentList) 
		{
			Map<String,List<Equipment>> eqipMapPerOA = new HashMap<String,List<Equipment>>();
			List<Equipment> equipmentListperOA = null;
			String orderActionVal = null;
			// Groups rows by order action id and keeps their original order inside each group. For
			// example, [A(OA1), B(OA2), C(OA1)] gives {OA1: [A, C], OA2: [B]}.
			for (Iterator<Equipment> itr = equipmentList.iterator(); itr.hasNext();) {
				Equipment equipment = itr.next(); 				 
				orderActionVal = equipment.getMOrderActionID();
				if (eqipMapPerOA.containsKey(orderActionVal)) { 
				    equipmentListperOA = eqipMapPerOA.get(equipment.getMOrderActionID() );
				    equipmentListperOA.add(equipment);
					eqipMapPerOA.put( orderActionVal, equipmentListperOA );
				} else {
					equipmentListperOA = new ArrayList<Equipment>();
					equipmentListperOA.add(equipment);
					eqipMapPerOA.put( orderActionVal, equipmentListperOA );
				}
			}
			return eqipMapPerOA;
		}
		
		
		/**
		 * Reserves equipment in SAP for single kit / multi-kit flows
		 * 
		 * @param equipmentList
		 * @param kitIndicator
		 * @return
		 */
		protected ErrorCode callReserveEquipmentSAP(List <Equipment> equipmentList,boolean kitIndicator)
		{
			ErrorCode errorCode = ErrorCode.successCN;
			List <Equipment> equipForReserve = new ArrayList<Equipment>();
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			oStatus.value = errorCode;
			ApItem item = null;
			
			/**
			 * when kitIndicator is false.It indicates that Order is not of MKIT.We reserve equipment for
			 * other then Provide prepaid  
			 */
			if(!kitIndicator)
			{
			
			// Non-kit path: each row gets kit data from its main item's "Equipment SKU" property.
			// It is queued, with its order action's fulfilment option recorded, only when
			// shouldCallReserveEqup accepts the item.
			for(Equipment equipment : equipmentList )
    		{
    			String equipmentAPId = equipment.getMAPId(); 
    			item = mEquipmentItemMap.get(equipmentAPId);
    	    	
    			OmOrderActionImpl oa = (OmOrderActionImpl)item.getMainItem().getOrderAction();
    	    	DynOrderingAtr dynAttr = oa.getDynAtrByName(OmDYNAtrNameImplTP.FULFILLMENT_OPTION);

    			String mEquipmentKIT = (item.getMainItem() == null) ? null : item.getMainItem().getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
    			equipment.populateEquipmentListforKit( (OmOrderImpl)oa.getorder(), mEquipmentKIT, this.isMultiLineOffer() );
    			String fulfillmentOption = (dynAttr.getDynAtrValAsString());
    			
    			if (shouldCallReserveEqup(item)  ){
				equipForReserve.add(equipment);
				mFulfillmentOptionwithOA.put(equipment.getMOrderActionID(), fulfillmentOption);
				}
    		}
			}
			else{
				
				// Kit path: every row is queued. The form's mFulfillmentOption field is
				// overwritten with the option of the last row's order action.
				for(Equipment equipment : equipmentList )
	    		{
	    			String equipmentAPId = equipment.getMAPId(); 
	    			item = mEquipmentItemMap.get(equipmentAPId);
	    			OmOrderActionImpl oa = (OmOrderActionImpl)item.getMainItem().getOrderAction();
	    	    	DynOrderingAtr dynAttr = oa.getDynAtrByName(OmDYNAtrNameImplTP.FULFILLMENT_OPTION);
	    	    	
	    			String mEquipmentKIT = (item.getMainItem() == null) ? null : item.getMainItem().getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
	    			equipment.populateEquipmentListforKit( (OmOrderImpl)oa.getorder(), mEquipmentKIT, this.isMultiLineOffer() );
	    			mFulfillmentOption = (dynAttr.getDynAtrValAsString());
	    			equipForReserve.add(equipment);
	    		}
			}
			errorCode= setEquipmentForReserveToService(kitIndicator, equipForReserve);
			return errorCode;
	}
		
		private boolean shouldCallReserveEqup(ApItem item) {
		    // reservation of non-kit equipment is disabled
		    return false;
		    
        }
        private ErrorCode setEquipmentForReserveToService(boolean kitIndicator, List<Equipment> equipForReserve) {
		    ErrorCode errorCode = ErrorCode.successCN;
			
		    // An empty queue skips SAP and returns success. Non-kit rows first get their recorded
		    // fulfilment option. Rows are then grouped per order action, and one reservation
		    // request is sent per group.
		    if(!UtilsPHD.getInstance().isEmpty(equipForReserve)){
				ReserveEquipmentService reserveEquipmentService = (ReserveEquipmentService) Factory.CreateAnon(ReserveEquipmentService.class);
				List<Equipment> equipmentList = equipForReserve;
				if (!kitIndicator) {
					equipmentList = addFOInEqup(equipForReserve);
				}
				Map<String,List<Equipment>> eqipMapPerOA = reserveEquipmentService.retriveEquipmentListMapPerOA( equipmentList );
		    	
			    if (!eqipMapPerOA.isEmpty())
			    {
			    	for( List<Equipment> equipmentListToResevePerOA : eqipMapPerOA.values() )
			    	{
					    ReserveEquipmentRequest reserveEquipmentRequest = (ReserveEquipmentRequest) Factory.CreateAnon(ReserveEquipmentRequest.class);
					    reserveEquipmentService.setReserveEquipmentRequest(reserveEquipmentRequest);
					    reserveEquipmentService.setmEquipmentList(equipmentListToResevePerOA);
					    // The flags are reset for each order action, so
					    // updateAttrWithReserveEqupResp stamps the reservation id only on the
					    // component types present in this request. A failure of any action is
					    // kept, so a later success does not replace the errorCode returned.
					    setHandSet(false);
						setSim(false);
						checkEquipmentTypeInList(equipmentListToResevePerOA);			    
					    // The order action named on the group's first row is attached to the
					    // request. A successful call then has its response checked and stored by
					    // handleReserveEquipmentResponseSAP.
					    String orderActionID = equipmentListToResevePerOA.get(0).getMOrderActionID();
					    OmOrderActionImpl omOrderAction = (OmOrderActionImpl)OmOrderAction.findAnyOrderActionByID(orderActionID);
					    reserveEquipmentService.setmOrderAction(omOrderAction);	
					    ErrorCode oaErrorCode = reserveEquipmentService.execute();
					    
					    if(ErrorCode.successCN == oaErrorCode){
							ReserveEquipmentResponse reserveEquipmentResponse = reserveEquipmentService.getReserveEquipmentResponse();
							oaErrorCode = handleReserveEquipmentResponseSAP(reserveEquipmentResponse,orderActionID);
					    }
					    if (ErrorCode.successCN != oaErrorCode && ErrorCode.errorCN != errorCode) {
							errorCode = oaErrorCode;
					    }
				    }
			    }
			}
		    return errorCode;
		}

        /**
         * populate fulfillment option based on sub orderaction which 
         * is used in reserve equipment SAP call
         * @param equipmentList
         * @return
         */
        protected List<Equipment> addFOInEqup(List<Equipment> equipmentList) {
		

        	// Sets each row's fulfilment option from mFulfillmentOptionwithOA by its order action
        	// id. An id with no entry sets null. The rows themselves are changed, and the new list
        	// keeps their order.
        	List<Equipment> mEquipmentList = new ArrayList<Equipment>();
        	for (Equipment equipment : equipmentList) {
        		String mOAID = equipment.getMOrderActionID();
        		String mFOSelected = mFulfillmentOptionwithOA.get(mOAID);
        		equipment.setMFulfillmentOption(mFOSelected);
        		mEquipmentList.add(equipment);
			
		}
		return mEquipmentList;
	}
		/* Method to check if equipmentType is HNDST(Handset) or SIM
		*/
		public void checkEquipmentTypeInList(List<Equipment> equipmentList)
		{
			// A type other than "HNDST" or "SIM" leaves both flags as they are. Example:
			// [HNDST, SIM] sets both flags, while [SIM, other] sets the SIM flag only.
			for(Equipment equipment : equipmentList){
				if("HNDST".equals(equipment.getMEquipmentType())){
					setHandSet(true);
				}else if("SIM".equals(equipment.getMEquipmentType())){
					setSim(true);
				}
			}
		}

		public boolean isHandSet() {
			return isHandSet;
		}

		public void setHandSet(boolean isHandSet) {
			this.isHandSet = isHandSet;
		}

		public boolean isSim() {
			return isSim;
		}

		public void setSim(boolean isSim) {
			this.isSim = isSim;
		}
		
		/**
		 * Handles the SAP reserve equipment response and stores the reservation id
		 * @param reserveEquipmentResponse
		 * @param orderActionID
		 */

		private ErrorCode handleReserveEquipmentResponseSAP(ReserveEquipmentResponse reserveEquipmentResponse, String orderActionID)
	    {
			if (_log.canLogDebug())
	       	   _log.debug("===> Enter NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> handleReserveEquipmentResponseSAP()");

	    	ErrorCode status = ErrorCode.successCN;
	    	boolean responseStatus = false;
	    	// SAP operation code 0 means success. A null response or null status, or any other
	    	// code, pushes RESERVE_EQUIPMENT_FAILURE and returns errorCN.
	    	if( reserveEquipmentResponse != null && reserveEquipmentResponse.getOperationStatus() != null)
	    	{
	    		responseStatus = (reserveEquipmentResponse.getOperationStatus().getCode() == 0 );
	    	}		
	    	else
	    	{
	    		IlMessage msg = new IlMessage(MsgImpl.RESERVE_EQUIPMENT_FAILURE_CN);
	            IlSession.getSession().getMessageStack().push(msg);
	            _log.debug("<=== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> callReserveEquipmentSAP()");
	            status = ErrorCode.errorCN;
	    	}
	    	if(!responseStatus && status == ErrorCode.successCN)
	    	{
	    		IlMessage msg = new IlMessage(MsgImpl.RESERVE_EQUIPMENT_FAILURE_CN);
	            IlSession.getSession().getMessageStack().push(msg);
	            _log.debug("<=== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> callReserveEquipmentSAP()");
	            status = ErrorCode.errorCN;
	    	}
	    	else if(responseStatus)
	    	{
	    		String responseReservationId = reserveEquipmentResponse.getReservationId();
	    		ApTechImpl mainItem = (ApTechImpl) ApController.getItemByOAId(orderActionID);
	    		OmOrderActionImpl omOrderAction = (OmOrderActionImpl)OmOrderAction.findAnyOrderActionByID(orderActionID);
	    		String mEquipmentSKU = mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
	    		// Prepaid provide-kit flows keep the reservation id on the order action: as a
	    		// multiline kit id or a single kit id. Other flows stamp it on the items and
	    		// record it in mOrderActionReservationIdMap so handleCancelReservation can release
	    		// it.
	    		if(UtilsImpl.getInstance().isPrepaidProvideKitFlow(this.isMultiLineOffer(),mEquipmentSKU,omOrderAction))
			    {
	    			if(this.isMultiLineOffer())
	    			{
	    				omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.MULTILINE_KIT_RESERVATION_ID, responseReservationId);
	    			}
	    			else
	    			{
	    				omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.KIT_RESERVATION_ID, responseReservationId);
	    			}			
			    }
	    		else
	    		{
	    			updateAttrWithReserveEqupResp(mainItem,responseReservationId);
	    			mOrderActionReservationIdMap.put(orderActionID, responseReservationId);
	    		}
	    	}
	    	if (_log.canLogDebug())
		       	   _log.debug("<=== Exit NegotiateFulfillmentOptionsAndReturnMethodsActivity ==> handleReserveEquipmentResponse()");
			return status;
	    }
	
		public ErrorCode handleCancelReservation()
		{
			ErrorCode status = ErrorCode.successCN;
			// Cancels each recorded reservation whose id is not null or empty. Order actions
			// without an id are skipped.
			for (Map.Entry<String, String> orderActionReservationIDPair : mOrderActionReservationIdMap.entrySet())
			{
			 String orderActionID = orderActionReservationIDPair.getKey();
			 String reservationId = orderActionReservationIDPair.getValue();
			 if(!ActivityServicesImpl.isStringNullOrEmpty(reservationId))
			 {
				 status=callCancelReservedEquipmentSAP(orderActionID, reservationId);				 
			 }
			}
			return status;
		}	
		
		public ErrorCode  callCancelReservedEquipmentSAP(String orderActionId, String reservationID)
		{
			if (_log.canLogDebug())
				_log.debug("===> Enter CPERequestDelivery ==> callCancelReservedEquipmentSAP()");
			ErrorCode status = ErrorCode.successCN;
			CancelReservedEquipmentRequest request = new CancelReservedEquipmentRequest();
		
			// The request carries only the reservation id. A failed call, or a reply that is not
			// code 0, pushes CancelReserveFailure and returns errorCN.
			request.setCancelReservedEquipment(reservationID);
			
			ObjectHolder responseHolder = new ObjectHolder();
							
			status = ExternalInterface.getExternalInterface().cancelReservedEquipmentSAP(request,responseHolder);
			
			if (status != ErrorCode.successCN)
			{	
				IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
				IlSession.getSession().getMessageStack().push(msg);
				_log.debug("<=== Exit CPERequestDelivery ==> callCancelReservedEquipmentsSAP()");
				status = ErrorCode.errorCN;
			}
			else
			{
				status = handleCancelReservedResponseSAP(responseHolder);
			}
			return status;	
			
		}
		
		private ErrorCode handleCancelReservedResponseSAP(ObjectHolder responseHolder){
			if (_log.canLogDebug())
		       	   _log.debug("===> Enter CPERequestDelivery ==> handleCancelReservedResponseSAP()");		
			ErrorCode status = ErrorCode.successCN;
		    	boolean responseStatus = false;
		    	// A code of 0 in the reply's operation status is the only success.
		    	CancelReservedEquipmentResponse response = (CancelReservedEquipmentResponse)responseHolder.getValue();
		    	if( null != response && null != response.getOperationStatus())
		    	{
		    		responseStatus = (response.getOperationStatus().getCode() == 0 );
		    	}		
		    	else
		    	{
		    		IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
		            IlSession.getSession().getMessageStack().push(msg);
		            _log.debug("<=== Exit CPERequestDelivery ==> handleCancelReservedResponseSAP()");
		            status = ErrorCode.errorCN;
		    	}
		    	if(!responseStatus)
		    	{
		    		IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
		            IlSession.getSession().getMessageStack().push(msg);
		            _log.debug("<=== Exit CPERequestDelivery ==> handleCancelReservedResponseSAP()");
		            status = ErrorCode.errorCN;
		    	}
		    	return status;
		}
		
		
		private Equipment populateEquipmentForKit(String mEquipmentSKU, OmOrderAction orderAction) {
			OmOrderImpl mOrder = (OmOrderImpl)orderAction.getorder();
			String mFulfillmentOption = null;
			// The kit row is filled from the order and SKU, tagged with the order action id, and
			// given that action's fulfilment option, or null when the attribute is missing.
			Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
			equipment.populateEquipmentListforKit(mOrder, mEquipmentSKU, this.isMultiLineOffer());
			equipment.setMOrderActionID(orderAction.getOrderUnitIdVal());
			DynOrderingAtr dynAttr = ((OmOrderActionImpl) orderAction).getDynAtrByName(OmDYNAtrNameImplTP.FULFILLMENT_OPTION);
			if (null != dynAttr) 
			{
				mFulfillmentOption = (dynAttr.getDynAtrValAsString());
			}
			equipment.setMFulfillmentOption(mFulfillmentOption);
			return equipment;
			
		}

		protected void updateAttrWithReserveEqupResp(ApTechImpl mainItem, String responseReservationId){
			try{
				// The reservation id is written through the data manager while the current
				// transaction is suspended. The finally block resumes it even after a failure.
				Transaction.suspend();
				// For wireless items the SIM_CARD and GEN_EQUIPMENT components inside
				// Equipment_SIM are stamped. Telephony TFI stamps the first telephony equipment
				// and SIM components. A standalone provide main item is stamped itself. The isSim
				// and isHandSet flags pick which components get the id.
				if(null!=mainItem && mainItem.isWireless()){
				    ApTechImpl equipAndSimItem = mainItem.getComponentByCaption("Equipment_SIM");
				    if(null != equipAndSimItem)
				    {
				        ApTechImpl equipItem = equipAndSimItem.getComponentByCaption("GEN_EQUIPMENT");
				        ApTechImpl simItem = equipAndSimItem.getComponentByCaption("SIM_CARD");
				        if (null != simItem && isSim()) {
				             simItem.setAttribute("Reservation_ID", responseReservationId);
				             Attribute[]  attrsToUpdate = {
				                    Utils.requireAttribute(ApTechImpl.class, "m_isAtrUpdated"), 
				                    Utils.requireAttribute(ApTechImpl.class, "ItemAttributeList"),
				                    };
				             DataManagerFactory.get().updateAttributes(simItem, attrsToUpdate);
				        }
				        if (null != equipItem && isHandSet()) {
				             equipItem.setAttribute("Reservation_ID", responseReservationId);
				             Attribute[]  attrsToUpdate = {
				                    Utils.requireAttribute(ApTechImpl.class, "m_isAtrUpdated"), 
				                    Utils.requireAttribute(ApTechImpl.class, "ItemAttributeList"),
				                    };
				             DataManagerFactory.get().updateAttributes(equipItem, attrsToUpdate);
				        }
				    }
				}else if(null!=mainItem && ((OmOrderActionImpl)mainItem.getOrderAction()).isTelephonyTFI()){
					ApTechImpl equipItem = (ApTechImpl)EPCDependentServices.getInstance().retrieveTelEquipmentComponents(mainItem).get(0);
					ApTechImpl simItem = (ApTechImpl)EPCDependentServices.getInstance().retrieveTelSIMComponents(mainItem).get(0);
					if (null != simItem && isSim()) {
					         simItem.updateItemAtrsListUsingDataManager("Reservation_ID",
				                    responseReservationId);
					}
					if (null != equipItem && isHandSet()) {
					         equipItem.updateItemAtrsListUsingDataManager("Reservation_ID",
				                    responseReservationId);
					}
				}
			else if(null!=mainItem && isHandSet() && ActivityServicesImpl.getInst().isStandAloneProvideFlow(mainItem.getOrderAction().getAPITEM_RELVal())){
				mainItem.setAttribute("Reservation_ID", responseReservationId);
			}
			}catch (DataManagerException dme) {
			 // A data-access failure pushes message 1000394 but returns no code, so the caller's
			 // status is not changed.
			 if (_log.canLogError())
			 _log.error("CPERequestDelivery - Exception while updating equipment/SIM component"+ dme.getMessage());
			 IlMessage msg = new IlMessage(1000394, dme, true);
			 IlSession.getSession().getMessageStack().push(msg);
			 return;
			}finally
			{
			 Transaction.resume();
			}
		}

	    protected ErrorCode handleSIMComponentsForMigrateHook(List<ApItem> simComponentList)
	    {
	    	// Extension point; the base version accepts every SIM list so the SRM call goes ahead.
	    	return ErrorCode.successCN;
	    }
	    private void pushResourceInvalidMessage(ErrorCode status, boolean isWLSMFlow){
			if(status != ErrorCode.successCN){	
				IlMessage reserveFailedMsg = null;
				// Searches the current messages for connector exceptions (id 1000661) whose
				// parameters show an invalid SIM in SRM. The last match becomes a
				// ValidateEqpSimFailure message naming the SIM and its order action. With no
				// match, message 1000356 is used. The stack is then flushed and cleared so only
				// that one message is left.
				IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
				List messages = messageStack.getMessages();
				Iterator itr = messages.iterator();
				while (itr.hasNext()) {
					IlMessage ilMessage = (IlMessage) itr.next();
					if(isConnectorExceptionMessage(ilMessage)){
						List<String> parametersList = getParametersInMessage(ilMessage);
						if(isSimInvalidinSRM(parametersList)){
							String simNum = parametersList.get(2);
							reserveFailedMsg = new IlMessage(MsgImpl.ValidateEqpSimFailureCN,simNum,getOAFromEquipmentBySerial(simNum));
						}
					}
				}
				if(reserveFailedMsg == null){
					reserveFailedMsg = new IlMessage(1000356);
				}
				IlSession.getSession().getMESSAGE_STACKVal().flush();
				IlSession.getSession().getMessageStack().clear();
				IlSession.getSession().getMessageStack().push(reserveFailedMsg);
			}
		}
	    
	    

		private IlMessage pushResourceInvalidMessageUtil(List<String> parametersList, boolean isWLSMFlow){
			IlMessage reserveFailedMsg = null;
			{
				// The third parameter is the SIM number. When a fourth parameter is present, it is
				// the pool id and the pool-specific message is built.
				String simNum = parametersList.get(2);
				if(parametersList.size()>3){
					String poolId = parametersList.get(3);
					reserveFailedMsg = populateReserveFailMessageOnPool(poolId, isWLSMFlow, simNum);
				}
				else{
					reserveFailedMsg = populateReserveFailMessageUtil(isWLSMFlow, simNum);
				}
				
			}
			return reserveFailedMsg;
		}
	
		private IlMessage populateReserveFailMessageOnPool(String poolId, boolean isWLSMFlow, String simNum) {
			IlMessage reserveFailedMsg = null;
			// The flag picks which rows are searched for the SIM's order action: the form
			// equipment rows when true, the STB/TFI rows when false.
			if(isWLSMFlow){
				reserveFailedMsg = new IlMessage(MsgImpl.ValidateEqpSimFailurePoolIdCN,simNum,poolId,getOAFromEquipmentBySerial(simNum));
			}
			else{
				reserveFailedMsg = new IlMessage(MsgImpl.ValidateEqpSimFailurePoolIdCN,simNum,poolId,getOAFromSTBBySerial(simNum));
			}
			return reserveFailedMsg;
		}
		
		private IlMessage populateReserveFailMessageUtil(boolean isWLSMFlow, String simNum){
			IlMessage reserveFailedMsg = null;
			if(isWLSMFlow){
				reserveFailedMsg = new IlMessage(MsgImpl.ValidateEqpSimFailureCN,simNum,getOAFromEquipmentBySerial(simNum));
			}
			else{
				reserveFailedMsg = new IlMessage(MsgImpl.ValidateEqpSimFailureCN,simNum,getOAFromSTBBySerial(simNum));
			}
			return reserveFailedMsg;
		}
		
		private boolean isSimInvalidinSRM(List<String> parametersList) {
			boolean isSimInvalid = false;
			// Both accepted shapes need "SIM" as the second parameter. For example, ["RM1-000055",
			// "SIM", "8912"] (three parameters) matches, and so does ["RM7-000001", "SIM", "8912",
			// "77"] (four parameters).
			if(parametersList!=null && parametersList.size()==3 && "RM1-000055".equals(parametersList.get(0)) && "SIM".equals(parametersList.get(1))){
				isSimInvalid = true;
			}
			if(parametersList!=null && parametersList.size()==4 && "RM7-000001".equals(parametersList.get(0)) && "SIM".equals(parametersList.get(1))){
				isSimInvalid = true;
			}
			return isSimInvalid;
		}
		private boolean isConnectorExceptionMessage(IlMessage ilMessage){
			return ilMessage.getMsgId() == 1000661;
				
			
		}
		
		
		protected List<String> getParametersInMessage(IlMessage ilMessage) {
		    // Scans the third message parameter for "RM" codes, the word SIM and runs of digits,
		    // in order. For example, "RM7-000001 SIM 8912 pool 77" gives ["RM7-000001", "SIM",
		    // "8912", "77"]. Digits placed before the code would be captured first.
		    String message = (String) ilMessage.getMsgParam().get(2);
		    // extracts the error code (e.g. RM7-000001), the resource type and the numbers
		    Pattern pattern = Pattern.compile("(RM\\d*-\\d*)|SIM|\\d+");
		    Matcher matcher = pattern.matcher(message);
		    List<String> list = new ArrayList<String>();
		    while (matcher.find()) {
		    	String substr = matcher.group();
		    	list.add(substr);
		    }
		    
		    return list;
		}
		
		protected OmOrderAction getOAFromEquipmentBySerial(String paramSerialNumber)
		{
			OmOrderAction retOA = null;
			String retOAString = null;
			// Returns the order action of the first form row whose identifier equals the serial.
			// An empty serial, or no matching row, gives null.
			if (!StringUtil.isEmptyOrNull(paramSerialNumber)) {
				for (Equipment equipment : getMEquipmentList()) {

					String serialNumber = equipment.getMEquipmentIdentifier();
					if (paramSerialNumber.equals(serialNumber)) {
						retOAString = equipment.getMOrderActionID();
						retOA = OmOrderAction.getOrderActionByUnitId(retOAString);
						break;
					}
				}
			}
			return retOA;
		}
		
		protected OmOrderAction getOAFromSTBBySerial(String paramSerialNumber)
		{
			OmOrderAction retOA = null;
			String retOAString = null;
			// Same lookup as getOAFromEquipmentBySerial, but over the STB/TFI rows.
			if (!StringUtil.isEmptyOrNull(paramSerialNumber)) {
				for (STBandTFIAttributes equipment : getmSTBandTFIList()) {

					String serialNumber = equipment.getmSTBandTFIEquipmentIdentifier();
					if (paramSerialNumber.equals(serialNumber)) {
						retOAString = equipment.getmOrderActionID();
						retOA = OmOrderAction.getOrderActionByUnitId(retOAString);
						break;
					}
				}
			}
			return retOA;
		}
	    
		
		protected ErrorCode completeActivityAndOAs(){
			
			try{
				List <OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
				ErrorCode status = ErrorCode.successCN;
	            // Every synchronized order action's sync step is set to Success, stopping at the
	            // first failure. Only then is this step marked Success and the other sync
	            // activities completed. Any exception becomes message 1000394 and errorCN.
	            for (Iterator itr = mSyncOaList.iterator(); itr.hasNext();) {
	                OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
	                status= setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
	                if(status!=ErrorCode.successCN)
	                	return status;
	            }
	            
	            setActivityCompletionStatus(ActivityCompletionStatusTP.Success,(OmsBpaStepInst)getStepInstance(true));
	            status  = ActivityServicesImpl.getInst().completeAllSyncActivities(this);
	            if(status!=ErrorCode.successCN)
                	return status;
	            
	            return status;
			}catch (Exception e){
				IlMessage msg = new IlMessage(1000394, "eeeeeee", e, true);
	            IlSession.getSession().getMessageStack().push(msg);
	            return ErrorCode.errorCN;
	        }
			
		}
		protected Boolean completeActivityAndOAsIfTVOrBB(){
			List <OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
	        // True only when every synchronized order action is TV or BB. An empty list gives
	        // true.
	        for (Iterator itr = mSyncOaList.iterator(); itr.hasNext();) {
	            OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
	            if(!oa.isTV() && !oa.isBB())
	            	return false;
	        }
			return true;
		}
		
		protected ErrorCode loadActivityDataForDTHnTFI(){
			ErrorCode stat = ErrorCode.successCN;
			// Loads the form for the DTH/TFI technician path. STB and TFI rows come from the
			// helper, and the regular equipment rows are merged into them by
			// populateSTBandTFIFromEquipment. The document-delivered flag is read as in
			// loadActivityData.
			String fulfillmentOption = getFoFromCriteria(getSyncGroup().getCriteriaVal());
			setMFulfillmentOption(fulfillmentOption);
			List <STBandTFIAttributes> stbAndTFIList = new ArrayList<STBandTFIAttributes>();
			List <ApItem> equipmentItemList = equipmentHelper.getEquipmentItemList(getSynchronizedProcessObjects());
    		populateEquipmentItemMap(equipmentItemList);
    		List<Equipment> equipmentList = getEquipmentObjsFromEquipmentsItems(equipmentItemList);
    		stbAndTFIList = CPERequestDelieveryHelper.getSTBnTFIObjsFromEquipmentsItems(equipmentItemList);
    		if(stbAndTFIList.isEmpty() && !equipmentList.isEmpty()){
    			stbAndTFIList =  new ArrayList<STBandTFIAttributes>();
    		}
    		CPERequestDelieveryHelper.populateSTBandTFIFromEquipment(equipmentList,stbAndTFIList);
    		
    		setmSTBandTFIList(stbAndTFIList);
    		DynOrderingAtr isDocumentDeliveredAtr = ((OmOrderImpl)getOrderAction().getorder()).getDynAtrByName(OmDYNAtrNameImplTP.IS_DOCUMENT_DELIVERED);
    		if(null != isDocumentDeliveredAtr && isDocumentDeliveredAtr.getDynAtrValAsBoolean())
    			setDocumentDelivered(true);
    		else
    			setDocumentDelivered(false);
        	
			return stat;
		}
		
		public ErrorCode callSRMToReserveSmartCardAndSIM() {
			ErrorCode errorCode = ErrorCode.successCN;
			List <OmOrderAction> syncronisedOAs = getSynchronizedProcessObjects();
			// Smart cards of the STB items and newly added SIMs are reserved in one
			// HandleResources call. The SIMs use the pool id of the first SIM. On failure the
			// helper pushes resource messages. On success the smart card details, then the SIM
			// details, are fetched, and any failure there leaves only message 1000356.
			List <ApItem> equipmentListForSMC = CPERequestDelieveryHelper.getEquipmentItemListForSTB(syncronisedOAs);
			List<ApItem> equipmentListForSIM = EPCDependentServices.getInstance()
					.getNewlyAddedSimComponentList(syncronisedOAs);
			List<ApItem> equipmentList = new ArrayList<ApItem>();
			equipmentList.addAll(equipmentListForSMC);
			equipmentList.addAll(equipmentListForSIM);
			List<DispResource> dispResource = EPCDependentServices.getInstance().convertToDispResourceForSC(
					equipmentListForSMC,
					ResourceActivityNameTP.RS);
			String poolId = null;
			if(!equipmentListForSIM.isEmpty()){
				poolId = SRMUtilsImpl.getInstance().retrievePoolIdByApItem((ApTechImpl)equipmentListForSIM.get(0));
				List<DispResource> dispResourceSIM = EPCDependentServices.getInstance().convertToDispResourceDTHnTFI(equipmentListForSIM,
						ResourceActivityNameTP.RS,"S","ICCID",poolId);
				dispResource.addAll(dispResourceSIM);
			}
			
			errorCode = CPERequestDelieveryHelper.callHandleResourcesServiceDTHnTFI(dispResource);
			if (errorCode != ErrorCode.successCN) {
				CPERequestDelieveryHelper.pushResourceInvalidMessage(equipmentList);
			} else {
				errorCode = CPERequestDelieveryHelper.callGetSmartCardDetailsService(equipmentListForSMC);
				if(errorCode == ErrorCode.successCN && !equipmentListForSIM.isEmpty())
				{
					Map<OmOrderAction, DispResource> oAResourceMap = EPCDependentServices.getInstance().convertToDispResourceWithPoolId(
							equipmentListForSIM, ResourceActivityNameTP.RS, poolId);
			          errorCode = ActivityServicesImpl.getInst().callGetResourceDetailsService(oAResourceMap, equipmentListForSIM);
				}
				if (errorCode != ErrorCode.successCN) {
					IlMessage msg = new IlMessage(1000356);
					IlSession.getSession().getMessageStack().clear();
					IlSession.getSession().getMessageStack().push(msg);
				}
			}
			return errorCode;
		}
        
		protected ErrorCode saveDataForDTHnTFI(
				ActivityCompletionStatusHolder oCompletionStatus) {
			ErrorCode retcode  = ErrorCode.successCN;
			OmOrderImpl omOrderImpl = (OmOrderImpl)getorderActionRef().getorder();
			// IS_TECHNICIAN_REACHED is written to the order in the database first. Technician
			// delivery then moves future service dates to today, but only if that write succeeded.
			retcode = ActivityServicesImpl.getInst().updateDynamicAttributeOnOrderInDB(omOrderImpl, OmDYNAtrNameImplTP.IS_TECHNICIAN_REACHED, true);
			if(retcode == ErrorCode.successCN && FulfillmentOptionsTP.TE.getCode().equals(getMFulfillmentOption()))
	        {	
	        		retcode = updateSRD();
	        	
	        }
	          
			for (STBandTFIAttributes equipment : getmSTBandTFIList())
        	{
        		equipment.setmSTBandTFIEquipmentIdentifier(equipment.getmSTBandTFIEquipmentIdentifier().trim());
        	}
			
			List <STBandTFIAttributes> equipmentList=getmSTBandTFIList();
        	// Each row's identifier is offered to all four writers. Each writer checks the item
        	// type, so only the matching one changes the item.
        	for(STBandTFIAttributes equipment : equipmentList )
    		{
    			String equipmentAPId = equipment.getmAPId(); 
    			ApItem item = mEquipmentItemMap.get(equipmentAPId);
    			setAttributesonSTB(item, equipment);
    			setAttributesonEqip(item, equipment);
    			setAttributesonSim(item, equipment);
    			setAttributesonSMC(item, equipment);
    		}
        	if(retcode == ErrorCode.successCN)
        	{
        		// SRM reservation runs only after the earlier writes succeeded. Completion runs
        		// only after reservation succeeded. Any failure sets the completion status to
        		// Failure.
        		retcode=callSRMToReserveSmartCardAndSIM();
        	}
        	if(retcode == ErrorCode.successCN)
        	{	
        		if(ErrorCode.successCN == completeActivityAndOAs())
        			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
        		else
        			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
        	}
        	else 
        		oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			return retcode;
		}

		protected void setAttributesonSTB(ApItem item,
				STBandTFIAttributes equipment) {
			// An STB item gets the typed serial as both its STB serial attribute and its service
			// id, plus the location, installed type, SKU, make and model from the row.
			if ( EPCDependentServices.getInstance().isItemSTBComponent(item))        			
			{	item.setAttribute("STB_Serial_Number_WL", equipment.getmSTBandTFIEquipmentIdentifier());
				item.setAttribute("STB_Name", equipment.getmSTBandTFILocation());
				item.setserviceId(equipment.getmSTBandTFIEquipmentIdentifier());
				item.setAttribute("STB_Type_Installed", equipment.getmSTBandTFIType());
				item.setAttribute("SKU", equipment.getmSku());
				item.setAttribute("Make", equipment.getmSTBandTFIMake());
				item.setAttribute("Model", equipment.getmSTBandTFIModel());
			}
		}

		protected void setAttributesonEqip(ApItem item,
				STBandTFIAttributes equipment) {
			// A handset item takes the typed identifier as IMEI and as its service id.
			if ( EPCDependentServices.getInstance().isItemEquipmentComponent(item) )        			
			{	item.setAttribute("IMEI", equipment.getmSTBandTFIEquipmentIdentifier());
				item.setserviceId(equipment.getmSTBandTFIEquipmentIdentifier());
			}
		}

		protected void setAttributesonSim(ApItem item,
				STBandTFIAttributes equipment) {
			// A SIM item takes the typed identifier as ICCID and as its service id.
			if ( EPCDependentServices.getInstance().isItemSimCardComponent(item))      			
			{	item.setAttribute("ICCID", equipment.getmSTBandTFIEquipmentIdentifier());
				item.setserviceId(equipment.getmSTBandTFIEquipmentIdentifier());
			}
		}

		protected void setAttributesonSMC(ApItem item,
				STBandTFIAttributes equipment) {
			// A smart card item takes the typed identifier as its smart card id and service id,
			// plus the row's location.
			if ( EPCDependentServices.getInstance().isItemSMCComponent(item))
			{	item.setAttribute("Smartcard_ID_WL", equipment.getmSTBandTFIEquipmentIdentifier());
				item.setserviceId(equipment.getmSTBandTFIEquipmentIdentifier());
				item.setAttribute("STB_Name", equipment.getmSTBandTFILocation());
			}
		}
        
		protected Boolean checkforFOWithImmediateOrTechForAllOAs(String syncCriteria)
		{
	    	// Part 0 is the order id, so the check starts at index 1. For example,
	    	// "ORD1__IM__TECH" gives true and "ORD1__IM__CO" gives false. A criterion with no
	    	// option parts gives true.
	    	String[] syncCriterias = syncCriteria.split("__");
	    	for (int i = 1;i<syncCriterias.length;i++)
	    	{	
				if (!(FulfillmentOptionsTP.IM.getCode().equals(syncCriterias[i])
		        			|| FulfillmentOptionsTP.TECH.getCode().equals(syncCriterias[i])))
		        	return false;
	    	}
        	return true;
    	}

		private List <ApItem> getAllEquipmentWithCOasFO(List <OmOrderActionImpl> syncronisedOAs)
		{		
			List <ApItem> equipmentItemWithCOAsFO = new ArrayList <ApItem>();
			for(OmOrderActionImpl orderAction : syncronisedOAs)
			{
				List <ApItem> equipmentListForCurrentOA = equipmentHelper.getEquipmentItemListByOrderAction(orderAction);
				for(ApItem equipment : equipmentListForCurrentOA)
				{
					// Keeps only items whose own Fulfillment_Options attribute is exactly CO.
					String FO = equipment.getAttribute("Fulfillment_Options");
					if(FO.equals(FulfillmentOptionsTP.CO.getCode()))
					{
						equipmentItemWithCOAsFO.add(equipment);
					}
				}
			}
			return equipmentItemWithCOAsFO;
		}
		
    	private ErrorCode callCPEExternalESB(BooleanHolder oCompleteActivity,List<ApItem> equipmentItemWithCOOrISAsFO) 
		{
			// A non-empty list is sent. Success leaves the step open for the reply, and failure
			// returns the code without setting oCompleteActivity. An empty list also leaves the
			// step open and returns success.
			if (Utils.isNotEmpty(equipmentItemWithCOOrISAsFO)) 
			{
				ErrorCode returnCode = sendCPEDetails(equipmentItemWithCOOrISAsFO);
				if(ErrorCode.successCN == returnCode) 
				{
					if(_log.canLogDebug())
						_log.debug("processActivity() marking semifinal for courier");
					oCompleteActivity.value = false;
				} 
				else 
				{
					return returnCode;
				}
			} 
			else
			{
				oCompleteActivity.value = false;
			}
			return ErrorCode.successCN;
		}

    	private List <ApItem> getAllEquipmentWithISOrCOasFO(List <OmOrderActionImpl> orderActionsList)
		{		
			List <ApItem> equipmentItemWithCOOrISAsFO = new ArrayList <ApItem>();
			for(OmOrderActionImpl orderAction : orderActionsList)
			{
				List <ApItem> equipmentListForCurrentOA = equipmentHelper.getEquipmentItemListByOrderAction(orderAction);
				for(ApItem equipment : equipmentListForCurrentOA)
				{
					// Only equipment of FTEL order actions is kept, and only when the item's
					// Fulfillment_Options is IS or CO.
					if (((OmOrderActionImpl) equipment.getOrderAction()).isFTEL()) 
					{
        				String FO = equipment.getAttribute("Fulfillment_Options");
        				if(FulfillmentOptionsTP.IS.getCode().equals(FO) || FulfillmentOptionsTP.CO.getCode().equals(FO))
        					equipmentItemWithCOOrISAsFO.add(equipment);
        			}
				}
			}
			return equipmentItemWithCOOrISAsFO;
		}
}
