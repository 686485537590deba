/*
 * Runs a staged validation of the friends-and-family numbers on the first main node, and then the
 * inherited compatibility rules. executeImpl first checks the numbers by mask. It then optionally
 * runs the number-industry lookup, and then runs ValidateFnFService. A stage that returns a
 * non-success code ends the flow, and super.executeImpl runs only when every stage succeeds.
 * Failures push messages onto the session message stack. outputMapping adds an FnF messages block
 * to the inherited output when validation feedback holds messages. Every stage reads element 0 of
 * the shared mainNodesList.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cih.services.orderingactivities.CheckCompatibilityRulesService;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osact.services.ConsultaNumeroIndustriaService;
import mellano.oms.cust.osact.services.ValidateFnFService;
import mellano.oms.cust.osact.services.lib.ValidateFnFServiceRequest;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.oshooks.OmHooks;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.FnFValidationMessages;

import java.util.ArrayList;
import mellano.oms.cust.infra.MsgImpl;

/**
* This class Validates the F&F numbers.
*/
public class CheckCompatibilityRulesAndValidateFnFService extends CheckCompatibilityRulesService
{

	/**
	 * Shared class logger; here it is written only by the exception path of
	 * callConsultaNumeroIndustria.
	 */
	protected static final Log _log = LogManagerFactory.get().find(CheckCompatibilityRulesAndValidateFnFService.class);

	/**
	 * Set only when ValidateFnFService returns a non-success code, and passed into the pushed
	 * failure message; otherwise it keeps its earlier value, which is null on a new instance.
	 */
	private StringBuilder mFailedFnfNumbers=null;

