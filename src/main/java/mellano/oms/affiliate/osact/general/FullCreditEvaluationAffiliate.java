/*
 * Extends the full credit evaluation activity with affiliate handling of contacts, conditions and
 * CRM cases. On load it resolves each order action's contact through CRM and attaches it. After
 * the external credit call it keeps the approval ID, installation fee and problematic contact IDs.
 * check() turns the credit status, condition acceptance and problematic contacts into an error
 * with messages, and save writes the approval ID onto the order before the base save.
 * Per-order-action conditions are stored as OrderActionConditions records flagged valid "1" or
 * invalid "0" and read back with the documents and case ID, which are kept as semicolon-joined
 * strings.
 */
package mellano.oms.affiliate.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.aif.consumer.GetOpenCasesListRequest;
import mellano.oms.cust.aif.consumer.GetOpenCasesListResponse;
import mellano.oms.cust.infra.domains.AbsFCEResponseStatusTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.CreditEvaluationInfo;
import mellano.oms.cust.osact.general.FullCreditEvaluation;
import mellano.oms.cust.osact.general.GetCreditEvaluationFromExternalSystem;
import mellano.oms.cust.osact.general.OrderActionConditions;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.cih.services.orderingactivities.lib.OAConditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public abstract class FullCreditEvaluationAffiliate extends FullCreditEvaluation {

	private static Log _log = LogManagerFactory.get().find(FullCreditEvaluationAffiliate.class);
	public static final String atch$FullCreditEvaluationAffiliate$PrimaryKey = "ObjName";
	/**
	 * Case status values set by updateCaseStatus; in redo mode needToReloadinformationFromDB
	 * reloads only when the status equals the open value.
	 */
	private final String CaseStatusOpenCN = "opened";
	private final String CaseStatusCloseCN = "closed";
	/**
	 * Status stored when the CRM open-cases call returns anything other than success.
	 */
	private final String CRMInterfaceFailureCN = "error";
	/**
	 * Message text pushed by handleContactInfo when CRM returns no contacts at all.
	 */
	private final String CRMContact_ERR = "No Contact information received form CRM";
	private String creditApprovalIDFromExternal;
	private String installationFeeFromExternal;
	/**
	 * Null until populateActivityDataFromExternalSystem runs; after that it is never null, because
	 * the setter turns null into an empty array.
	 */
	private String[] problematicContactIDs;

	public void setInstallationFeeFromExternal(String installationFeeFromExternal)
	{
		this.installationFeeFromExternal = installationFeeFromExternal;
	}
	
	public String getInstallationFeeFromExternal()
	{
		return this.installationFeeFromExternal;
	}	
	
	public String getCreditApprovalIDFromExternal() {
		return creditApprovalIDFromExternal;
	}	
	
	public void setCreditApprovalIDFromExternal(String creditApprovalIDFromExternal) {
		this.creditApprovalIDFromExternal = creditApprovalIDFromExternal;
	}	
	
	public String[] getProblematicContactIDs() {
		return problematicContactIDs;
	}

	/**
	 * Stores a copy so later edits to the caller's array do not change what check() reports.
	 */
	public void setProblematicContactIDs(String[] problematicContactIDs) {
		if (problematicContactIDs == null) {
			this.problematicContactIDs = new String[0];
		}
		else {
			this.problematicContactIDs = Arrays.copyOf(problematicContactIDs, problematicContactIDs.length);
		}

	}
	
  	/*
	 * Validates the main credit status and the contacts returned as problematic.
	 * On failure an error message is pushed for each problematic contact, followed by a general credit evaluation error.
	*/
	@Override
	public ErrorCode check() {
		IlMessage msg = null;
		ErrorCode returnStatus = ErrorCode.successCN;  
		// The sales channel behavior is needed below: a self-service channel waives the need for
		// accepted conditions on a conditional approval.
		String salesChannel = this.getorderActionRef().getorder().getCurrentSalesChannelVal();
		SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
       // no check for prepaid kits, resume order actions and standalone offers
        if (!isAllNonFinancePrepaidKit()
                && !isAllResumeOrderActions()
                && !isToSkipDueToStandaloneOffer()) {
			
	       // also the conditional status is valid
			if ( !AbsFCEResponseStatusTP.Approved.getCode().equals(this.getStat())
			     && !AbsFCEResponseStatusTP.Approved.getCode().equals(this.getStatusByLocale())) {
			     // Because && binds tighter than ||, this raises an error when the status is not
			     // Approved_Conditional, or when conditions are not accepted outside self-service.
			     // Example: Approved_Conditional with acceptConditions "false" passes on a
			     // self-service channel but fails elsewhere.
			     if (!AbsFCEResponseStatusTP.Approved_Conditional.getCode().equals(this.getStat())
						     && !AbsFCEResponseStatusTP.Approved_Conditional.getCode().equals(this.getStatusByLocale())
						     || !"true".equals(this.getAcceptConditions())
						     && !((Object) SalesChannelBehaviorTP.SelfServiceBehavior).equals(behavior)) {
		
		        	returnStatus = ErrorCode.errorCN;
		        }
			}

	        // statuses are per contact - an error is raised if any contact is problematic
			if(this.getProblematicContactIDs() != null && this.getProblematicContactIDs().length > 0) {
     		
				for (String contactID : getProblematicContactIDs()) {
       		
					if (contactID != null) {
						// Null entries are skipped for the message, but any non-empty array still
						// sets the error below, even if all entries are null.
						Contact contact = (ContactImpl) ContactImpl.getContactByContactId(contactID);
       			
					    String name = new StringBuffer().append(contact.getfirstName()).append(" ").append(contact.getlastName()).toString();
					    msg = new IlMessage(MsgImpl.FCEFailureForContactIDCN, name);
						IlSession.getSession().getMessageStack().push(msg);
					}
				}
				returnStatus = ErrorCode.errorCN;
			}
       	
			// The general reject message is pushed once, after any per-contact messages.
			if (returnStatus == ErrorCode.errorCN) {
				msg = new IlMessage(MsgImpl.CreditEvaluationRejectCN);
				IlSession.getSession().getMessageStack().push(msg);
			}
       }
     
		return returnStatus;
	}

	/*
	 * Saves the Additional Information after completing the FullCreditEvaluation activity
	 */
	@Override
	protected void saveAdditionalInformation(CreditEvaluationInfo creditEvaluationInfo)
	{
		// Documents are stored as one string with ";" after each entry, so {"A","B"} becomes
		// "A;B;" and an empty or null array becomes null.
		creditEvaluationInfo.setm_documents(concatenateString(this.getDocuments()));
		creditEvaluationInfo.setm_extraDocuments(concatenateString(this.getExtraDocuments()));
		creditEvaluationInfo.setm_caseId(this.getCaseId());
		// Conditions are persisted in their own records rather than in creditEvaluationInfo.
		saveConditionsAndMarkAsNotValidOldOnce();
	}
	
	/**
	 * Creates or updates one OrderActionConditions record per condition in the response and flags
	 * it valid. It then marks as invalid the existing record of every other order action in the
	 * order. Example: the response covers OA1 and the order holds OA1 and OA2, so OA2's old record
	 * gets "0" and populateConditionsFromDB ignores it.
	 */
	protected void saveConditionsAndMarkAsNotValidOldOnce()
	{
		OmOrderHolder orderH = new OmOrderHolder();
		IlEntityHolder objH = new IlEntityHolder();
		OAConditions[] conditions = null;
        String orderActionId = null;
        OrderActionConditions conditionInfo = null;
        Map<String, String> existingOrderActions = new HashMap();
        ListSetHolder orderActionsHolder = new ListSetHolder();
        OmOrderImpl order = null;
        List<OmOrderAction> orderActions = null;
        String value = null;
        
        conditions = this.getConditions();
        
        if(conditions != null && conditions.length > 0) {
        	for(int i = 0; i < conditions.length; i++) {
        		orderActionId = conditions[i].getOrderActionIdX9();
        		//find the condition of this order action
        		Factory.findOrCreateEntity(OrderActionConditions.class, orderActionId, objH);
        		if(objH.value instanceof OrderActionConditions) {
        			conditionInfo = (OrderActionConditions)objH.value;
        		}
        		//populate condition info with what is now currently set with response from external system
        		populateConditionData(conditions[i], conditionInfo);
        		
    			this.saveNumRCOnOA(conditions[i]);
    			
        		// The map is used only as a set of order action IDs that received conditions in
        		// this response.
        		existingOrderActions.put(orderActionId, "1");        		
        	}        	
        }
		
		getOrder(orderH);
		
		if(orderH.value instanceof OmOrderImpl) {
			order = (OmOrderImpl)orderH.value;
			order.getAllChildren(orderActionsHolder, true);
		}
		orderActions = orderActionsHolder.value;
		// Walks every child order action of the order; actions with no record are left without
		// one.
		for(int j = 0; j < orderActions.size(); j++) {
    		value = existingOrderActions.get(orderActions.get(j).getOrderUnitIdVal()); 
    		if(!"1".equals(value)) {
        		conditionInfo = OrderActionConditions.find(orderActions.get(j).getOrderUnitIdVal());
        		if(conditionInfo != null)
        			conditionInfo.setm_isValid("0");
    		}
		}
	}
	
	/**
	 * Copies each condition field onto the record and marks it valid, the flag
	 * populateConditionsFromDB filters on.
	 */
	protected void populateConditionData(OAConditions condition, OrderActionConditions orderActionCondition) {
		orderActionCondition.setm_orderActionId(condition.getOrderActionIdX9());
		orderActionCondition.setm_numRCInAdvance(condition.getNumRCInAdvancedX9());
		orderActionCondition.setm_numOfInstallments(condition.getNumOfInstallmentsX9());
		orderActionCondition.setm_installmentZero(condition.getInstallmentZeroX9());
		orderActionCondition.setm_installmentAmount(condition.getInstallmentAmountX9());
		orderActionCondition.setm_deposit(condition.getDepositX9());
		orderActionCondition.setm_isValid("1");
	}
		
	
	/*
	 * Checks whether we need to reload information from the database 
	 */
	@Override
	protected boolean needToReloadinformationFromDB(CreditEvaluationInfo record)
	{
		// Outside redo mode any existing record is reloaded. In redo mode the record must also
		// carry a case ID whose CRM case is still open, so a closed case or a failed CRM lookup
		// gives false.
		if ( (!isInRedoMode() && record != null) || 
				(isInRedoMode() && record != null && !Utils.isNullOrEmpty(record.getm_caseId()) && CaseStatusOpenCN.equals(getCaseStatus())) ) 
		{
			return true;
		}
		return false;
	}

	/*
	 * Retrieves the Additional Information from the DB of after completing the FullCreditEvaluation activity
	 */
	@Override
	protected void populateAdditionalInformationFromDB(CreditEvaluationInfo creditInfo)
	{
		// Without a record the current attributes are left unchanged.
		if(creditInfo == null) {
			return;
		}	
		// populate the documents list from the DB
		setDocuments(splitString(creditInfo.getm_documents()));
		// splitString reverses concatenateString: String.split drops the trailing empty piece, so
		// "A;B;" gives {"A","B"}.
		setExtraDocuments(splitString(creditInfo.getm_extraDocuments()));
		setCaseId(creditInfo.getm_caseId());
		populateConditionsFromDB();
	}
	
	/**
	 * Rebuilds the conditions array from the stored records of the order's child actions, keeping
	 * only those flagged "1". When none qualify, conditions are set to null rather than to an
	 * empty array.
	 */
	private void populateConditionsFromDB()
	{
		OAConditions[] conditionsArray = null;
		OmOrderHolder orderH = new OmOrderHolder();
		OmOrderImpl order = null;
		List<OmOrderAction> orderActions = null;
		ListSetHolder orderActionsHolder = new ListSetHolder();
		OrderActionConditions orderActionConditions = null;
		AnyObjectHolder anyObjH = new AnyObjectHolder();
		List<OrderActionConditions> orderActionConditionsList = new ArrayList<OrderActionConditions>();
		List<OAConditions> OAList = new ArrayList<OAConditions>();
		
		getOrder(orderH);
		
		if(orderH.value instanceof OmOrderImpl) {
			order = (OmOrderImpl)orderH.value;
			order.getAllChildren(orderActionsHolder, true);
		}
		
		orderActions = orderActionsHolder.value;
		
		for(int i = 0; i < orderActions.size(); i++) 
		{		
			IlQuery.getEntityByKey(OrderActionConditions.class, orderActions.get(i).getOrderUnitIdVal(), anyObjH);
			orderActionConditions = (OrderActionConditions) anyObjH.value;
			if(orderActionConditions != null && "1".equals(orderActionConditions.getm_isValid() )) {
				orderActionConditionsList.add(orderActionConditions);			
			}
		}
		
		if(orderActionConditionsList.size() == 0) {
			setConditions(null);
			return;
		}
		
		for(int j = 0; j < orderActionConditionsList.size(); j++) {
			OAList.add(populateConditionObject(orderActionConditionsList.get(j)));
		}
		
		conditionsArray = new OAConditions[OAList.size()];
		OAList.toArray(conditionsArray);
			
		setConditions(conditionsArray);
	}

	/**
	 * Inverse of populateConditionData; the validity flag is not carried over.
	 */
	private OAConditions populateConditionObject(OrderActionConditions record) 
	{
		OAConditions conditions = new OAConditions();
		conditions.setOrderActionIdX9(record.getm_orderActionId());
		conditions.setNumRCInAdvancedX9(record.getm_numRCInAdvance());
		conditions.setNumOfInstallmentsX9(record.getm_numOfInstallments());
		conditions.setInstallmentZeroX9(record.getm_installmentZero());
		conditions.setInstallmentAmountX9(record.getm_installmentAmount());
		conditions.setDepositX9(record.getm_deposit());
		return conditions;
	}

	/*
	 * The method is for updating the FullCreditEvaluation with the information received from the backend 
	 */
	@Override
	protected void populateActivityAttributes(
			CreditEvaluationInfo creditEvaluationInfo) {
		// populates all input response from the base class 
		super.populateActivityAttributes( creditEvaluationInfo);
		
		// Runs after the base populate so the case ID on the record decides the case status last.
		updateCaseStatus(creditEvaluationInfo);
	}
		
	/**
	 * Derives the case status by asking CRM for open cases with the stored case ID. A case found
	 * in the response is open, and one absent from it is closed. A failed call gives the error
	 * status and keeps the case ID set. With no case ID, both status and ID are cleared.
	 */
	private void updateCaseStatus(CreditEvaluationInfo creditEvaluationInfo)
	{
		boolean caseFound = false;
		GetOpenCasesListRequest resquest = null;
		GetOpenCasesListResponse[] response = null;
		AnyObjectHolder out = null;
		String caseIdVal = null;
		ErrorCode callStatus = ErrorCode.successCN;
		
		if (creditEvaluationInfo != null && !Utils.isNullOrEmpty(creditEvaluationInfo.getm_caseId())) 
		{
			caseIdVal = creditEvaluationInfo.getm_caseId();
			this.setCaseId(caseIdVal);
			//  Call the CRM to see if the case still exists
			resquest = (GetOpenCasesListRequest) Factory.CreateAnon(GetOpenCasesListRequest.class);
			
			resquest.setCaseId(caseIdVal);
			
			out = new AnyObjectHolder();
			//retrieve the list of open cases from the CRM
			callStatus = CrmInterfaceImpl.getCrmInstanceImpl().getOpenCasesList(resquest, out);
			
			response = (GetOpenCasesListResponse[])out.value;
			
			if(callStatus != ErrorCode.successCN)
			{
				setCaseStatus(CRMInterfaceFailureCN);
				return;
			}
			// If the case exists in the list then it means the case is still open
			if(response !=null && response.length > 0)
			{
				// Stops at the first response entry whose case ID matches.
				for(int i=0; i < response.length && !caseFound; i++)
					{
					if(caseIdVal.equals(response[i].getCaseId()))
					{	
						caseFound = true;
					}
				}
			}
			
			// If caseFound is false it means that the case no longer exists in the list therefore it was closed.
			if(caseFound)
			{	
				setCaseStatus(CaseStatusOpenCN);
			}
			else
			{	
				setCaseStatus(CaseStatusCloseCN);
			}
			
		}
		else 
		{
			setCaseStatus(null);
			setCaseId(null);
		}
		
		return;
	}
	
	/**
	 * Empty or null input gives null rather than an empty array.
	 */
	private String[] splitString(String val)
	{
        if(Utils.isNullOrEmpty(val)) {
            return null;
        }

        return val.split(";");
	}
		
	/**
	 * Each element is followed by ";", including the last.
	 */
	private String concatenateString(String[] array)
	{
		StringBuffer val = new StringBuffer();
		
		if(array == null || array.length == 0)
		{
			return null;
		}
		
		for(int i = 0; i < array.length; i++)
		{
			val.append(array[i]);
			val.append(";");
		}
		return val.toString();
		
	}

	/**
	 * The response must be the affiliate subtype, or these casts throw ClassCastException.
	 */
	@Override
	protected void populateActivityDataFromExternalSystem(
			GetCreditEvaluationFromExternalSystem response) 
	{
		super.populateActivityDataFromExternalSystem(response);
		this.setCreditApprovalIDFromExternal(((GetCreditEvaluationFromExternalSystemAffiliate)response).getCreditApprovalIDOutput());
		this.setProblematicContactIDs(((GetCreditEvaluationFromExternalSystemAffiliate)response).getProblematicContactIDs());
		this.setInstallationFeeFromExternal(((GetCreditEvaluationFromExternalSystemAffiliate)response).getInstallationFee());
	}
	
	/**
	 * Writes the external approval ID onto the order as the SECONDCREDITAPPROVALID dynamic
	 * attribute only when it is non-empty. The outcome of that write is not checked, and the base
	 * save runs in every case and supplies the return value.
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) 
	{
		
		OmOrderHolder orderH = new OmOrderHolder();
		OmOrder order = null;
		if(this.getOrder(orderH) == ErrorCode.successCN)
		{
			order = orderH.value;
		}
		
		if (!Utils.isNullOrEmpty(this.getCreditApprovalIDFromExternal())) 
		{
			// Save on order the new credit approval id
			ActivityServicesAffiliate.saveDynamicAttributeAtOrder(order, OmDYNAtrNameAffiliateTP.SECONDCREDITAPPROVALID, this.getCreditApprovalIDFromExternal());
		}
		
		// Reports the result of the base save.
		return super.save(oCompletionStatus);
	}

	/*
	 * Synchronizes the contact information before loading the activity.
	 */
	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) 
	{ 
		// On failure the base load is not run and no form prompt takes place.
		if( handleContactInfo() != ErrorCode.successCN)
		{
			return ErrorCode.errorCN;
		}
		return super.load(ioIsToPromptForm);
	}
	
	// this method syncs the contact information from CRM
	protected ErrorCode handleContactInfo()
	{
        ErrorCode status = ErrorCode.successCN;
        List orderActionList = getSynchronizedProcessObjects();
        if(orderActionList==null)
        {
            return ErrorCode.errorCN;
        }
		// One slot per order action; an action without its own contact ID uses the main contact of
		// its customer.
		String[] contactIdArr = new String[orderActionList.size()];
		int i = 0;
		for(Object _oa : orderActionList)
		{
			OmOrderAction oa = (OmOrderAction)_oa;
			String contactID = oa.getContactIdVal();
			if(contactID==null)
			{
				MlCustomer customer = MlCustomer.GetCustomerByCustomerId(oa.getCustomerIdVal());
				contactID = customer.getcontactVal().getcontactId();
			}
			contactIdArr[i] = contactID;
			i++;
		}

		List ContactList = Contact.getContactsByIds(Arrays.asList(contactIdArr));
		if(Utils.isNullOrEmpty(ContactList))
		{
			IlMessage msg = new IlMessage(MsgImpl.InternalErrorExceptionCN, CRMContact_ERR);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		
		String ContactIDOnOA = null;
		ContactImpl contact;
		
		// Only actions with their own contact ID get a contact attached; ones that used the
		// customer fallback above are skipped.
		for(Object _oa : orderActionList)
		{
			OmOrderActionImpl oa = (OmOrderActionImpl)_oa;

			ContactIDOnOA = oa.getContactIdVal();
			
			if(Utils.isNotEmpty(ContactIDOnOA))
			{			
				boolean matched = false;
				for(Object _contact : ContactList)
				{
					contact = (ContactImpl)_contact;
					if(ContactIDOnOA.equals(contact.getContactIdVal())) 
					{
						oa.setContactImpl(contact);
						matched = true;
					}
					else 
					{
						// For a contact in the list that does not match, the OA's contact is
						// fetched again by ID and is attached only while no match has been found.
						// Example: list [C2, C1] with OA contact C1 first attaches the separate
						// lookup, then the listed C1 replaces it. The missing fields are filled on
						// the listed contact, not on the attached one.
						ContactImpl contactObj = (ContactImpl)Contact.getContactByContactId(ContactIDOnOA);
						// add information missed on all contacts
			            if(contact.getMainIdentType()==null) contact.setMainIdentType(contact.getMainIDType());
			            if(contact.getMainIdentNumber()==null) contact.setMainIdentNumber(contact.getMainIDValue());
			            if(contact.getMobilePhone()==null) contact.setMobilePhone(contact.getMobileNumberVal());
			            if(contact.getBusinessPhone()==null && contact.getm_businessPhone()!=null) contact.setBusinessPhone(contact.getm_businessPhone());
			            if(contact.getHomePhone()==null && contact.getPhoneNumberVal()!=null) contact.setHomePhone(contact.getPhoneNumberVal());
						if(!matched) oa.setContactImpl(contactObj);
					}
				}
			}
		}
		return status;
	}
}
