/*
 * Gives the order layer one shared gateway to outside CRM operations: address lookups, credit
 * evaluation, port-out checks, cases, contacts, allowances, moves, equipment notices and
 * feasibility checks. Callers obtain the lazily created singleton from getCrmInstanceImpl, then
 * call an operation with a request and an AnyObjectHolder; the operation builds a new consumer,
 * sets the request, invokes it, and returns an ErrorCode, writing the response into the holder
 * only on success. Failures are wrapped in message 3009 on the current session's message stack
 * instead of being thrown. Credit evaluation and feasibility retrieval first check session data
 * and store results back there, so repeat calls in one session can skip the remote call.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.aif.consumer.AddFeasibilityCheckConsumer;
import mellano.oms.affiliate.aif.consumer.MoveAddressConsumer;
import mellano.oms.affiliate.aif.consumer.MoveAddressRequest;
import mellano.oms.affiliate.aif.consumer.NotifyCPEConsumer;
import mellano.oms.affiliate.aif.consumer.RetrieveFeasibilityCheckConsumer;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aif.consumer.FullCreditEvaluationCosumer;
import mellano.oms.cust.aif.consumer.GetAllowanceListConsumer;
import mellano.oms.cust.aif.consumer.GetAllowanceListRequest;
import mellano.oms.cust.aif.consumer.GetOpenCasesListConsumer;
import mellano.oms.cust.aif.consumer.GetOpenCasesListRequest;
import mellano.oms.cust.aif.consumer.NotifyPurchaseAllowanceConsumer;
import mellano.oms.cust.aif.consumer.NotifyPurchaseAllowanceRequest;
import mellano.oms.cust.aif.consumer.PortOutCheckConsumer;
import mellano.oms.cust.aif.consumer.RetrieveCaseDetailsConsumer;
import mellano.oms.cust.aif.consumer.RetrieveCreditEvaluationConsumer;
import mellano.oms.cust.aif.consumer.SearchContactConsumer;
import mellano.oms.cust.aif.consumer.SearchContactRequest;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.CrmInterface;

import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;
import com.crmimpl.aif.ws.kcase.lib.CaseDetailsRequest;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.NotifyCPERequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

/**
 * The class is abstract, so its one instance comes from Factory.CreateAnon in
 * createCrmInstanceImpl, never from a constructor here.
 */
public abstract class CrmInterfaceImpl extends CrmInterface{

	public static final String atch$CrmInterfaceImpl$PrimaryKey = "ObjName";

	/**
	 * Volatile so that a thread reading a non-null value on the unlocked fast path in
	 * getCrmInstanceImpl sees the reference published by the synchronized creator; it stays null
	 * until the first successful creation.
	 */
	private static volatile CrmInterfaceImpl interfaceObj=null;

	/**
	 * @return CrmInterfaceImpl object
	 */
	public static CrmInterfaceImpl getCrmInstanceImpl()
	{
		try {
					
			 // The unlocked check keeps later calls off the class lock; only callers that see null
			 // go to the synchronized creator, which checks again.
			 if(interfaceObj == null)
			{
			 		CrmInterfaceImpl.createCrmInstanceImpl();
			}
			return interfaceObj;
		}
		catch (Exception e) {
			// If creation throws, the field stays null, so the next call tries again; this call
			// reports message 3009 and returns null, which callers must handle.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;

		}

	}

	/**
	 * Being static and synchronized, this locks on the class object; the second null check stops
	 * two threads that both saw null on the fast path from each creating an instance.
	 */
	private synchronized static void createCrmInstanceImpl()
	{
		if(interfaceObj == null)
		{
			interfaceObj = (CrmInterfaceImpl)Factory.CreateAnon(CrmInterfaceImpl.class);
		}

	}

	/**
	 * Shared by all callers; in this class only portOutCheck writes to it, and only at debug
	 * level.
	 */
	public static final Log log = LogManagerFactory.get().find(CrmInterfaceImpl.class);

	/**
	 * Operation name passed to callInterface by getAddressDetails.
	 */
	public static final String getGetAddressDetailsCN = "GetAddressDetails";
	
	/**
	 * Sends the given Address to the inherited callInterface under the GetAddressDetails name and
	 * returns that call's status; any exception becomes message 3009 and errorCN.
	 */
	public ErrorCode getAddressDetails(Address shippingAddress)
	{
		try {
				ListSet inList = new TypedListSet(IlEntity.class);
				ListSet outList = new TypedListSet(IlEntity.class);
				// The same Address is placed in both the input list and the output list, so
				// callInterface is given one object as both its source and its target.
				inList.add(shippingAddress);
				outList.add(shippingAddress);
				ListSetHolder outListH = new ListSetHolder(outList);
				return callInterface(getGetAddressDetailsCN, inList, outListH);
			} catch (Exception e) {
			    IlMessage msg = new IlMessage(3009, e, true);
			    IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;

			}
	}
	
