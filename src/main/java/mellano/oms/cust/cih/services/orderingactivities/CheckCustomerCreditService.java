/*
 * Runs a customer credit check through GetCreditCheckFromExternalSystem and maps the result to
 * contract output. inputMapping requires contract input with a non-empty OA type and customer id
 * and copies four fields. executeImpl passes them to a new external-check object and runs it
 * between two empty hook methods. outputMapping reads the results from that same object, so
 * executeImpl must have run first. The output gets an error feedback when the result lacks its SDO
 * section, and gets a flag saying whether the session user may create CRM cases.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.osact.general.CheckCustomerCreditRequest;
import mellano.oms.cust.osact.general.CheckCustomerCreditResponse;
import mellano.oms.cust.osact.general.GetCreditCheckFromExternalSystem;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractInput;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutput;

public class CheckCustomerCreditService extends CihStatelessServiceBase
{
	protected CheckCustomerCreditContractInput checkCustomerCreditContractInput;
	protected CheckCustomerCreditContractOutput checkCustomerCreditContractOutput;
	protected String customerId;
	protected boolean isCreditCheckApproved;
	protected String creditRefNum;
	protected CheckCustomerCreditResponse customerCreditresult;
	protected String installationAddress;
	protected String orderId;
	protected String oAType;
	protected AddCreditEvaluationCRMRequest crmRequest;
	protected CheckCustomerCreditRequest creditCheckRequest;
	
	/**
	 * Created in executeImpl and read again in outputMapping, so it carries the external call's
	 * results between the two steps.
	 */
	protected GetCreditCheckFromExternalSystem getCreditCheckFromExternalSystem;

	/**
	 * Runs the credit check against the external system.
	 */
	protected ErrorCode executeImpl() throws CihBaseException
	{
		ErrorCode status = ErrorCode.successCN;
		

	    getCreditCheckFromExternalSystem = (GetCreditCheckFromExternalSystem) Factory.CreateAnon(GetCreditCheckFromExternalSystem.class);
		
		getCreditCheckFromExternalSystem.setCustomerId(customerId);
		
		getCreditCheckFromExternalSystem.setoAType(oAType);
		
		getCreditCheckFromExternalSystem.setOrderId(orderId);
		
		getCreditCheckFromExternalSystem.setInstallationAddressId(installationAddress);
		
		// Runs after all four inputs are set and before execute, so a subclass can adjust the
		// prepared request.
		preGetCreditCheckFromExternalSystem();
		
		//Get Credit Information from the External System
		status =getCreditCheckFromExternalSystem.execute();
		
		// Runs whatever status execute returned, so subclasses see both success and failure.
		postGetCreditCheckFromExternalSystem();
	
		
		return status;
	}
	
	/**
	 * Empty extension points for subclasses; the base class adds no behaviour here.
	 */
	protected void preGetCreditCheckFromExternalSystem(){
		
	}
	protected void postGetCreditCheckFromExternalSystem(){
		
	}

	/**
	 * This method is for InputMapping between service input and internal
	 * service request
	 */
	@Override
	protected void inputMapping() throws InvalidUsageException
	{

		// Missing input is reported as message 1000581, mapped into a CIH Message and thrown as
		// InvalidUsageException.
		if (checkCustomerCreditContractInput == null)
		{
			IlMessage msg = new IlMessage(1000581, "CheckCustomerCreditContractInput");

			Message cihMsg = new Message();
			DataMapper.map(IlSession.getSession(), msg, cihMsg);

			throw new InvalidUsageException(cihMsg);
		}
		this.oAType = checkCustomerCreditContractInput.getOATypeX9();
		this.customerId = checkCustomerCreditContractInput.getCustomerIdX9();
		this.orderId=checkCustomerCreditContractInput.getExternalOrderIdX9();
		this.installationAddress=checkCustomerCreditContractInput.getInstallationAddressIDX11();

		
		
		// Only OA type and customer id are required; order id and installation address may be null
		// or empty. A failure gives the same error as missing input.
		if(!Utils.isNullOrEmpty(oAType) && !Utils.isNullOrEmpty(customerId)){
			
			populateAdditionalInputAffiliates();
					}else{
						
						
						IlMessage msg = new IlMessage(1000581, "CheckCustomerCreditContractInput");
						
						Message cihMsg = new Message();
						DataMapper.map(IlSession.getSession(), msg, cihMsg);
						
						throw new InvalidUsageException(cihMsg);
					}

	}
	/**
	 * Extension point reached only after the required fields pass; a subclass may throw
	 * InvalidUsageException to reject the input.
	 */
	protected void populateAdditionalInputAffiliates() throws InvalidUsageException{
		
		
		
	}

    @Override
    protected Object outputMapping() throws CihBaseException
    {
	checkCustomerCreditContractOutput=new CheckCustomerCreditContractOutput();
	// The result comes from the object that executeImpl ran, so calling this mapping before
	// execution has no results to read.
	checkCustomerCreditContractOutput=getCreditCheckFromExternalSystem.returnCreditResults();
	// A result without its SDO section is treated as an unavailable external system: the service
	// error code becomes errorCN and a one-message feedback is built, with severity code and text
	// both taken from errorCN.
	if(checkCustomerCreditContractOutput.getCheckCustomerCreditOutputForSDOX9()==null)
	{
		setErrorCode(ErrorCode.errorCN);
		ValidationFeedback validationFeedback = new ValidationFeedback();
		Message[] message = new Message[1];

		Message msg = new Message();
		msg.setMessageText("External System is Not Available");
		message[0] = msg;
		validationFeedback.setMessages(message);
		validationFeedback.setStatus(new MessageSeverityRVT(String.valueOf(ErrorCode.errorCN), ErrorCode.errorCN.toString()));
		
		setValidationFeedback(validationFeedback);
	}
	
	
	// The case-creation flag is set on both success and failure, so callers can offer a CRM case
	// after a failed check.
	setIsToCreateCase();

	// Any non-success code, whether set just above or earlier, copies the current feedback into
	// the output; both branches return the same object.
	if (getErrorCode() != ErrorCode.successCN)
	{
		checkCustomerCreditContractOutput.setValidationFeedbackX9(getValidationFeedback());
		return checkCustomerCreditContractOutput;

	}

	return checkCustomerCreditContractOutput;


    }
    
   /**
    * Casts the session user to HrmUserImpl and checks its roles for the AllowCRMCaseCreation
    * operation.
    */
   private void setIsToCreateCase()
    {	
    	HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();	
 	   boolean isToCreateCase = RoleOperations.isOperationAllowed(user.getmUserRolesVal(), "AllowCRMCaseCreation");
 	   checkCustomerCreditContractOutput.setIsToCreateCaseX11(isToCreateCase);
    }

	public void setCheckCustomerCreditContractInput(CheckCustomerCreditContractInput checkCustomerCreditContractInput)
	{
		this.checkCustomerCreditContractInput = checkCustomerCreditContractInput;
	}

	/**
	 * The method is to return the Object of
	 * CheckCustomerCreditContractOutput
	 * 
	 * @return CheckCustomerCreditContractOutput It returns the
	 *         CheckCustomerCreditContractOutput Object.
	 */

	public CheckCustomerCreditContractOutput getCheckCustomerCreditContractOutput()
	{
		return checkCustomerCreditContractOutput;
	}

	

}
