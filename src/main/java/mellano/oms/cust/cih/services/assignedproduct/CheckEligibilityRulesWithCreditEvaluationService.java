/*
 * Checks a customer's product eligibility, optionally preceded by an external credit evaluation,
 * and returns both results in one output. inputMapping validates the request and records whether
 * the customer is anonymous. For a non-anonymous request that asks for a credit check, executeImpl
 * then runs the pre-hook, the external credit call and the post-hook, and after that runs the
 * eligibility-rules service, stopping at the first non-success status. Intermediate results live
 * in instance fields that outputMapping reads, so the three steps share state and must run in that
 * order. Protected hooks with pass-through defaults let subclasses add validation, adjust the
 * credit request or mark the request rejected through setRejected.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.services.assignedproduct.CheckEligibilityRulesService;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.osact.general.GetCreditCheckFromExternalSystem;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesOutput;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesWithCreditEvaluationInput;
import com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesWithCreditEvaluationOutput;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.order.lib.CreditEvaluationInfo;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutput;

/**
 * This is the CIH service to check whether customer is eligible for products/services or not
 */
public class CheckEligibilityRulesWithCreditEvaluationService extends CihStatelessServiceBase
{

	/**
	 * Shared by all instances; used only to turn any exception thrown during execution into a
	 * CihBaseException.
	 */
	protected static CihErrorHandler errorHandler = new CihErrorHandler();
	private CheckEligibilityRulesWithCreditEvaluationInput checkEligibilityRulesWithCreditEvaluationInput;
	private CheckEligibilityRulesWithCreditEvaluationOutput checkEligibilityRulesWithCreditEvaluationOutput;
	private CheckCustomerCreditContractOutput checkCustomerCreditOutput;
	private CheckEligibilityRulesOutput checkEligibilityRulesOutput;
	/**
	 * Copied from the eligibility input by validateInput; when true the whole credit-check branch
	 * is skipped.
	 */
	private boolean isAnonymous = false;
	/**
	 * Changed only through setRejected, for example by an overriding postCheckCustomerCreditHook.
	 * When true, executeImpl stops after the credit check and outputMapping leaves out the
	 * eligibility output.
	 */
	private boolean isRejected = false;
	/**
	 * Built from the external credit result; stays null when no credit check ran, and is then
	 * placed in the output as null.
	 */
	private CreditEvaluationInfo creditEvaluationInfo;

	public CheckEligibilityRulesWithCreditEvaluationInput getCheckEligibilityRulesWithCreditEvaluationInput()
	{
		return checkEligibilityRulesWithCreditEvaluationInput;
	}

	public void setCheckEligibilityRulesWithCreditEvaluationInput(
			CheckEligibilityRulesWithCreditEvaluationInput input)
	{
		this.checkEligibilityRulesWithCreditEvaluationInput = input;
	}

	public CheckEligibilityRulesWithCreditEvaluationOutput getCheckEligibilityRulesWithCreditEvaluationOutput()
	{
		return checkEligibilityRulesWithCreditEvaluationOutput;
	}

	public void setCheckEligibilityRulesWithCreditEvaluationOutput(
			CheckEligibilityRulesWithCreditEvaluationOutput output)
	{
		this.checkEligibilityRulesWithCreditEvaluationOutput = output;
	}

	public CheckCustomerCreditContractOutput getCheckCustomerCreditOutput()
	{
		return this.checkCustomerCreditOutput;
	}

	public void setCheckCustomerCreditOutput(CheckCustomerCreditContractOutput checkCustomerCreditOutput)
	{
		this.checkCustomerCreditOutput = checkCustomerCreditOutput;
	}

	public CheckEligibilityRulesOutput getCheckEligibilityRulesOutput()
	{
		return this.checkEligibilityRulesOutput;
	}

	public void setCheckEligibilityRulesOutput(CheckEligibilityRulesOutput checkEligibilityRulesOutput)
	{
		this.checkEligibilityRulesOutput = checkEligibilityRulesOutput;
	}

	public boolean isAnonymous()
	{
		return this.isAnonymous;
	}

	public void setAnonymous(boolean isAnonymous)
	{
		this.isAnonymous = isAnonymous;
	}

	public boolean isRejected()
	{
		return this.isRejected;
	}

	public void setRejected(boolean isRejected)
	{
		this.isRejected = isRejected;
	}

	/**
	 * Mapping is validation only; later steps read the input object directly.
	 */
	protected void inputMapping() throws CihBaseException
	{ // Input Validation
		validateInput();
	}

