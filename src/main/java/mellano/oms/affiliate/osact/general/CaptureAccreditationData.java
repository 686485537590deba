/*
 * Runs a capture-accreditation ordering activity for one order action. load decides whether the
 * form is shown and fills the fields that check and save read later (order id, customer id, sales
 * channel, behavior, customer type), so it must run first. check either requires a credit score
 * from the form or, for a self-service channel, calls the external credit check through
 * handleAMSSFlow and maps a successful result into creditCheckInfo and the customer. save stores
 * the credit approval id on the order and completes the step together with its synchronized order
 * actions. getDataForGUI loads form reference data into a static cache.
 */
package mellano.oms.affiliate.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.affiliate.osmediation.CustomerUtils;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.bpaproxy.OmsBpaStepInst;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.cih.services.order.CreateCreditForOrderUtil;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDataType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationDocumentsDataType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.AccreditationGeneralType;
import com.mellano.affiliate.cih.services.orderingactivities.lib.CaptureAccreditationDataSDO;
import com.mellano.cih.services.oms.lib.AccreditationInfo;
import com.mellano.cih.services.oms.lib.CaptureAccDataFromCreditCheck;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutput;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Declared synchronizable, so one instance can complete several order actions at once; see
 * completeActivityAndOAs and calculateCriteria.
 */