	/**
	 * Resolves an address id to an AddressImpl: a null id returns null at once; an entity already
	 * stored under that key is refreshed through getAddressDetails and returned whatever status
	 * that call reports; an unknown id goes to getOrCreateAddressObj, whose result is returned
	 * without that refresh. For example, a stored "A1" comes back refreshed, while an unstored
	 * "A2" comes back as built by getOrCreateAddressObj.
	 */
	public AddressImpl getAddressDetailsFromCRM(String addressId)
	{
		try {
			AddressImpl obj = null;
			if (addressId == null)
			    return obj;
			AnyObjectHolder h = new AnyObjectHolder();
			// The lookup reports its result through the holder; h.value stays null when no entity
			// has this key, which selects the create branch below.
			IlQuery.getEntityByKey(AddressImpl.class, addressId, h);
			obj = (AddressImpl) h.value;
			if(obj == null){
			    obj = (AddressImpl) AddressImpl.getOrCreateAddressObj(addressId);	
			}else{
			    this.getAddressDetails(obj);
			}
			return obj;
		} catch (Exception e) {
			// Any exception pushes message 3009 onto the session stack and yields null.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;

		}
	}
	
	/**
	 * Submits a credit evaluation through a new FullCreditEvaluationCosumer. status starts as
	 * successCN and any caught exception turns it into errorCN after pushing message 3009, so
	 * out.value is written only when invoke returns normally and otherwise keeps whatever the
	 * caller put there.
	 */
	public ErrorCode AddCreditEvaluation(AddCreditEvaluationCRMRequest input,AnyObjectHolder out)
	{
		ErrorCode status = ErrorCode.successCN;
		// A new consumer per call keeps request and response state out of the shared singleton, so
		// concurrent callers do not see each other's data.
		FullCreditEvaluationCosumer consumer = FullCreditEvaluationCosumer.createAndInit();
		consumer.setRequest(input);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		// Comparing by identity works here because status only ever holds one of the ErrorCode
		// constants assigned in this method.
		if (status == ErrorCode.successCN)
			out.value = consumer.getResponse();
		return status;
	}

	/**
	 * Session data under the CreditCheckInfo class name serves as a one-entry cache per session. A
	 * null input never matches the cache and always calls the service. On success the raw response
	 * is handed to UtilsImpl together with the input, and the caller gets back whatever
	 * CreditCheckInfo then sits in the session, not the consumer's response object.
	 */
	public ErrorCode retrieveCreditEvaluation(String input,AnyObjectHolder out)
	{
		ErrorCode status = ErrorCode.successCN;
		CreditCheckInfo creditCheckInfo = null;
		// Reuse the credit check already cached in the session, if any
		creditCheckInfo = (CreditCheckInfo) IlSession.getSession().getData(CreditCheckInfo.class.getName());
		// A credit check cached in the session is returned only for the same customer; another
		// input calls the service.
		if(creditCheckInfo!= null && input != null && input.equals(creditCheckInfo.getm_CustomerId())){
			out.value = creditCheckInfo;
			return status;
		}
		RetrieveCreditEvaluationConsumer consumer = RetrieveCreditEvaluationConsumer
				.createAndInit();
		consumer.setRequest(input);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		if (status == ErrorCode.successCN){
			// The store must happen before the read on the next line; in the other order out.value
			// would get the earlier cached entry or null.
			UtilsImpl.getInstance().setCreditCheckToIlSession(consumer.getResponse(), input);
			out.value = (CreditCheckInfo) IlSession.getSession().getData(CreditCheckInfo.class.getName());
		}
		return status;
	}
	
	/**
	 * Runs a port-out check for an array of inputs passed unchanged to the consumer. The entry and
	 * exit debug lines both run even when the call fails, because every exception is caught in
	 * between; output.value is set only on success.
	 */
	public ErrorCode portOutCheck(String input[], AnyObjectHolder output) {
		if(log.canLogDebug()){
			log.debug("===> Enter CrmInterfaceImpl ==> portOutCheck");
		}
		ErrorCode status = ErrorCode.successCN;
		PortOutCheckConsumer consumer = PortOutCheckConsumer.createAndInit();
		consumer.setMRequest(input);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		if (status == ErrorCode.successCN)
			output.value = consumer.getMResponse();
		
		if(log.canLogDebug()){
			log.debug("<=== Exit CrmInterfaceImpl ==> portOutCheck");
		}
		return status;
	}