	protected ErrorCode executeImpl() throws CihBaseException
	{
		CheckEligibilityRulesWithCreditEvaluationInput input = getCheckEligibilityRulesWithCreditEvaluationInput();
		try
		{
			// Same condition as in validateInput, which has already made sure customer id and OA
			// type are present whenever it holds.
			if ((!isAnonymous())
					&& ((input.getCheckCustomerCreditInputX9() != null)
							&& (input.getCheckCustomerCreditInputX9().isCreditCheckRequiredX9())))
			{
				ErrorCode status = preCheckCustomerCreditHook();
				if (status != ErrorCode.successCN)
				{
					return status;
				}
				status = invokeCheckCustomerCreditService();
				if (status != ErrorCode.successCN)
				{
					// A failed delegate call is reported as message 573 naming the failed step and
					// stored as validation feedback for outputMapping; a failing hook returns its
					// status without setting any feedback.
					IlMessage msg = new IlMessage(573,
							"CheckCustomerCredit");
					setValidationMsg(msg.getMsgText(), status);
					return status;
				}
				status = postCheckCustomerCreditHook();
				// A rejection set by the post-hook ends the call with a success status, so the
				// eligibility rules are not checked and the credit evaluation is not put into
				// general storage.
				if ((status != ErrorCode.successCN) || (isRejected))
				{
					return status;
				}
				// Make the credit evaluation available to later processing in the request
				CustomerProxyOsImpl.getGeneralStorage().put("CREDIT_EVALUATION_INFO", creditEvaluationInfo);
			}
			// Runs for every request, whether or not a credit check happened.
			ErrorCode status = preCheckEligibilityRulesHook();
			if (status != ErrorCode.successCN)
			{
				return status;
			}
			status = invokeCheckEligibilityRulesService();
			if (status != ErrorCode.successCN)
			{
				IlMessage msg = new IlMessage(573,
						"CheckEligibilityRules");
				setValidationMsg(msg.getMsgText(), status);
				return status;
			}
			return status;
		}
		catch (Exception e)
		{
			// Every exception goes through the converter, including a CihBaseException raised by a
			// delegate, so callers only ever see CihBaseException.
			CihBaseException cihE = errorHandler.convertAnyException2CihBaseException(e);
			throw cihE;
		}
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{
		// The status from getErrorCode picks one of two output shapes. On failure only the
		// validation feedback is filled. On success the credit evaluation is set, null when it was
		// skipped, and the eligibility output is added unless the request was rejected.
		ErrorCode status = getErrorCode();
		CheckEligibilityRulesWithCreditEvaluationOutput output = new CheckEligibilityRulesWithCreditEvaluationOutput();
		if (status != ErrorCode.successCN)
		{
			output.setValidationFeedbackX9(getValidationFeedback());
			setCheckEligibilityRulesWithCreditEvaluationOutput(output);
			return output;
		}
		output.setCheckCustomerCreditOutputX9(creditEvaluationInfo);
		if (!isRejected)
		{
			output.setCheckEligibilityRulesOutputX9(checkEligibilityRulesOutput);
		}
		setCheckEligibilityRulesWithCreditEvaluationOutput(output);
		return output;
	}

	/**
	 * Throws InvalidUsageException with message 1000581 naming the missing part: the whole input,
	 * the eligibility input, or the credit data. Example: a non-anonymous request with credit
	 * check required and an empty customer id fails with argument CheckCustomerCredit. The same
	 * request marked anonymous passes, because the credit fields are then not checked.
	 */
	protected void validateInput() throws CihBaseException, InvalidUsageException
	{
		CheckEligibilityRulesWithCreditEvaluationInput input = getCheckEligibilityRulesWithCreditEvaluationInput();
		if (input == null)
		{
			IlMessage msg = new IlMessage(1000581,
					"CheckEligibilityRulesWithCreditEvaluation");
			throw new InvalidUsageException(msg.getMsgText());
		}
		if (input.getCheckEligibilityRulesInputX9() == null)
		{
			IlMessage msg = new IlMessage(1000581,
					"CheckEligibilityRulesInput");
			throw new InvalidUsageException(msg.getMsgText());
		}
		// Must be set before executeImpl runs, because its branch reads this flag.
		setAnonymous(input.getCheckEligibilityRulesInputX9().isAnonymousInd());
		if ((!isAnonymous()) && (input.getCheckCustomerCreditInputX9()) != null
				&& (input.getCheckCustomerCreditInputX9().isCreditCheckRequiredX9()))
		{
			if ((input.getCheckCustomerCreditInputX9() == null)
					|| (Utils.isNullOrEmpty(input.getCheckCustomerCreditInputX9().getCustomerIdX9()))
					|| (Utils.isNullOrEmpty(input.getCheckCustomerCreditInputX9().getOATypeX9())))
			{
				IlMessage msg = new IlMessage(1000581,
						"CheckCustomerCredit");
				throw new InvalidUsageException(msg.getMsgText());
			}
			// Runs only when a credit check will be performed, after the base credit fields are
			// known to be present.
			validateAdditionalCreditDataHook();
		}
	}

	/**
	 * Returns errorCN when the credit component can't be created, or when its successful result
	 * lacks either part. Otherwise it passes on the component's execute status, and builds
	 * creditEvaluationInfo only on success.
	 */
	protected ErrorCode invokeCheckCustomerCreditService() throws CihBaseException
	{
		String oAType = getCheckEligibilityRulesWithCreditEvaluationInput()
				.getCheckCustomerCreditInputX9().getOATypeX9();
		String customerId = getCheckEligibilityRulesWithCreditEvaluationInput()
				.getCheckCustomerCreditInputX9().getCustomerIdX9();
		GetCreditCheckFromExternalSystem getCreditCheckFromExternalSystem = (GetCreditCheckFromExternalSystem) Factory
				.CreateAnon(GetCreditCheckFromExternalSystem.class);
		if (getCreditCheckFromExternalSystem == null)
		{
			return ErrorCode.errorCN;
		}
		// The order id is a fixed literal rather than a value from the input, and the approved
		// flag is set to true before execute.
		getCreditCheckFromExternalSystem.setOrderId(
				"DUMMYORDER");
		getCreditCheckFromExternalSystem.setCustomerId(customerId);
		getCreditCheckFromExternalSystem.setoAType(oAType);
		getCreditCheckFromExternalSystem.setCreditCheckApproved(true);
		// Subclasses may change the prepared request here, before execute is called.
		checkCustomerCreditHook(getCreditCheckFromExternalSystem);
		ErrorCode errorCode = getCreditCheckFromExternalSystem.execute();
		if (errorCode == ErrorCode.successCN)
		{
			checkCustomerCreditOutput = getCreditCheckFromExternalSystem.returnCreditResults();
			// Both parts are required: the SDO part fills the evaluation through DataMapper with
			// the current session, and the CRM request is attached to it afterwards.
			if ((checkCustomerCreditOutput == null)
					|| (checkCustomerCreditOutput.getCheckCustomerCreditOutputForSDOX9() == null)
					|| (checkCustomerCreditOutput.getCreditEvaluationCRMRequestX9() == null))
			{
				return ErrorCode.errorCN;
			}
			creditEvaluationInfo = new CreditEvaluationInfo();
			DataMapper.map(IlSession.getSession(), checkCustomerCreditOutput
					.getCheckCustomerCreditOutputForSDOX9(), creditEvaluationInfo);
			creditEvaluationInfo.setCreditEvaluationCRMX9(checkCustomerCreditOutput
					.getCreditEvaluationCRMRequestX9());
		}
		return errorCode;
	}

	/**
	 * Delegates to CheckEligibilityRulesService with this service's context, application context
	 * and the nested eligibility input. The status is read from the delegate's getErrorCode after
	 * execute, and its output is kept whatever the status.
	 */
	protected ErrorCode invokeCheckEligibilityRulesService() throws CihBaseException
	{
		CheckEligibilityRulesService checkEligibilityRulesService = (CheckEligibilityRulesService) Factory
				.CreateAnon(CheckEligibilityRulesService.class);
		if (checkEligibilityRulesService == null)
		{
			return ErrorCode.errorCN;
		}
		checkEligibilityRulesService.setContext(getContext());
		checkEligibilityRulesService.setApplicationContext(getApplicationContext());
		checkEligibilityRulesService.setCheckEligibilityRulesInput(
				getCheckEligibilityRulesWithCreditEvaluationInput().getCheckEligibilityRulesInputX9());
		checkEligibilityRulesService.execute();
		ErrorCode errorCode = checkEligibilityRulesService.getErrorCode();
		checkEligibilityRulesOutput = checkEligibilityRulesService.getCheckEligibilityRulesOutput();
		return errorCode;
	}

	/**
	 * Wraps the text in a one-message ValidationFeedback. Both severity arguments are the string
	 * form of status, since String.valueOf on a non-null object returns its toString.
	 */
	protected void setValidationMsg(String msgText, ErrorCode status)
	{
		ValidationFeedback validationFeedback = new ValidationFeedback();
		Message[] message = new Message[1];
		Message msg = new Message();
		msg.setMessageText(msgText);
		message[0] = msg;
		validationFeedback.setMessages(message);
		validationFeedback.setStatus(new MessageSeverityRVT(String.valueOf(status), status.toString()));
		setValidationFeedback(validationFeedback);
	}

	/**
	 * Extension points: each default does nothing or returns successCN, so an unchanged service
	 * runs every step. A non-success status from a pre-hook or post-hook ends executeImpl with
	 * that status.
	 */
	protected void validateAdditionalCreditDataHook() throws CihBaseException, InvalidUsageException
	{
	}

	protected ErrorCode preCheckCustomerCreditHook()
	{
		return ErrorCode.successCN;
	}

	protected void checkCustomerCreditHook(
			GetCreditCheckFromExternalSystem getCreditCheckFromExternalSystem)
	{
	}

	protected ErrorCode postCheckCustomerCreditHook()
	{
		return ErrorCode.successCN;
	}

	protected ErrorCode preCheckEligibilityRulesHook()
	{
		return ErrorCode.successCN;
	}
}