	@Override
	public ErrorCode executeImpl() throws CihBaseException
	{
		// The mask stage reassigns this starting value at once; success here only matters as the
		// baseline that later stages compare against.
		ErrorCode errorCode = ErrorCode.successCN;

		// Calling another Service

		errorCode =
			EPCDependentServices.getInstance().performValidationForFnFNumbersByMask((NPCMainNodeImpl) mainNodesList.get(0));

		// A mask failure is returned unchanged, so the caller sees the code chosen by
		// EPCDependentServices rather than a normalized errorCN.
		if (errorCode != ErrorCode.successCN)
		{
			return errorCode;
		}

		/**
		 * Call Number Industry ( consultaNumeroIndustria ) before validation
		 */

		if (OmHooksImpl.shouldCallConsultaNumeroIndustriaService())
		{
			// When the hook declines the lookup, errorCode still holds the mask stage's success
			// and the flow continues.
			errorCode = callConsultaNumeroIndustria();
		}

		if (errorCode != ErrorCode.successCN)
		{
			return errorCode;
		}

		// call validateFnF service

		try
		{
			// The same first node passed to the mask check is used here, so the list must be
			// non-empty; an empty list would throw and be caught below as a generic failure.
			NPCMainNode mainNode = (NPCMainNode) mainNodesList.get(0);

			ValidateFnFService fnfService = (ValidateFnFService) Factory.CreateAnon(ValidateFnFService.class);
			ValidateFnFServiceRequest fnfServicereq = new ValidateFnFServiceRequest();
			
			// The request is attached before the main node is set, because the node is written
			// through getMInnerServiceRequest and needs that request to exist.
			fnfService.setMInnerServiceRequest(fnfServicereq);
			fnfService.getMInnerServiceRequest().setMainNode(mainNode);
			errorCode = fnfService.execute();
			
			// Any non-success code, whatever its value, is pushed with the failed numbers from the
			// inner response and then normalized to errorCN.
			if (errorCode != ErrorCode.successCN)
			{
				  mFailedFnfNumbers=fnfService.getMInnerServiceResponse().getmFailedFnfNumbers();
					
					IlMessage msg = new IlMessage(MsgImpl.FnFValidationFailedCN,mFailedFnfNumbers);
					IlSession.getSession().getMessageStack().push(msg);
				errorCode = ErrorCode.errorCN;
			}
		}
		catch (Exception e)
		{
			IlMessage msg = new IlMessage(MsgImpl.ValidateFnFFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
		}

		// if number validation is failed , the further rules validation should not take place

		if (errorCode == ErrorCode.successCN)
		{
			// The inherited rule checks run only when every number stage succeeded, so a number
			// failure suppresses the rule messages.
			errorCode = super.executeImpl();
		}

		return errorCode;
	}

	@Override
	protected Object outputMapping() throws CihBaseException
	{

		// The inherited mapping runs for its effect on output and feedback; its return value is
		// dropped, and this method returns an ErrorCode instead.
		super.outputMapping();

		ErrorCode status = ErrorCode.successCN;

		// Null feedback, a null message array or an empty array all leave the output as the parent
		// mapped it and return successCN.
		if (null != getValidationFeedback() && null != getValidationFeedback().getMessages()
			&& getValidationFeedback().getMessages().length > 0)
		{

			FnFValidationMessages messages = new FnFValidationMessages();
			output.setFnFValidationMessagesX9(messages);

			messages.setValidationFeedbackX9(getValidationFeedback().getMessages());
			messages.setStatusX9(ErrorCode.errorCN.toString());

			status = ErrorCode.errorCN;

		}

		return status;
	}

	/**
	 * Collects the FRIENDS_AND_FAMILY_GROUP components of the first node and hands them to the
	 * lookup service, which executes only if it reports that a call is required; otherwise the
	 * status stays successCN. A failure with failed numbers pushes a message listing them, any
	 * other failure pushes a generic service message, and both yield errorCN. Exceptions are
	 * logged and handled the same way as the generic failure.
	 */
	public ErrorCode callConsultaNumeroIndustria()
	{
		ErrorCode status = ErrorCode.successCN;
		try
		{
			ConsultaNumeroIndustriaService consultaNumeroIndustriaService =
				(ConsultaNumeroIndustriaService) Factory.CreateAnon(ConsultaNumeroIndustriaService.class);
			NPCMainNode mainNode = (NPCMainNode) mainNodesList.get(0);

			NPCMainNodeImpl implMainNode = (NPCMainNodeImpl) mainNode;

			@SuppressWarnings(
			{
			"unchecked", "rawtypes"
			})
			ArrayList<RuleAuxMethodsInterface> FnFComponent =
				(ArrayList) implMainNode.getComponentByCaptionOrCID("FRIENDS_AND_FAMILY_GROUP");

			consultaNumeroIndustriaService.attributesForFnFComponent(FnFComponent);

			boolean isCallRequired=consultaNumeroIndustriaService.isCallRequired();
			if(isCallRequired)
			status  = consultaNumeroIndustriaService.execute();

			if (status != ErrorCode.successCN)
			{
				
				// An empty failed-number list means the service itself failed rather than any
				// single number, so a different message is used.
				if (!consultaNumeroIndustriaService.failedFnFNumbers.isEmpty())
				{
					StringBuilder failedFnfNumbers=consultaNumeroIndustriaService.getFailedFnfNumbersResponse();
					IlMessage msg = new IlMessage(MsgImpl.ConsultaNumeroIndustriaFailureCN,failedFnfNumbers);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;

				}
				else
				{
					IlMessage msg = new IlMessage(MsgImpl.ConsultaNumeroIndustriaSerivceFailureCN);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;
				}

			}
		}
		catch (Exception e)
		{
			_log.error("===> CheckCompatibilityRulesAndValidateFnFService ==> callConsultaNumeroIndustria() ==> exception "+
				e.getMessage());
			IlMessage msg = new IlMessage(MsgImpl.ConsultaNumeroIndustriaSerivceFailureCN,e);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		return status;
	}

	/**
	 * Check and Validate Rural Number.
	 */
	protected ErrorCode checkAndValidateRuralNumber()
	{
		ErrorCode status = ErrorCode.successCN;
		OmHooksImpl instance = (OmHooksImpl) OmHooks.getInstance();
		
		if (OmHooksImpl.isValidationOfRuralFnFNumberRequired())
		{
			status = EPCDependentServices.getInstance()
					.validateRuralNumberOnFnF((RuleAuxMethodsInterfaceImpl) mainNodesList.get(0));
		}
		return status;
	}

}
