/*
 * Runs a credit-check step of order handling as an activity with a load, check and save cycle, and
 * reaches a different result depending on the order's sales channel behavior. load reads the
 * customer id, order type and channel behavior, and it creates an empty CreditCheckInfoSimple that
 * check and save both read. For self-service orders, check calls the external credit service and
 * maps its output into creditCheckInfo, and it opens a CRM review case when documents are
 * required. For every order, check then requires creditCheckPerformed to be true and no exceptions
 * to be listed. For orders that are not self-service, save writes the credit details and the
 * external reference number.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.cust.activities.CreateCreditForActivitiesUtil;
import mellano.oms.cust.cih.services.order.CreateCreditForOrderUtil;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CreditCheckInfoSimple;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.cust.osmediation.CrmCaseType;
import mellano.oms.cust.osmediation.OmsCrmInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;

import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutput;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditSDO;

import java.util.HashMap;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public abstract class CheckCustomerCredit extends
		NegotiableActivity implements
		SynchronizableSingleInst {

	private static Log _log = LogManagerFactory.get().find(
			CheckCustomerCredit.class);

	/**
	 * Filled by mapResultsToDB or populateCreditCheckInfoBusinessObject from the customer's stored
	 * evaluation, or created new when none exists; it stays null until one of them runs.
	 */
	private CreditCheckInfo creditCheckInfo;

	/**
	 * Unique external order id generated for each self-service service call and passed to the
	 * credit service as its order id.
	 */
	private String externalOrderIdAMSS;

	private String customerId;
	private String orderType;
	/**
	 * Set true here only when the self-service call succeeds; otherwise it changes only through
	 * setCreditCheckPerformed, and check fails while it is false.
	 */
	private boolean creditCheckPerformed;

	private CreditCheckInfoSimple creditCheckInfoSimple;
	
	private String salesChannel = null;
	/**
	 * Resolved from the order's current sales channel in load; check and save compare it with
	 * SelfServiceBehavior to choose their path.
	 */
	private SalesChannelBehaviorTP.SalesChannelBehavior behavior = null;
	
	/**
	 * Load activity data
	 * 
	 * @return ErrorCode success or fail
	 */
	public ErrorCode load(BooleanHolder promptForm) {
		// Call generic load in parent
		ErrorCode result = super.load(promptForm);
		// On a parent failure the method returns before the fields are read, so customerId,
		// behavior and creditCheckInfoSimple stay as they were.
		if (result != ErrorCode.successCN) {
			return result;
		}
		customerId = this.getOrderAction().getcustomerId();
		orderType = this.getOrderAction().getorderTypeName().getCode();
		
		this.salesChannel = this.getorderActionRef().getorder().getCurrentSalesChannelVal();
		this.behavior = SalesChannelBehaviorRef.getGeneralBehavior(this.salesChannel);
		if (SalesChannelBehaviorImplTP.SelfServiceBehavior.equals(behavior)){
			// Self-service orders suppress the activity form prompt.
			promptForm.value = false;
		}
		
		// Always created empty here; check reads its exception list and save reads its order id,
		// so load must run before either.
		creditCheckInfoSimple = (CreditCheckInfoSimple) Factory.CreateAnon(CreditCheckInfoSimple.class);
		
		return result;
	}

	
	/**
	 * This method performs checks before completion of activity.
	 * 
	 * @return ErrorCode
	 */
	public ErrorCode check() {

		// Call generic check in parent
		ErrorCode result = super.check();

		 if(SalesChannelBehaviorImplTP.SelfServiceBehavior.equals(behavior) ){
		 //invoke check credit process
		 result = invokeCheckCustomerCreditService();
		 // Documents are only checked when the call succeeded and mapping produced
		 // creditCheckInfo; if the output was missing, creditCheckInfo may still be null and the
		 // step is skipped.
		 if(result == ErrorCode.successCN && creditCheckInfo != null)
			 validateDocumentList(creditCheckInfo.getm_ListOfRequiredDocArray());
		 
		 }

		// For an order that is not self-service, a false creditCheckPerformed, or a failed parent
		// check, falls to the else branch and pushes the "credit check performed" message.
		if (result == ErrorCode.successCN && creditCheckPerformed) {

			// Any listed exception, even one, blocks completion; a null or empty array passes.
			if ((creditCheckInfoSimple.getExceptionsArray() != null) && (creditCheckInfoSimple.getExceptionsArray().length > 0)) {
				// The order will be dropped
				IlMessage msg = new IlMessage(MsgImpl.ValidateCreditCheckExceptions);

				IlSession.getSession().getMessageStack().push(
						msg);
				result = ErrorCode.errorCN;
			}

		} else {

			IlMessage msg = new IlMessage(MsgImpl.ValidateCreditCheckPerformed);
			IlSession.getSession().getMessageStack().push(
					msg);
			result = ErrorCode.errorCN;
		}

		return result;
	}

	/**
	 * Save activity data
	 * 
	 * @param oCompletionStatus
	 * @return ErrorCode success or fail
	 */
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		// Call generic save in parent
		ErrorCode result = super.save(oCompletionStatus);
		if (result != ErrorCode.successCN) {
			return result;
		}
		
		// Self-service orders persist nothing here, because mapResultsToDB already set the
		// reference number during check.
		if(!SalesChannelBehaviorImplTP.SelfServiceBehavior.equals(behavior)){
			if (creditCheckPerformed) {
				result = populateCreditCheckInfoBusinessObject();
			 
			}
			if (result != ErrorCode.successCN) {
				return result;
			}
			
			// Runs even when no check was performed, copying whatever order id the simple info
			// holds.
			this.getOrderAction().getorder().setExtReferenceNumVal(creditCheckInfoSimple.getOrderId());
		}		 

		return ErrorCode.successCN;
	}
	
	 /**
	  * Keys the documents by their position as Integer values, so two documents become 0 and 1; a
	  * null or empty list creates no CRM case.
	  */
	 private void validateDocumentList(String listOfRequiredDoc[]) {
	        Map documentMap = new HashMap();
	        int counter = 0;
	        if (null != listOfRequiredDoc && listOfRequiredDoc.length > 0) {
	            for (String document : listOfRequiredDoc) {
	            	documentMap.put(counter, document);
	            	counter++;
	            } 
	              callCRMCaseAPI(documentMap);
	        }
	    }
	 /**
	  * Opens a REVIEW_DOCUMENT case for the order carrying the document map; the outcome is only
	  * logged and never reaches the caller.
	  */
	 protected void callCRMCaseAPI(Map documentsMap) {

	        ErrorCode errorCode = ErrorCode.successCN;
	        CRMCaseTypeEnum caseType = CRMCaseTypeEnum.REVIEW_DOCUMENT;

	        CrmCaseImpl crmCaseImpl = CrmCaseImpl
	                .createAndInitCrmCase(caseType);
	          setAdditionalParamDocument(crmCaseImpl, documentsMap);
	          
	        errorCode = OmsCrmInterfaceImpl.getOmsCrmInstanceImpl()
	                .createCase(crmCaseImpl, getorderActionRef().getorder());

	        if (errorCode == ErrorCode.successCN) {
	            _log.debug("CASE ID = " + crmCaseImpl.getCaseIDVal());
	        } else {
	            _log.debug("Create Case API call failed for Order ID: "
	                    + getOrderIdVal());
	        }
	    }
	 
	 private void setAdditionalParamDocument(CrmCaseImpl crmCaseImpl, Map documentsMap){
		crmCaseImpl.setMDocumentMap(documentsMap);
	}

	/**
	 * A null case is returned as success with no change; if a config lookup throws, errorCN is
	 * returned and any levels set before the failure keep their new values.
	 */
	protected ErrorCode updateCaseType(
			CrmCaseType caseAvo) {
		ErrorCode errorCode = ErrorCode.successCN;

		if (caseAvo == null) {
			return errorCode;
		}
		try {
			// set the case
			caseAvo.setCaseTypeLevel1Val(
					ConfigItemServices
							.getConfigValueByName("MoveCaseAllCaseType1"));

			caseAvo.setCaseTypeLevel2Val(
					ConfigItemServices
							.getConfigValueByName("MoveCaseAllCaseType2"));

			caseAvo.setCaseTypeLevel3Val(
					ConfigItemServices
							.getConfigValueByName("MoveCaseAllCaseType3"));
		} catch (Exception e) {
			errorCode = ErrorCode.errorCN;
		}

		return errorCode;
	}
	
	
	/**
	 * Builds the external request with the customer id and order type, marks it approved for
	 * self-service, and attaches a freshly generated external order id.
	 */
	protected  ErrorCode invokeCheckCustomerCreditService(){
		GetCreditCheckFromExternalSystem getCreditCheckFromExternalSystem = null;
		getCreditCheckFromExternalSystem = (GetCreditCheckFromExternalSystem) Factory.CreateAnon(GetCreditCheckFromExternalSystem.class); 
		
		getCreditCheckFromExternalSystem.setCustomerId(customerId);
		getCreditCheckFromExternalSystem.setoAType(orderType);
		// SelfService check credit - always treated as approved
		getCreditCheckFromExternalSystem.setCreditCheckApproved(true);
		
		//populate unique external OrderId
		externalOrderIdAMSS = CreateCreditForOrderUtil.populateExternalOrderId();			
		getCreditCheckFromExternalSystem.setOrderId(externalOrderIdAMSS);
		
	
		ErrorCode errorCode = getCreditCheckFromExternalSystem.execute();
		if (errorCode == ErrorCode.successCN){
			creditCheckPerformed = true;
		}
			// Mapping runs whatever execute returned, and its own result does not change the code
			// this method returns.
			mapResultsToDB(getCreditCheckFromExternalSystem);
		return errorCode;
	}

	/*
	 * this method maps the output retrieved from the credit check external
	 * system to DB in the CreditCheckInfo
	 * 
	 * @param getCreditCheckFromExternalSystem
	 * @return ErrorCode
	 */
	public ErrorCode mapResultsToDB(
			GetCreditCheckFromExternalSystem getCreditCheckFromExternalSystem) {
		// Without output, the order's reference number and creditCheckInfo are left untouched and
		// errorCN is returned.
		CheckCustomerCreditContractOutput results = getCreditCheckFromExternalSystem
				.returnCreditResults();

		if ((results != null)
				&& (results.getCheckCustomerCreditOutputForSDOX9() != null)) {
			creditCheckInfo = ActivityServicesImpl
					.getCreditEvaluationByCustomerId(this.getOrderAction()
							.getCustomerIdVal());

			if (creditCheckInfo == null) {
				creditCheckInfo = new CreditCheckInfo();
			}

			// Reuses the customer's stored evaluation when one exists, so repeated checks update
			// one record rather than adding another.
			CreateCreditForOrderUtil.populateCreditCheckInfo(creditCheckInfo, results
					.getCheckCustomerCreditOutputForSDOX9(), "Y",customerId);
			// Gives the order the same external id that was sent to the credit service.
			this.getOrderAction().getorder().setExtReferenceNumVal(getCreditCheckFromExternalSystem.getOrderId());
			return ErrorCode.successCN;
		}

		_log.error("CheckCustomerCredit.mapResultsToDB():CheckCustomerCreditOutputForSDOX9 is null.");

		return ErrorCode.errorCN;
	}

	public Class getSdoClass() {
		return CheckCustomerCreditSDO.class;
	}

	/**
	 * Both the activity and the shared SDO resolve to CheckCustomerCreditSDO.
	 */
	public Class getSharedSdoClass() {
		return CheckCustomerCreditSDO.class;
	}

	public CreditCheckInfo getCreditCheckInfo() {
		return creditCheckInfo;
	}

	public void setCreditCheckInfo(CreditCheckInfo creditCheckInfo) {
		this.creditCheckInfo = creditCheckInfo;
	}

	/**
	 * Checks if a string is null or an empty string.
	 * 
	 * @param strToTest
	 *            The string to be checked
	 * @return Returns <code>true</code> is the string is null, or empty string.
	 *         <code>false</code> otherwise
	 */

	private boolean isNullOrEpty(String strToTest) {
		// Trims first, so a whitespace-only string such as three spaces counts as empty.
		return (strToTest == null) ? true : "".equals(strToTest.trim()) ? true
				: false;
	}
	
	public static void run(StepInst step){
		// Hands the workflow step to the ActivityManager singleton, which runs the activity.
		ActivityManager.getInstance().runActivity(step);
	}
	
	public CheckCustomerCredit(){
		
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public boolean isCreditCheckPerformed() {
		return creditCheckPerformed;
	}

	public void setCreditCheckPerformed(boolean creditCheckPerformed) {
		this.creditCheckPerformed = creditCheckPerformed;
	}

	
	public CreditCheckInfoSimple getCreditCheckInfoSimple() {
		return creditCheckInfoSimple;
	}

	public void setCreditCheckInfoSimple(
			CreditCheckInfoSimple creditCheckInfoSimple) {
		this.creditCheckInfoSimple = creditCheckInfoSimple;
	}
	

	/**
	 * Loads the customer's evaluation, or starts a new one, and then copies the simple info into
	 * it; if the lookup throws, message 3009 is pushed and errorCN is returned before anything is
	 * copied.
	 */
	private ErrorCode populateCreditCheckInfoBusinessObject() {
		// Load the customer's credit check info, or create a new one
		try {
			creditCheckInfo = ActivityServicesImpl
					.getCreditEvaluationByCustomerId(this.getOrderAction()
							.getCustomerIdVal());
			if (creditCheckInfo == null) {
				creditCheckInfo = new CreditCheckInfo();
			}
		} catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);

			IlSession.getSession().getMessageStack().push(
					msg);
			return ErrorCode.errorCN;
		}

		CreateCreditForActivitiesUtil.populateCreditCheckDetails(	creditCheckInfoSimple,
				creditCheckInfo,getCustomerId());
		
		return ErrorCode.successCN;
	}
	
}