	/**
	 * Wraps the case id in a CaseDetailsRequest and asks for its details. Unlike the other
	 * operations, an OperationException returns informationalCN rather than errorCN, though
	 * message 3009 is still pushed, and there is no catch for Exception, so any other runtime
	 * exception reaches the caller. Output is written only for successCN, so an informational
	 * result leaves output untouched.
	 */
	public ErrorCode retrieveCaseDetails(String input, AnyObjectHolder output) {
		ErrorCode status = ErrorCode.successCN;
		CaseDetailsRequest request = new CaseDetailsRequest();
		request.setCaseID(input);
		RetrieveCaseDetailsConsumer service = RetrieveCaseDetailsConsumer
				.createAndInit();
		service.setMInput(request);
		try {
			service.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			// Reported as informational, not as an error, so callers can tell this case apart from
			// connection and security failures, which both give errorCN.
			status = ErrorCode.informationalCN;
		}
		if (status == ErrorCode.successCN)
			output.value = service.getMOutput();
		return status;
	}
	
	/**
	 * Same call pattern as AddCreditEvaluation: status successCN and the response in out, or
	 * errorCN with message 3009 and out unchanged.
	 */
	public ErrorCode getOpenCasesList(GetOpenCasesListRequest request, AnyObjectHolder out){
		ErrorCode status = ErrorCode.successCN;
		GetOpenCasesListConsumer consumer = GetOpenCasesListConsumer
				.createAndInit();
		consumer.setRequest(request);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		if (status == ErrorCode.successCN)
			out.value = consumer.getResponse();
		return status;
	}
	
	/**
	 * Same call pattern: on success out holds the consumer's response; on any exception message
	 * 3009 is pushed and errorCN returned.
	 */
	public ErrorCode searchContact(SearchContactRequest request, AnyObjectHolder out){
		ErrorCode status = ErrorCode.successCN;
		SearchContactConsumer consumer = SearchContactConsumer
				.createAndInit();
		consumer.setRequest(request);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		if (status == ErrorCode.successCN)
			out.value = consumer.getResponse();
		return status;
	}

	/**
	 * Same call pattern as the other consumer wrappers; out is written only when invoke completes
	 * without an exception.
	 */
	public ErrorCode getAllowanceList(GetAllowanceListRequest request, AnyObjectHolder out){
		ErrorCode status = ErrorCode.successCN;
		GetAllowanceListConsumer consumer = GetAllowanceListConsumer
				.createAndInit();
		consumer.setRequest(request);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		if (status == ErrorCode.successCN)
			out.value = consumer.getResponse();
		return status;
	}

	/**
	 * Only the returned status carries the outcome here: out is never written, even on success.
	 */
	public ErrorCode notifyAllowancePurchased(NotifyPurchaseAllowanceRequest request, AnyObjectHolder out){
		ErrorCode status = ErrorCode.successCN;
		NotifyPurchaseAllowanceConsumer consumer = NotifyPurchaseAllowanceConsumer
				.createAndInit();
		consumer.setRequest(request);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		return status;
	}
	