public abstract class CaptureAccreditationData extends
        NegotiableActivity implements SynchronizableSingleInst{

//==============================================================================

    protected static final Log _log = LogManagerFactory.get().find(
            CaptureAccreditationData.class);

    protected String       saleChannel;
    /**
     * Set in load only after the prepaid and resume checks pass; when load returns early for
     * those, it stays unset, so check and save treat the activity as not self-service.
     */
    SalesChannelBehaviorTP.SalesChannelBehavior behavior;
    protected String       customerType;
    protected String       orderId;
    protected String       customerId;

    /**
     * Setters replace null with an empty array; the getter hands back the stored array itself, so
     * callers can change its elements in place.
     */
    protected AccreditationDocumentsDataType [] accreditationDocuments;

    /** DO tables need to be populated accreditationGeneral_t,
     *  accreditationGrids_t, accreditationDocument_t, creditCheckInfo_t
     */
    protected AccreditationGeneralType accreditationGeneral;
    protected AccreditationDataType [] accreditationData;
    /**
     * Replaced by a fresh instance each time initCreditCheckInfoObj runs, which happens in
     * handleOutputFromCreditCheckService and again in save for channels that are not self-service.
     */
    protected CreditCheckInfo creditCheckInfo;

    // this will be the dummy input of this activity
    private String creditScore;

    /**
     * Read from the order in load, replaced with a newly generated id in handleAMSSFlow, and read
     * back from the order again in save.
     */
    private String externalOrderId;

	/**
	 * When non-empty at save time, written to the order as a dynamic attribute.
	 */
	protected String creditApprovalID;
	
	public String getCreditApprovalID()
	{
		return creditApprovalID;
	}
	
	public void setCreditApprovalID(String creditApprovalID)
	{
		this.creditApprovalID = creditApprovalID;
	}
    /**
     * Cache for storing the main data for GUI
     * The key is the customer type
     */
	protected static Map<String, CaptureAccreditationDataSDO> cachedDataForGUI = new ConcurrentHashMap<String, CaptureAccreditationDataSDO>();

//==============================================================================
	@Override
    public ErrorCode load(BooleanHolder promptForm) {

        // The parent load must succeed before anything else; its failure code is returned
        // unchanged.
        ErrorCode result = super.load(promptForm);
        if(result != ErrorCode.successCN)
        	return result;

        // get order Id
        orderId = getOrderIdVal();

        OmOrderAction currentOA = getorderActionRef();

        // Get the customer Id
        customerId = currentOA.getCustomerIdVal();
        // The cast assumes the lookup yields the implementation class; a null customer is allowed
        // and only skips the prepaid test.
        MlCustomerPHDImpl cust = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerId);
        // By Java precedence this reads (customer found and prepaid) or resume order action;
        // either one hides the form and ends load with success before sales channel, behavior or
        // customer type are set.
        if (cust != null && cust.isPrepaid()
				|| OaNameGroupPHDImpl.getInst().isResumeOA(currentOA.getOrderTypeNameVal())) {
            promptForm.value = false;
            return ErrorCode.successCN;
        }

		// Keeps the order's current external reference; handleAMSSFlow may replace it later.
		externalOrderId = currentOA.getorder().getExtReferenceNumVal();

       // Get the sale channel
        saleChannel = getOrderAction().getSalesChannelVal();

        // check for Self-Service sales channel behavior or if to form is unneeded
		behavior = SalesChannelBehaviorRef.getGeneralBehavior(saleChannel);

		// Self-service channels get no form; because behavior stays on the instance, check later
		// runs the external credit check for them.
		if ((SalesChannelBehaviorTP.SelfServiceBehavior).equals(behavior)) {
            promptForm.value = false;
            return ErrorCode.successCN;
        }
		
		boolean isCwRoCADSkipRequired = ActivityServicesAffiliate.isCwRoCESkipRequired((OmOrderActionImpl) currentOA);

		// A required skip hides the form just as the other early exits do.
		if (isCwRoCADSkipRequired) {
			promptForm.value = false;
			return ErrorCode.successCN;
		}

		
        // Populate customerType
        customerType = CustomerUtils.populateCustomerType(customerId);
        // A null or empty customer type is a hard failure: message 3009 is pushed for the caller
        // and load returns an error.
        if (Utils.isNullOrEmpty(customerType)) {
            _log.error("Error occurred in populateCustomerType()");
            IlMessage msg = new IlMessage(3009);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        // result still holds the parent's success code here.
        return result;
    }

	/**
	 * Overridable hook; here it always succeeds and drops any earlier credit check info.
	 */
	protected ErrorCode initCreditCheckInfoObj() {
		creditCheckInfo = new CreditCheckInfo();
		return ErrorCode.successCN;
	}

    protected ErrorCode getDataForGUI() {

        // The form data depends on both customer type and sales channel, so load must have set
        // both before this is called.
        RetrieveDataForCaptureAccreditationDataInput inputData = new RetrieveDataForCaptureAccreditationDataInput();
        RetrieveDataForCaptureAccreditationDataService service = (RetrieveDataForCaptureAccreditationDataService) Factory.CreateAnon(RetrieveDataForCaptureAccreditationDataService.class);
        inputData.setCustomerType(customerType);
        inputData.setSalesChannel(saleChannel);
        service.setInput(inputData);

        // A failed service run and a null output are reported the same way, message 3009 plus an
        // error code, and the accreditation fields are left unchanged.
        if (ErrorCode.successCN != service.execute()) {
            _log.error("Error occurred in getDataForGUI() during calling to RetrieveDataForCaptureAccreditationDataService inner service.");
            IlMessage msg = new IlMessage(3009);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        RetrieveDataForCaptureAccreditationDataOutput outputData = service.getOutput();
        if (outputData == null) {
            _log.error("The output of RetrieveDataForCaptureAccreditationDataService is null, meaning service failed to retrieve the data");
            IlMessage msg = new IlMessage(3009);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        // These three fields are taken straight from the returned SDO, so they share its arrays
        // instead of going through the copying setters.
        CaptureAccreditationDataSDO dataForGUI = outputData.getCaptureAccreditationDataSDO();
        accreditationGeneral = dataForGUI.getGeneralX11();
        accreditationData = dataForGUI.getAccreditationGridsX11();
        accreditationDocuments = dataForGUI.getDocumentsGridsX11();

        //Populating data in cache
        _log.info("Populating data for GUI section in cache for customer type: " + customerType);
        // The static map is shared by every instance; each successful call overwrites the entry
        // for this customer type, nothing in this class removes entries, and a null customer type
        // would make ConcurrentHashMap throw NullPointerException.
        cachedDataForGUI.put(customerType, dataForGUI);

        return ErrorCode.successCN;

    }



	@Override
    public ErrorCode check() {
        // The extra checks run only when the parent check succeeds; otherwise its code is returned
        // as is.
        ErrorCode result = super.check();

        // Routing, traced: self-service behavior goes to handleAMSSFlow whatever the prompt flag
        // says; a shown form on any other channel needs creditScore; no form and no self-service
        // falls through and returns the parent's result.
        if (ErrorCode.successCN == result
				&& (getisToPromptForm() || (SalesChannelBehaviorTP.SelfServiceBehavior).equals(behavior))) {
			if ((SalesChannelBehaviorTP.SelfServiceBehavior).equals(behavior) || !getisToPromptForm()) {
                return handleAMSSFlow();
            }
            else // When there is no form in Sales Channel but there is a form in
            // the activity
            {
                // creditScore is filled only through setCreditScore; null blocks the flow, while
                // any non-null value, even an empty one, lets it proceed.
                String creditScore = getCreditScore();
                if(creditScore != null) // in case the activity sdo returns with success
                {
               	_log.info("The creditScore was found . Can proceed the flow ...  m_CreditScore : " + creditScore);
                return ErrorCode.successCN;
                }
                else
                {
                	_log.error("Cannot find creditScore. The flow cannot proceed.");
                	return ErrorCode.errorCN;
                }
            }

        }

        return result;
    }

	protected ErrorCode handleAMSSFlow(){
		  OmOrderHolder orderHolder = new OmOrderHolder();
      getOrder(orderHolder);
      // The cast assumes the order is the affiliate order type that carries the accreditation
      // info.
      AccreditationInfo accreditationInfoFromAMSS = ((OmOrderAffiliate)orderHolder.value).getAccreditationInfo();

		// A new external order id is generated and written to the order before the accreditation
		// info is checked, so the order's reference changes even when this method then fails.
		externalOrderId = CreateCreditForOrderUtil.populateExternalOrderId();
		getorderActionRef().getorder().setExtReferenceNumVal(externalOrderId);

		if(accreditationInfoFromAMSS != null)
      {
       	// Builds the request object for the service "GetCreditCheckFromExternalSystem"
        	GetCreditCheckFromExternalSystemAffiliates getCreditCheckFromExternalSystemAffiliates = (GetCreditCheckFromExternalSystemAffiliates)Factory.CreateAnon(GetCreditCheckFromExternalSystemAffiliates.class);

         // The request carries the newly generated external id, not the internal orderId field.
         getCreditCheckFromExternalSystemAffiliates.setOrderId(externalOrderId);
         getCreditCheckFromExternalSystemAffiliates.setCustomerId(customerId);
         // get OA related data
         OmOrderActionHolder oaHolder = new OmOrderActionHolder();
         getOrderAction(oaHolder);
         OmOrderAction orderActionObj = (OmOrderAction)oaHolder.getValue();
         // Each missing link in the chain of order action, action type and type code is logged and
         // turned into an error before the service is called.
         if (orderActionObj == null) {
             _log.error("Failed to retrieve orderAction object.");
             return ErrorCode.errorCN;
         }
         ActionTypeTP.ActionType actionType = orderActionObj.getorderTypeName();
         if (actionType == null) {
             _log.error("Failed to retrieve actionType object.");
             return ErrorCode.errorCN;
         }
         String oaTypeCodeString = actionType.getCode();
         if (oaTypeCodeString == null){
             _log.error("Failed to retrieve orderAction code as String.");
             return ErrorCode.errorCN;
         }
         getCreditCheckFromExternalSystemAffiliates.setoAType(oaTypeCodeString);

         getCreditCheckFromExternalSystemAffiliates.setmAccreditationInfo(accreditationInfoFromAMSS);

	       // Call the  service "GetCreditCheckFromExternalSystem" to retrieve credit check info
	        if(getCreditCheckFromExternalSystemAffiliates.execute() == ErrorCode.successCN)
	        {
	            // The raw result goes through handleOutputFromCreditCheckService, whose return
	            // code becomes this method's result.
	            CheckCustomerCreditContractOutput checkCustomerCreditContractOutput = getCreditCheckFromExternalSystemAffiliates.returnCreditResults();
	            return handleOutputFromCreditCheckService(checkCustomerCreditContractOutput);

	        }
	        else
	        {
	       	 _log.error("The call to the inner service GetCreditCheckFromExternalSystem was failed. Can not proceed the flow");
	       	 return ErrorCode.errorCN;
	        }
      }
      else
      {
     	 _log.error("Cannot find AccreditationInfo object from AMSS . The flow cannot proceed.");
     	return ErrorCode.errorCN;
      }
	}

    
    /**
     * Maps a successful credit check result into the credit check info and the customer's eligibility data.
     * @param checkCustomerCreditContractOutput
     */
    protected ErrorCode handleOutputFromCreditCheckService(CheckCustomerCreditContractOutput checkCustomerCreditContractOutput) {

      // A null output, a missing SDO part or any evaluation status other than exactly "Success"
      // (case-sensitive) ends in an error with nothing written.
      if(checkCustomerCreditContractOutput != null)
      {

       	CheckCustomerCreditContractOutputForSDO checkCustomerCreditContractOutputForSDO = checkCustomerCreditContractOutput.getCheckCustomerCreditOutputForSDOX9();
		if (checkCustomerCreditContractOutputForSDO == null) {
       		 _log.error("Cannot find output obj CheckCustomerCreditContractOutputForSDO of GetCreditCheckFromExternalSystem service . The flow cannot proceed.");
       		 return ErrorCode.errorCN;
       	 }

		if ("Success".equals(checkCustomerCreditContractOutputForSDO.getEvaluationStatusX9())) {
       		 // populate CreditCheckInfo DO which one of the outputs of this service
			   if (initCreditCheckInfoObj() != ErrorCode.successCN) {
				   return ErrorCode.errorCN;
			   }
           DataMapper.map(IlSession.getSession(), checkCustomerCreditContractOutputForSDO, creditCheckInfo);

           // Populate  data from credit check result obj to keep it in customer obj
           CaptureAccDataFromCreditCheck captureAccData = (CaptureAccDataFromCreditCheck) Factory.CreateAnon(CaptureAccDataFromCreditCheck.class);
           // The same SDO is mapped a second time into a separate object, which is stored on the
           // customer as its eligibility accreditation data.
           DataMapper.map(IlSession.getSession(), checkCustomerCreditContractOutputForSDO, captureAccData);
           // A null customer id or a customer that cannot be found skips this store silently, and
           // the method still returns success.
           if(customerId != null )
           {
           	MlCustomer customer = MlCustomer.GetCustomerByCustomerId(customerId);
           	if(customer != null)
           	{
           		 ((MlCustomerPHDImpl)customer).setAccDataForEligibility(captureAccData);
           	}
           }
       } else {
      	 _log.error("Failed returned from CE external system, since returning ErrorCode.error ");
            return ErrorCode.errorCN;
       }
     }else {
    	 _log.error("Cannot find AccreditationInfo object from AMSS . The flow cannot proceed.");
  		return ErrorCode.errorCN;
    }

		return ErrorCode.successCN;
	}


	@Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        // The parent's result is kept and returned only at the end, after every completion step
        // has succeeded.
        ErrorCode result = super.save(oCompletionStatus);

        OmOrderAction currentOA = getorderActionRef();

        // Get the customer Id
        customerId = currentOA.getCustomerIdVal();

        MlCustomerPHDImpl cust = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerId);
        // Mirrors load's skip test, but here the customer must be found: a null customer, a
        // prepaid one or a resume order action skips the credit data and approval handling and
        // goes straight to completion.
        if (cust != null
				&& !cust.isPrepaid()
				&& !OaNameGroupPHDImpl.getInst().isResumeOA(
						currentOA.getOrderTypeNameVal())) {

			externalOrderId = getorderActionRef().getorder().getExtReferenceNumVal();

			// For channels that are not self-service, creditCheckInfo is rebuilt holding only the
			// customer id, replacing anything mapped earlier.
			if (!(SalesChannelBehaviorTP.SelfServiceBehavior).equals(behavior)) {
				if (initCreditCheckInfoObj() != ErrorCode.successCN) {
					return ErrorCode.errorCN;
				}
				creditCheckInfo.setm_CustomerId(getOrderAction().getcustomerId());
			}
			// The approval id is stored on the order only if the order can be fetched; a failed
			// fetch is skipped without an error.
			if (!(StringUtil.isEmptyOrNull(creditApprovalID))) {
				OmOrderHolder orderHolder = new OmOrderHolder();
				if (this.getOrder(orderHolder) == ErrorCode.successCN) {
					OmOrderImpl lOrder = (OmOrderImpl) orderHolder.value;
					lOrder.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CREDITAPPROVALID, this.creditApprovalID);
					if (_log.canLogInfo()) {
						_log.info("Accreditation was performed by Credit Approval ID : "
								+ this.creditApprovalID);
					}
				}
			}
        }
		// The activity is marked successful only when completeActivityAndOAs succeeds.
		ErrorCode completeStatus = completeActivityAndOAs();
		if (completeStatus != ErrorCode.successCN) {
			return completeStatus;
		}
		// Success is set only once completion has succeeded; the code returned is still the parent
		// save result.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
        return result;
    }
    
	protected ErrorCode completeActivityAndOAs() {
		try{
			// Each order action synchronized with this activity has its step marked successful by
			// order unit id; the first failure returns at once, leaving later ones and this
			// activity's own step unmarked.
			List<OmOrderActionImpl> mSyncOaList = getSynchronizedProcessObjects();
			Iterator itr = mSyncOaList.iterator();
			ErrorCode status = ErrorCode.successCN;
			while(itr.hasNext()) {
				OmOrderActionImpl oa = (OmOrderActionImpl)itr.next();
				status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
				if(status != ErrorCode.successCN){
					return status;
				}
			}
			// Only after all synchronized steps are marked is this activity's step marked and the
			// remaining synchronized activities completed.
			setActivityCompletionStatus(ActivityCompletionStatusTP.Success, (OmsBpaStepInst)this.getStepInstance(true));
			status = ActivityServicesImpl.getInst().completeAllSyncActivities(this); 
			if(status != ErrorCode.successCN){
				return status;
			}
			return status;
		}catch (Exception e ) {
			IlMessage msg = new IlMessage( 1000394 ,"CaptureAccreditationData::completeActivityAndOAs Failed" ,e ,true );
		    IlSession.getSession().getMessageStack().push( msg );
			return ErrorCode.errorCN;
		}
		
	}

    /**
     * Returns the SDO type that getDataForGUI caches per customer type.
     */
    public Class getSharedSdoClass() {
        return CaptureAccreditationDataSDO.class;
    }
    
    /**
     * Static entry point that hands the step to the activity manager to run.
     */
    public static void run(StepInst step){
        ActivityManager.getInstance().runActivity(step);
    }

    /**
     * Group the various action type associated with this activity into same execution group
     * Expected criteria format <orderId>_<execution_group_code>
     * 
     * @param processObject
     */
    @Override
    public String calculateCriteria(ProcessObject processObject) {
        if(_log.canLogDebug())
            _log.debug("===> Start CaptureAccreditationData ==> calculateCriteria()");
        String criteria = null;
        
        // The local orderId is the order's unit id and hides the field of the same name.
        String orderId = null;
        OmOrderActionImpl iOrderAction = null;
        // Only the implementation class of an order action is grouped here; null, any other
        // process object, or an order action of another class uses the parent criteria.
        if(processObject != null && processObject instanceof OmOrderAction){
	        orderId = ((OmOrderAction)processObject).getorder().getOrderUnitIdVal();
	        if(processObject instanceof OmOrderActionImpl){
	        	iOrderAction = (OmOrderActionImpl)processObject;
	        }
        }
        
        if(iOrderAction == null){
        	return super.calculateCriteria(processObject);
        }
        
        ActionTypeTP.ActionType orderActionType = iOrderAction.getOrderTypeNameVal();
        // PV and MV share one group: for order unit id 1234 both give "1234_" followed by PV's
        // code, CM gives "1234_" followed by CM's code, and any other action type uses the parent
        // criteria.
        if(orderActionType == ActionTypeTPImpl.PV || orderActionType == ActionTypeTPImpl.MV){
        	criteria = orderId.concat("_").concat(ActionTypeTPImpl.PV.getCode());
        }else if(orderActionType == ActionTypeTPImpl.CM){
        	criteria = orderId.concat("_").concat(ActionTypeTPImpl.CM.getCode());
        }else{
            return super.calculateCriteria(processObject);
        }
        if(_log.canLogDebug())
            _log.debug("<=== Exit CaptureAccreditationData ==> calculateCriteria()");
        return criteria;
    }

    public String getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(String saleChannel) {
        this.saleChannel = saleChannel;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public AccreditationDocumentsDataType[] getAccreditationDocuments() {
        return accreditationDocuments;
    }

    public void setAccreditationDocuments(AccreditationDocumentsDataType[] accreditationDocuments) {
        // Null becomes an empty array; otherwise a shallow copy is kept, so replacing entries in
        // the caller's array does not affect this one, while the elements themselves stay shared.
        if(accreditationDocuments == null)
            this.accreditationDocuments = new AccreditationDocumentsDataType[0];
        else
            this.accreditationDocuments = Arrays.copyOf(accreditationDocuments, accreditationDocuments.length);
    }

    public AccreditationGeneralType getAccreditationGeneral() {
        return accreditationGeneral;
    }

    public void setAccreditationGeneral(AccreditationGeneralType accreditationGeneral) {
        this.accreditationGeneral = accreditationGeneral;
    }

    public AccreditationDataType[] getAccreditationData() {
        return accreditationData;
    }

    public void setAccreditationData(AccreditationDataType[] accreditationData) {
        // Same null-to-empty and shallow-copy rule as setAccreditationDocuments.
        if(accreditationData == null)
            this.accreditationData = new AccreditationDataType[0];
        else
            this.accreditationData = Arrays.copyOf(accreditationData, accreditationData.length);
    }

    public CreditCheckInfo getCreditCheckInfo() {
        return creditCheckInfo;
    }

    public void setCreditCheckInfo(CreditCheckInfo creditCheckInfo) {
        this.creditCheckInfo = creditCheckInfo;
    }

    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }
   
}