	/**
	 * Same call pattern: the consumer's response goes into out only on success; failures give
	 * errorCN and message 3009.
	 */
	public ErrorCode moveAddress(MoveAddressRequest request, AnyObjectHolder out){
		ErrorCode status = ErrorCode.successCN;
		MoveAddressConsumer consumer = MoveAddressConsumer
				.createAndInit();
		consumer.setRequest(request);
		try {
			consumer.invoke();
		} catch (ExternalSystemUnAvailableException externalSystemUnAvailableException) {
			IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException applicationSecurityException) {
			IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (OperationException operationException) {
			IlMessage msg = new IlMessage(3009, operationException, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		} catch (Exception exception) {
			IlMessage msg = new IlMessage(3009, exception, true);
		    IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		if (status == ErrorCode.successCN)
			out.value = consumer.getResponse();
		return status;
	}
	
	/**
	 * Same call pattern, with the consumer built and given its request before status is set; out
	 * receives the response only on success.
	 */
	public ErrorCode notifyCPE(NotifyCPERequest notifyCPERequest,AnyObjectHolder out)
    {
        NotifyCPEConsumer notifyCPEConsumer = NotifyCPEConsumer.createAndInit();
        notifyCPEConsumer.setRequest( notifyCPERequest);
        ErrorCode status = ErrorCode.successCN;
        try
        {
            notifyCPEConsumer.invoke();
        }
        catch (ExternalSystemUnAvailableException externalSystemUnAvailableException)
        {
        	IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        catch (ApplicationSecurityException applicationSecurityException) {
        	IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        catch (OperationException operationException)
        {
        	IlMessage msg = new IlMessage(3009, operationException, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        catch (Exception exception)
        {
        	IlMessage msg = new IlMessage(3009, exception, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        if (status == ErrorCode.successCN)
            out.value = notifyCPEConsumer.getResponse();
        return status;
    }
	
	/**
	 * Same call pattern. Its result is not put in the session, so a later retrieveFeasibilityCheck
	 * for the same address and contact may still return a response cached before this call.
	 */
	public ErrorCode addFeasibilityCheck(XFeasibilityCheckEJBRequest xFeasibilityCheckEJBRequest,AnyObjectHolder out)
    {
        AddFeasibilityCheckConsumer addFeasibilityCheckConsumer = AddFeasibilityCheckConsumer.createAndInit();
        addFeasibilityCheckConsumer.setRequest( xFeasibilityCheckEJBRequest);
        ErrorCode status = ErrorCode.successCN;
        try
        {
            addFeasibilityCheckConsumer.invoke();
        }
        catch (ExternalSystemUnAvailableException externalSystemUnAvailableException)
        {
        	IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        catch (ApplicationSecurityException applicationSecurityException) {
        	IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        catch (OperationException operationException)
        {
        	IlMessage msg = new IlMessage(3009, operationException, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        catch (Exception exception)
        {
        	IlMessage msg = new IlMessage(3009, exception, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        if (status == ErrorCode.successCN)
            out.value = addFeasibilityCheckConsumer.getResponse();
        return status;
    }
	
	/**
	 * Session data under the response class name holds at most one cached feasibility response per
	 * session; each successful remote call replaces it. A cached entry is reused only when
	 * isToReturnFeasibilityCheckResponseFromSession says the request matches it.
	 */
	public ErrorCode retrieveFeasibilityCheck(XRetrieveFeasibilityCheckEJBRequest xRetrieveFeasibilityCheckEJBRequest,AnyObjectHolder out)
    {
		ErrorCode status = ErrorCode.successCN;
		XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse = null;
		// A cached response for the same address and contact is returned without calling the service
		xRetrieveFeasibilityCheckEJBResponse = (XRetrieveFeasibilityCheckEJBResponse) IlSession.getSession().getData(XRetrieveFeasibilityCheckEJBResponse.class.getName());
		if(isToReturnFeasibilityCheckResponseFromSession(xRetrieveFeasibilityCheckEJBRequest, xRetrieveFeasibilityCheckEJBResponse)){
			out.value = xRetrieveFeasibilityCheckEJBResponse;
			return status;
		}
		// Reached only on a cache miss; from here the method follows the same consumer pattern as
		// the others.
		RetrieveFeasibilityCheckConsumer retrieveFeasibilityCheckConsumer = RetrieveFeasibilityCheckConsumer.createAndInit();
        retrieveFeasibilityCheckConsumer.setRequest( xRetrieveFeasibilityCheckEJBRequest);
        try
        {
        	retrieveFeasibilityCheckConsumer.invoke();
        }
        catch (ExternalSystemUnAvailableException externalSystemUnAvailableException)
        {
        	IlMessage msg = new IlMessage(3009, externalSystemUnAvailableException, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        catch (ApplicationSecurityException applicationSecurityException) {
        	IlMessage msg = new IlMessage(3009, applicationSecurityException, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        catch (OperationException operationException)
        {
        	IlMessage msg = new IlMessage(3009, operationException, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        catch (Exception exception)
        {
        	IlMessage msg = new IlMessage(3009, exception, true);
            IlSession.getSession().getMessageStack().push(msg);
        	status = ErrorCode.errorCN;
        }
        if (status == ErrorCode.successCN){
        	out.value = retrieveFeasibilityCheckConsumer.getResponse();
        	// Caching only after success means a failed call leaves the earlier entry, if any, in
        	// the session, and a request with the same address and contact ids is then answered
        	// from the session.
        	IlSession.getSession().putData(XRetrieveFeasibilityCheckEJBResponse.class.getName(),out.value);
        }
        return status;
    }

	/**
	 * Reports a cache hit only when the cached response and the request both exist, the request
	 * carries both an address id and a contact id, and each equals the matching id in the
	 * response. The request ids are the receivers of equals, so a null id in the response yields
	 * false rather than an exception. For example, request (A1, C1) against cached (A1, C1) is a
	 * hit, while (A1, C2) or a request with a null contact id is a miss, and the service is
	 * called.
	 */
	private boolean isToReturnFeasibilityCheckResponseFromSession(XRetrieveFeasibilityCheckEJBRequest xRetrieveFeasibilityCheckEJBRequest, XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse) {
		if(xRetrieveFeasibilityCheckEJBResponse != null && xRetrieveFeasibilityCheckEJBRequest != null)
		{
			if(xRetrieveFeasibilityCheckEJBRequest.getAddressIDX2() != null && xRetrieveFeasibilityCheckEJBRequest.getContactIDX2() != null)
			{
				return xRetrieveFeasibilityCheckEJBRequest.getAddressIDX2().equals(xRetrieveFeasibilityCheckEJBResponse.getAddressIDX2()) &&
					   xRetrieveFeasibilityCheckEJBRequest.getContactIDX2().equals(xRetrieveFeasibilityCheckEJBResponse.getContactIDX2());
			
			}
			return false;
		}
		return false;
	}

}
