/*
 * Exposes IVR operations as one session-bean facade. Each public method follows the same frame. It
 * logs the request through APILog, borrows a pooled IlSession from APISPController, binds the
 * stored EJB context and makes that session current. It then validates the input locally,
 * delegates the real work to the IVRServices singleton and logs the response. In its finally block
 * it flushes the API log and hands the session back. Some methods turn any exception into a
 * ProcessingException. Others (consultFNFNumbers, changeFNFNumber, changeServiceStatus,
 * changeSubscriberStatus, updateFNFNumber) catch it and return a response carrying a
 * PROCESSING_ERROR failure instead. The shared ResponseFailure object collects validation errors
 * as they happen.
 */
package mellano.oms.api;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.epi.xml.internal.XmlElementCls;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AddFNFserviceRequest;
import mellano.oms.omsinterface.AddFNFserviceResponse;
import mellano.oms.omsinterface.CeasePortOutRequest;
import mellano.oms.omsinterface.CeasePortOutResponse;
import mellano.oms.omsinterface.ChangeFNFNumberRequest;
import mellano.oms.omsinterface.ChangeFNFNumberResponse;
import mellano.oms.omsinterface.ChangeMSISDNRequest;
import mellano.oms.omsinterface.ChangeMSISDNResponse;
import mellano.oms.omsinterface.ChangeOwnershipRequest;
import mellano.oms.omsinterface.ChangeOwnershipResponse;
import mellano.oms.omsinterface.ChangePlanRequest;
import mellano.oms.omsinterface.ChangePlanResponse;
import mellano.oms.omsinterface.ChangeServiceStatusRequest;
import mellano.oms.omsinterface.ChangeServiceStatusResponse;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.CheckPromotionalBalanceRequest;
import mellano.oms.omsinterface.CheckPromotionalBalanceResponse;
import mellano.oms.omsinterface.ConsultFNFNumbersRequest;
import mellano.oms.omsinterface.ConsultFNFNumbersResponse;
import mellano.oms.omsinterface.FNFNumberGroup;
import mellano.oms.omsinterface.FNFNumberUpdateUnit;
import mellano.oms.omsinterface.GetAvailablePlansRequest;
import mellano.oms.omsinterface.GetAvailablePlansResponse;
import mellano.oms.omsinterface.GetTemporaryServicesRequest;
import mellano.oms.omsinterface.GetTemporaryServicesResponse;
import mellano.oms.omsinterface.PlanForTariffRequest;
import mellano.oms.omsinterface.PlanForTariffResponse;
import mellano.oms.omsinterface.ReplaceOfferRequest;
import mellano.oms.omsinterface.ReplaceOfferResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.omsinterface.RetrieveMainBOPlanRequest;
import mellano.oms.omsinterface.RetrieveMainBOPlanResponse;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNRequest;
import mellano.oms.omsinterface.RetrievePUKbyMSISDNResponse;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysRequest;
import mellano.oms.omsinterface.RetrieveRemainSuspDaysResponse;
import mellano.oms.omsinterface.SearchAPbyMSISDNRequest;
import mellano.oms.omsinterface.SearchAPbyMSISDNResponse;
import mellano.oms.omsinterface.UpdateFNFNumberRequest;
import mellano.oms.omsinterface.UpdateFNFNumberResponse;

import com.mellano.cih.services.replaceoffer.lib.GetTargetOffersForReplaceOffersOutput;

import java.util.HashMap;
import java.util.Iterator;

import javax.ejb.SessionContext;

public class IVRInterfaceExtCls
  implements IVRInterfaceExtEx
{
  /**
   * Class-wide logger, used mostly for exception messages before they are rethrown; request and
   * response tracing goes through APILog instead.
   */
  private static Log _log = LogManagerFactory.get().find(IVRInterfaceExtCls.class);
  /**
   * Prefix for the error code set when the ticket check fails in retrieveMainBOPlan,
   * searchAPbyMSISDN, getTemporaryServices and addFNFservice. The token ID is appended after a
   * hyphen, so a token "abc" yields the code "INVALID_TICKET-abc".
   */
  private static final String INVALID_TICKET = "INVALID_TICKET";
  /**
   * Container-supplied context. Every operation passes it to IlSession.setEJBContext, and
   * getAvailablePlans and replaceOffer also pass it to the target-offer service call.
   */
  private SessionContext ejbContext;

  /**
   * Stores the context for later calls; any operation that runs before this setter passes null
   * onward.
   */
  public void setSessionContext(SessionContext context)
  {
    this.ejbContext = context;
  }

  /**
   * Checks that the MSISDN is a well-formed number before asking IVRServices for the PUK. An
   * invalid number returns a response holding only a failure; any exception becomes a
   * ProcessingException.
   */
  public RetrievePUKbyMSISDNResponse retrievePUKbyMSISDN(RetrievePUKbyMSISDNRequest parameter, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    try {
      // The request is logged before a pooled session is borrowed, so even a failed acquisition
      // leaves a request entry, which the finally block flushes.
      APILog.getLog("").logRequest("retrievePUKbyMSISDNRequest", parameter, context);
      // The borrowed session must be returned exactly once; client starts as null so the finally
      // block can tell whether acquisition succeeded before releasing it.
      client = APISPController.getController().GetAvailableClient(true);
      // Binds the EJB context statically and then marks this client as the current session, so
      // code that calls IlSession.getSession() during the request works on this borrowed client.
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      RetrievePUKbyMSISDNResponse response = new RetrievePUKbyMSISDNResponse();
      ResponseFailure responseFailure = new ResponseFailure();

      String MsisdnNumber = parameter.getMSISDN();
      boolean validMsisdn = IVRUtils.isInputNumberValid(MsisdnNumber, responseFailure);

      if (validMsisdn)
      {
        response = IVRServices.getInstance().retrievePUKbyMSISDN(parameter, context);
      } else {
        // Appends the rejected number to the code that isInputNumberValid left in responseFailure.
        // For example, a code "X" and MSISDN "123" become "X-123"; a null MSISDN gives "X-null".
        responseFailure.seterrorCode(responseFailure.geterrorCode() + "-" + MsisdnNumber);
        response.setResponseFailure(responseFailure);
      }
      APILog.getLog("").logResponse("retrievePUKbyMSISDNResponse", response);
      return response;
    }
    catch (Exception e) {
      // Only the exception message is logged and carried into ProcessingException; the original
      // type and stack trace are not passed on.
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      // Runs on both the success path and the rethrow path, so the log is flushed and the session
      // is released either way.
      APILog.getLog("").flush();
      if (client != null) {
        APISPController.getController().MakeClientAvailable(client);
      }
    }
  }

  /**
   * Pure pass-through: there is no local validation, and the IVRServices result is returned as it
   * comes.
   */
  public PlanForTariffResponse planForTariff(PlanForTariffRequest parameter, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("planForTariff", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      PlanForTariffResponse response = IVRServices.getInstance().planForTariff(parameter, context);
      APILog.getLog("").logResponse("planForTariff", response);
      return response;
    } catch (Exception e) {
      // Exceptions here are written to the API log with logMessage rather than to the class
      // logger, then rethrown as ProcessingException.
      APILog.getLog("").logMessage(0, 0, "Exception: " + e);
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Validates in a fixed order: context (null or bad ticket), then null request, then subscriber
   * ID, then a non-empty FNFNumberGroup. Only when all pass does it delegate. The first failing
   * check fills responseFailure and ends the chain, and exceptions come back as a failure response
   * rather than being thrown.
   */
  public ConsultFNFNumbersResponse consultFNFNumbers(ConsultFNFNumbersRequest parameter, Context context) throws ProcessingException
  {
    IlSession client = null;
    // The response and failure objects are created before the try block so that the catch block
    // can fill them and the finally block can log whichever response ends up being returned.
    ConsultFNFNumbersResponse response = new ConsultFNFNumbersResponse();
    ResponseFailure responseFailure = new ResponseFailure();
    try
    {
      APILog.getLog("").logRequest("consultFNFNumbers", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      // The context check comes first, so a missing context or an invalid ticket is reported even
      // when the request itself is also bad.
      if (!validateContext(context, responseFailure))
        response.setResponseFailure(responseFailure);
      else if (null == parameter) {
        IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR, new String[] { "ConsultFNFNumbersRequest" }, responseFailure);
        response.setResponseFailure(responseFailure);
      } else {
        String subscriberIdentifier = parameter.getsubscriberIdentifier();
        if (!validateSubscriber(subscriberIdentifier, responseFailure))
          response.setResponseFailure(responseFailure);
        else if (Utils.isNullOrEmpty(parameter.getFNFNumberGroup())) {
          // An empty group list is reported with the parameter name "FNFNumberGroup" and the
          // subscriber ID as arguments.
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING_FOR_SUBSCRIBER, new String[] { "FNFNumberGroup", subscriberIdentifier }, responseFailure);
          response.setResponseFailure(responseFailure);
        } else {
          response = IVRServices.getInstance().consultFNFNumbers(parameter, context);
        }
      }
    } catch (Exception e) {
      // Records the exception as message 3009 on the current session's message stack before
      // converting it into a PROCESSING_ERROR failure that carries the exception message.
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PROCESSING_ERROR, new String[] { e.getMessage() }, responseFailure);
      response.setResponseFailure(responseFailure);
      // The finally block still runs after this return, so the failure response is logged and the
      // session released before the caller receives it.
      return response;
    } finally {
      // Goes through the logResponse wrapper, which swallows logging exceptions; an exception
      // thrown inside finally would otherwise replace the returned response.
      logResponse("consultFNFNumbers", response);
      if (client != null) {
        APISPController.getController().MakeClientAvailable(client);
      }
      APILog.getLog("").flush();
    }
    return response;
  }

  /**
   * Same context, request and subscriber checks as consultFNFNumbers, plus a mandatory operation.
   * Each FNF number group is then vetted in order; the first group that fails stops the loop, and
   * its error is what the caller receives. The service is called only if every group passes.
   */
  public ChangeFNFNumberResponse changeFNFNumber(ChangeFNFNumberRequest parameter, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    ChangeFNFNumberResponse response = new ChangeFNFNumberResponse();
    ResponseFailure responseFailure = new ResponseFailure();
    try
    {
      APILog.getLog("").logRequest("changeFNFNumber", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      if (!validateContext(context, responseFailure))
        response.setResponseFailure(responseFailure);
      else if (null == parameter) {
        IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR, new String[] { "ChangeFNFNumberRequest" }, responseFailure);
        response.setResponseFailure(responseFailure);
      } else {
        String subscriberIdentifier = parameter.getsubscriberIdentifier();
        if (!validateSubscriber(subscriberIdentifier, responseFailure))
          response.setResponseFailure(responseFailure);
        else if (Utils.isNullOrEmpty(parameter.getoperation())) {
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING_FOR_SUBSCRIBER, new String[] { "operation", subscriberIdentifier }, responseFailure);
          response.setResponseFailure(responseFailure);
        }
        else if (!Utils.isNullOrEmpty(parameter.getFNFNumberGroup())) {
          // validateNumber stays true only if the loop visits every group without hitting a break.
          TypedCollection fnfNumberCollection = null;
          boolean validateNumber = true;
          Iterator tempIt = parameter.getFNFNumberGroup().iterator();
          while (tempIt.hasNext()) {
            FNFNumberGroup fnfNumberGroupObj = (FNFNumberGroup)tempIt.next();
            fnfNumberCollection = fnfNumberGroupObj.getFNFNumber();
            // Both checks write into the same responseFailure. Because of short-circuiting, the
            // change-request check runs only when the number list check has passed.
            if ((!IVRUtils.checkIfValidFNFNumbersInChangeList(fnfNumberCollection, responseFailure)) || (!IVRUtils.checkIfChangeFNFRequestValid(fnfNumberCollection, responseFailure))) {
              validateNumber = false;
              break;
            }
            // Rural validation applies only to ADD operations and only to FNF types that
            // isRuralNumberValidationRequired accepts. Unlike the checks above, a true result from
            // checkAndValidateRuralNumber means the numbers are rejected.
            if ((IVRUtils.isRuralNumberValidationRequired(fnfNumberGroupObj.getFNFType())) && ("ADD".equals(parameter.getoperation())) && (IVRUtils.checkAndValidateRuralNumber(fnfNumberCollection, responseFailure)))
            {
              validateNumber = false;
              break;
            }
            // For any operation other than ADD, the loop moves on to the next group without a mask
            // check. For ADD, a true result from validateFnfNumbersAsPerMask marks the group
            // invalid. For example, an operation of "DELETE" skips straight to the next group.
            if ((!"ADD".equals(parameter.getoperation())) || (!IVRUtils.validateFnfNumbersAsPerMask(fnfNumberGroupObj, responseFailure)))
              continue;
            validateNumber = false;
            break;
          }

          // Reached only when no group triggered a break; otherwise the failure written by the
          // rejecting check is returned.
          if (validateNumber)
          {
            response = IVRServices.getInstance().changeFNFNumber(parameter, context);
          } else {
            response.setResponseFailure(responseFailure);
          }
        } else {
          // Reached when FNFNumberGroup is null or empty; this message names the parameter
          // "FnFNumberGroup".
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING_FOR_SUBSCRIBER, new String[] { "FnFNumberGroup", subscriberIdentifier }, responseFailure);
          response.setResponseFailure(responseFailure);
        }
      }
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);

      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PROCESSING_ERROR, new String[] { e.getMessage() }, responseFailure);
      response.setResponseFailure(responseFailure);
      return response;
    } finally {
      logResponse("changeFNFNumber", response);
      APILog.getLog("").flush();
      if (client != null) {
        APISPController.getController().MakeClientAvailable(client);
      }
    }
    return response;
  }

  /**
   * Validates the subscriber number, the optional new MSISDN and the intercept message before
   * delegating. Failures return a response holding only the validation error; exceptions are
   * rethrown as ProcessingException.
   */
  public ChangeMSISDNResponse changeMSISDN(ChangeMSISDNRequest parameter, Context context) throws ProcessingException
  {
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("changeMSISDN", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      // A missing intercept message is defaulted to "No" on the request object itself, so the
      // service sees the default. The request log written earlier still shows the original value.
      if (Utils.isNullOrEmpty(parameter.getInterceptMessage())) {
        parameter.setInterceptMessage("No");
      }

      ChangeMSISDNResponse response = new ChangeMSISDNResponse();
      ResponseFailure responseFailure = new ResponseFailure();

      String subscriberIdentifier = parameter.getsubscriberIdentifier();
      String MsisdnNumber = parameter.getMSISDN();
      String InterceptMessage = parameter.getInterceptMessage();

      // The subscriber identifier must pass the number check. An empty new MSISDN skips its format
      // check, while a present one must be valid. The intercept message is checked last, and
      // short-circuiting leaves the first failure in responseFailure.
      boolean validMsisdn = IVRUtils.isInputNumberValid(subscriberIdentifier, responseFailure);
      if ((validMsisdn) && ((Utils.isNullOrEmpty(MsisdnNumber)) || (IVRUtils.isInputNumberValid(MsisdnNumber, responseFailure))) && (IVRUtils.isInterceptMessageValid(InterceptMessage, responseFailure)))
      {
        response = IVRServices.getInstance().changeMSISDN(parameter, context);
      } else {
        // The error code is kept as validation wrote it, with no number suffix, unlike
        // retrievePUKbyMSISDN and changePlan.
        responseFailure.seterrorCode(responseFailure.geterrorCode());
        response.setResponseFailure(responseFailure);
      }
      APILog.getLog("").logResponse("changeMSISDN", response);
      return response;
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Only the subscriber identifier is format-checked here; all plan rules are left to
   * IVRServices.changePlan. An invalid number gets "-" plus the number appended to its error code.
   */
  public ChangePlanResponse changePlan(ChangePlanRequest parameter, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("changeMSISDN", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      ChangePlanResponse response = new ChangePlanResponse();
      ResponseFailure responseFailure = new ResponseFailure();

      String MsisdnNumber = parameter.getsubscriberIdentifier();
      boolean validMsisdn = IVRUtils.isInputNumberValid(MsisdnNumber, responseFailure);

      if (validMsisdn)
      {
        response = IVRServices.getInstance().changePlan(parameter, context);
      } else {
        responseFailure.seterrorCode(responseFailure.geterrorCode() + "-" + MsisdnNumber);
        response.setResponseFailure(responseFailure);
      }
      APILog.getLog("").logResponse("changeServiceStatus", response);
      return response;
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Follows the consultFNFNumbers validation chain, with ServiceAction as the mandatory field; a
   * missing action is reported under the name "Action". Exceptions are returned as a
   * PROCESSING_ERROR failure.
   */
  public ChangeServiceStatusResponse changeServiceStatus(ChangeServiceStatusRequest parameter, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    ChangeServiceStatusResponse response = new ChangeServiceStatusResponse();
    ResponseFailure responseFailure = new ResponseFailure();
    try
    {
      APILog.getLog("").logRequest("changeServicestatus", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      if (!validateContext(context, responseFailure))
        response.setResponseFailure(responseFailure);
      else if (null == parameter) {
        IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR, new String[] { "ChangeServiceStatusRequest" }, responseFailure);
        response.setResponseFailure(responseFailure);
      } else {
        String subscriberIdentifier = parameter.getsubscriberIdentifier();
        if (!validateSubscriber(subscriberIdentifier, responseFailure))
          response.setResponseFailure(responseFailure);
        else if (Utils.isNullOrEmpty(parameter.getServiceAction())) {
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING_FOR_SUBSCRIBER, new String[] { "Action", subscriberIdentifier }, responseFailure);
          response.setResponseFailure(responseFailure);
        } else {
          response = IVRServices.getInstance().changeServiceStatus(parameter, context);
        }
      }
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PROCESSING_ERROR, new String[] { e.getMessage() }, responseFailure);
      response.setResponseFailure(responseFailure);
      return response;
    } finally {
      logResponse("changeServiceStatus", response);
      APILog.getLog("").flush();
      if (client != null) {
        APISPController.getController().MakeClientAvailable(client);
      }
    }
    return response;
  }

  /**
   * Validates context, request and subscriber, then checks the status action with
   * checkIfValidServiceAction before delegating. It passes null as the extra map, whereas
   * ceasePortOut passes port-out details through the same service method.
   */
  public ChangeSubscriberStatusResponse changeSubscriberStatus(ChangeSubscriberStatusRequest parameter, Context context)
    throws ProcessingException
  {
    // Created ahead of session acquisition, so a failure while borrowing the client still produces
    // a response through the catch block.
    ChangeSubscriberStatusResponse response = new ChangeSubscriberStatusResponse();
    ResponseFailure responseFailure = new ResponseFailure();
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("changeSubscriberStatus", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      if (!validateContext(context, responseFailure))
        response.setResponseFailure(responseFailure);
      else if (null == parameter) {
        IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR, new String[] { "ChangeSubscriberStatusRequest" }, responseFailure);
        response.setResponseFailure(responseFailure);
      } else {
        String subscriberIdentifier = parameter.getsubscriberIdentifier();
        String changeStatusAction = parameter.getchangeStatusAction();
        if (!validateSubscriber(subscriberIdentifier, responseFailure))
          response.setResponseFailure(responseFailure);
        else if (!IVRUtils.checkIfValidServiceAction(changeStatusAction, responseFailure))
          response.setResponseFailure(responseFailure);
        else
          response = IVRServices.getInstance().changeSubscriberStatus(parameter, context, null);
      }
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);

      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PROCESSING_ERROR, new String[] { e.getMessage() }, responseFailure);
      // The subscriber identifier is read from the request for this log line, alongside the full
      // exception.
      _log.error("IVRServices.submitRequestForIVR MassRecoverableException :: PROCESSING_ERROR :: Service_ID " + parameter.getsubscriberIdentifier(), e);
      response.setResponseFailure(responseFailure);
      return response;
    } finally {
      logResponse("changeSubscriberStatus", response);
      APILog.getLog("").flush();
      if (client != null) {
        APISPController.getController().MakeClientAvailable(client);
      }
    }
    return response;
  }

  /**
   * Each update unit pairs a number to add with a number to remove. A unit must pass the
   * update-request check and a format check on both numbers. The number to add then goes through
   * the rural-number conditions from EPCDependentServices and the configured mask. The first unit
   * that fails stops the loop, and the service is called only if all units pass.
   */
  public UpdateFNFNumberResponse updateFNFNumber(UpdateFNFNumberRequest parameter, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    UpdateFNFNumberResponse response = new UpdateFNFNumberResponse();
    ResponseFailure responseFailure = new ResponseFailure();
    try
    {
      APILog.getLog("").logRequest("updateFNFNumber", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      if (!validateContext(context, responseFailure))
        response.setResponseFailure(responseFailure);
      else if (null == parameter) {
        IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR, new String[] { "UpdateFNFNumberRequest" }, responseFailure);
        response.setResponseFailure(responseFailure);
      } else {
        String subscriberIdentifier = parameter.getsubscriberIdentifier();
        if (!validateSubscriber(subscriberIdentifier, responseFailure))
          response.setResponseFailure(responseFailure);
        else if (!Utils.isNullOrEmpty(parameter.getFNFNumberUpdateUnit())) {
          // These initial empty strings are replaced on every iteration before they are read.
          String fnfNumberToAdd = "";
          String fnfNumberToRemove = "";
          boolean validateNumber = true;
          Iterator tempIt = parameter.getFNFNumberUpdateUnit().iterator();
          while (tempIt.hasNext()) {
            FNFNumberUpdateUnit fnfNumberUpdateUnitObj = (FNFNumberUpdateUnit)tempIt.next();
            fnfNumberToAdd = fnfNumberUpdateUnitObj.getfnfNumberToAdd();
            fnfNumberToRemove = fnfNumberUpdateUnitObj.getfnfNumberToRemove();

            // The three checks short-circuit in order, so a format error on the number to remove
            // is reported only if the number to add already passed.
            if ((IVRUtils.checkIfUpdateFNFRequestValid(fnfNumberToAdd, fnfNumberToRemove, responseFailure)) && (IVRUtils.isInputNumberValid(fnfNumberToAdd, responseFailure)) && (IVRUtils.isInputNumberValid(fnfNumberToRemove, responseFailure)))
            {
              // The rural test applies only when the FNF type requires it. It checks the number to
              // add against the conditions returned by getConditionsForFnF, and a true result from
              // isFnfNumberInvalid rejects the unit.
              if ((IVRUtils.isRuralNumberValidationRequired(fnfNumberUpdateUnitObj.getFNFType())) && (EPCDependentServices.getInstance().isFnfNumberInvalid(EPCDependentServices.getInstance().getConditionsForFnF(), fnfNumberToAdd)))
              {
                response.setResponseFailure(responseFailure);
                validateNumber = false;
                break;
              }
              // A number that matches the configured mask sends the loop on to the next unit. Any
              // other number falls through to the INPUT_FNF_NUMBER_IS_NOT_VALID error, which
              // carries that number.
              if (EPCDependentServices.getInstance().isValidFnFNumberAsPerConfigItemMask(fnfNumberToAdd)) {
                continue;
              }
              IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_FNF_NUMBER_IS_NOT_VALID, new String[] { fnfNumberToAdd }, responseFailure);
              response.setResponseFailure(responseFailure);
              validateNumber = false;
              break;
            }
            // Reached when one of the three initial checks fails; the error those checks wrote
            // into responseFailure is returned unchanged.
            validateNumber = false;
            break;
          }

          // For example, with two units where the first passes and the second's number to add
          // misses the mask, the response carries INPUT_FNF_NUMBER_IS_NOT_VALID for the second
          // number and the service is never called.
          if (validateNumber)
            response = IVRServices.getInstance().updateFNFNumber(parameter, context);
          else {
            response.setResponseFailure(responseFailure);
          }
        }
        else {
          // A null or empty update-unit list is reported under the parameter name
          // "FnFNumberGroup".
          IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING_FOR_SUBSCRIBER, new String[] { "FnFNumberGroup", subscriberIdentifier }, responseFailure);
          response.setResponseFailure(responseFailure);
        }
      }
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.PROCESSING_ERROR, new String[] { e.getMessage() }, responseFailure);
      response.setResponseFailure(responseFailure);
      return response;
    } finally {
      logResponse("updateFNFNumber", response);
      APILog.getLog("").flush();
      if (client != null) {
        APISPController.getController().MakeClientAvailable(client);
      }
    }
    return response;
  }

  /**
   * Turns a port-out cease into a subscriber status change. It fills defaults, checks the number,
   * the action and the target operator, and builds a ChangeSubscriberStatusRequest that is passed
   * with a port-out map to IVRServices. The outcome is copied into a CeasePortOutResponse.
   */
  public CeasePortOutResponse ceasePortOut(CeasePortOutRequest ceasePortOutRequestParams, Context context) throws ProcessingException
  {
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("ceasePortOutRequest", ceasePortOutRequestParams, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      String subscriberIdentifier = ceasePortOutRequestParams.getsubscriberIdentifier();
      String changeStatusAction = ceasePortOutRequestParams.getchangeStatusAction();
      // Only null triggers the defaults. An empty action or reason code is passed through as given
      // and must then survive checkIfValidServiceAction.
      if (changeStatusAction == null) {
        changeStatusAction = ActionTypeTPImpl.CE.getCode();
      }
      String reasonCode = ceasePortOutRequestParams.getreasonCode();
      if (reasonCode == null) {
        reasonCode = "NPDEAC";
      }

      String externalReferenceID = ceasePortOutRequestParams.getexternalReferenceID();
      String portOutTargetProviderRN = ceasePortOutRequestParams.getportOutTargetProvider();
      // Carries the target operator under the key "portOutOperator" as the third argument to
      // changeSubscriberStatus; the plain changeSubscriberStatus endpoint passes null there.
      HashMap ceasePortOutMap = new HashMap();
      ceasePortOutMap.put("portOutOperator", portOutTargetProviderRN);

      // A placeholder that the service result replaces; it is used only to copy fields into the
      // cease response.
      ChangeSubscriberStatusResponse response = new ChangeSubscriberStatusResponse();
      CeasePortOutResponse ceasePortOutResponse = new CeasePortOutResponse();
      ResponseFailure responseFailure = new ResponseFailure();

      boolean checkFlag = IVRUtils.isInputNumberValid(subscriberIdentifier, responseFailure);

      // The three checks share responseFailure and short-circuit, so the first failing check
      // decides the error, which then gets "-" plus the subscriber identifier appended.
      if ((checkFlag) && (IVRUtils.checkIfValidServiceAction(changeStatusAction, responseFailure)) && (IVRUtils.checkIfTargetOperatorRNPopulated(portOutTargetProviderRN, responseFailure))) {
        ChangeSubscriberStatusRequest changeSubscriberStatusRequestParams = new ChangeSubscriberStatusRequest();
        changeSubscriberStatusRequestParams.setsubscriberIdentifier(subscriberIdentifier);
        changeSubscriberStatusRequestParams.setchangeStatusAction(changeStatusAction);
        changeSubscriberStatusRequestParams.setreasonCode(reasonCode);
        changeSubscriberStatusRequestParams.setexternalReferenceID(externalReferenceID);

        // The outgoing operator type is set only when the target operator is non-empty; otherwise
        // the field is left unset on the request.
        if (!Utils.isNullOrEmpty(portOutTargetProviderRN)) {
          changeSubscriberStatusRequestParams.setoutgoingOperatorType(portOutTargetProviderRN);
        }
        response = IVRServices.getInstance().changeSubscriberStatus(changeSubscriberStatusRequestParams, context, ceasePortOutMap);

        // Copies the failure, order action ID and order ID from the status change result, so a
        // service-side failure reaches the caller through the cease response.
        ceasePortOutResponse.setResponseFailure(response.getResponseFailure());
        ceasePortOutResponse.setorderActionID(response.getorderActionID());
        ceasePortOutResponse.setorderID(response.getorderID());
      } else {
        responseFailure.seterrorCode(responseFailure.geterrorCode() + "-" + subscriberIdentifier);
        ceasePortOutResponse.setResponseFailure(responseFailure);
      }

      APILog.getLog("").logResponse("ceasePortOutResponse", ceasePortOutResponse);
      return ceasePortOutResponse;
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Takes the subscriber number from the customer header ID rather than from a top-level field.
   * The number is format-checked before the balance lookup is delegated.
   */
  public CheckPromotionalBalanceResponse checkPromotionalBalance(CheckPromotionalBalanceRequest parameter, Context context)
    throws ProcessingException
  {
    String subscriberIdentifier = null;
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("checkPromotionalBalance", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      CheckPromotionalBalanceResponse response = new CheckPromotionalBalanceResponse();
      ResponseFailure responseFailure = new ResponseFailure();

      // If the request or its customer header is null, the resulting exception is rethrown as a
      // ProcessingException.
      subscriberIdentifier = parameter.getCustomerHeader().getID();
      boolean validMsisdn = IVRUtils.isInputNumberValid(subscriberIdentifier, responseFailure);

      if (validMsisdn) {
        response = IVRServices.getInstance().checkPromotionalBalance(parameter, context);
      }
      else {
        responseFailure.seterrorCode(responseFailure.geterrorCode() + "-" + subscriberIdentifier);
        response.setResponseFailure(responseFailure);
      }
      APILog.getLog("").logResponse("checkPromotionalBalance", response);
      return response;
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Both the MSISDN and the target customer ID must pass the same number-format check before the
   * ownership change is delegated.
   */
  public ChangeOwnershipResponse changeOwnership(ChangeOwnershipRequest parameter, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("changeOwnership", parameter, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      ChangeOwnershipResponse response = new ChangeOwnershipResponse();
      ResponseFailure responseFailure = new ResponseFailure();

      String msisdn = parameter.getMSISDNX9();
      String targetCustID = parameter.getTargetCustIDX9();

      boolean validMsisdn = IVRUtils.isInputNumberValid(msisdn, responseFailure);
      // The customer ID is checked only when the MSISDN passed, so responseFailure always
      // describes the first value that failed.
      boolean validTargetCustID = validMsisdn && IVRUtils.isInputNumberValid(targetCustID, responseFailure);

      if ((validMsisdn) && (validTargetCustID)) {
        response = IVRServices.getInstance().changeOwnership(parameter, context);
      }
      else {
        // The error code is kept as validation wrote it, with no value appended.
        responseFailure.seterrorCode(responseFailure.geterrorCode());
        response.setResponseFailure(responseFailure);
      }
      APILog.getLog("").logResponse("changeOwnership", response);
      return response;
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Resolves the subscriber's current offer and asks the target-offer service which plans it can
   * move to. The steps run in order: business validation, MSISDN to AP ID lookup, active-product
   * check, offer and plan-type extraction, then the remote call. Each early failure returns a
   * response built by setGetAvailPlansFailureResponse.
   */
  public GetAvailablePlansResponse getAvailablePlans(GetAvailablePlansRequest getAvailablePlanRequestObj, Context context)
    throws ProcessingException
  {
    // The default result: a null output from the target-offer service returns this empty response.
    GetAvailablePlansResponse getAvailablePlanResponse = new GetAvailablePlansResponse();
    IlSession client = null;
    String apID = null;
    ErrorCodeHolder oStatus = null;
    ApItem product = null;

    String planType = null;
    try {
      APILog.getLog("").logRequest("getAvailableRequest", getAvailablePlanRequestObj, context);

      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      ResponseFailure responseFailureObj = IVRUtils.checkBusinessValidationsForAvailablePlanRequest(getAvailablePlanRequestObj);
      // Only an error code exactly equal to IVRUtils.ERROR stops processing; a null code or any
      // other value lets the request continue.
      if ((responseFailureObj.geterrorCode() != null) && (responseFailureObj.geterrorCode().equals(IVRUtils.ERROR))) {
        // Early returns like this still run the finally block (flush and session release) but skip
        // the response log written near the end of the try block.
        return IVRServices.getInstance().setGetAvailPlansFailureResponse(responseFailureObj);
      }

      apID = IVRUtils.fetchApIDAccordingToMSISDN(getAvailablePlanRequestObj.getmsisdn());

      if (StringUtil.isEmptyOrNull(apID))
      {
        responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.MSISDN_NOT_EXISTS);

        return IVRServices.getInstance().setGetAvailPlansFailureResponse(responseFailureObj);
      }

      oStatus = new ErrorCodeHolder();
      // Loads the item currently assigned to the AP ID; the following active check receives it
      // together with the customer ID.
      product = ApController.getCurrentlyAssignedItem(apID, oStatus);

      responseFailureObj = IVRUtils.checkIfMsisdnNotActive(product, getAvailablePlanRequestObj.getcustomerID());
      if ((responseFailureObj.geterrorCode() != null) && (responseFailureObj.geterrorCode().equals(IVRUtils.ERROR))) {
        return IVRServices.getInstance().setGetAvailPlansFailureResponse(responseFailureObj);
      }
      String sourceOfferAPId = product.getOffer().getAPId();
      // A null or empty "Plan_Type" attribute falls back to "Plan_Type_WL". The chosen value is
      // used to shape the plan list built from the service output.
      planType = product.getAttribute("Plan_Type");
      if ((planType == null) || (planType.isEmpty())) {
        planType = product.getAttribute("Plan_Type_WL");
      }
      String tokenID = context.gettokenID();

      // Sends the sales channel, credit score, customer ID, source offer AP ID and token ID, along
      // with the EJB context, to the target-offer lookup.
      GetTargetOffersForReplaceOffersOutput output = IVRServices.getInstance().callGetTargetOfferForReplaceService(getAvailablePlanRequestObj.getsalesChannel(), getAvailablePlanRequestObj.getcreditScore(), getAvailablePlanRequestObj.getcustomerID(), sourceOfferAPId, tokenID, this.ejbContext);

      if (output != null) {
        getAvailablePlanResponse = IVRServices.getInstance().prepareOutputForGetAvailablePlans(output, planType);
      }

      APILog.getLog("").logResponse("getAvailablePlansResponse:", getAvailablePlanResponse);
    }
    catch (DataManagerException e) {
      // Data manager failures are also pushed as message 3009 on the session stack before being
      // rethrown. Other exceptions are only logged and rethrown.
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      throw new ProcessingException(e.getMessage());
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
    return getAvailablePlanResponse;
  }

  /**
   * Validates the replace request and resolves the subscriber's product. It then fetches
   * target-offer data for a combined source key and hands everything to callReplaceOfferForIVR,
   * whose result is returned directly. Each early failure returns a response built by
   * setReplaceOfferFailureResponse.
   */
  public ReplaceOfferResponse replaceOffer(ReplaceOfferRequest replaceOfferRequestObj, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    String apID = null;
    ApItem product = null;
    try {
      APILog.getLog("").logRequest("replaceOfferRequest", replaceOfferRequestObj, context);

      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      // Traces the sales channel stored on the now-current session together with the requested
      // MSISDN through the class logger.
      _log.error("PBI000000104422 --> IVRInterfaceExtCls::replaceOffer --> Sales Channel from Session: " + IlSession.getSession().getSalesChannel() + "For MSISDN: " + replaceOfferRequestObj.getmsisdn());

      ResponseFailure responseFailureObj = IVRUtils.checkBusinessValidationsForReplaceOffer(replaceOfferRequestObj);

      if ((responseFailureObj.geterrorCode() != null) && (responseFailureObj.geterrorCode().equals(IVRUtils.ERROR))) {
        return IVRServices.getInstance().setReplaceOfferFailureResponse(responseFailureObj);
      }

      // The target offer is mandatory and is checked after the general business validations, so an
      // error from those validations takes precedence.
      if (StringUtil.isEmptyOrNull(replaceOfferRequestObj.gettargetOffer()))
      {
        responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.MISSING_MANDATORY_PARAM);
        return IVRServices.getInstance().setReplaceOfferFailureResponse(responseFailureObj);
      }

      apID = IVRUtils.fetchApIDAccordingToMSISDN(replaceOfferRequestObj.getmsisdn());

      if (StringUtil.isEmptyOrNull(apID))
      {
        responseFailureObj = IVRUtils.setErrorResponseForIVRAPI(IVRUtils.ERROR, IVRUtils.MSISDN_NOT_EXISTS);

        return IVRServices.getInstance().setReplaceOfferFailureResponse(responseFailureObj);
      }
      ErrorCodeHolder oStatus = new ErrorCodeHolder();
      product = ApController.getCurrentlyAssignedItem(apID, oStatus);

      // Unlike getAvailablePlans, the product is vetted here with validateProductStatus. Again
      // only an exact IVRUtils.ERROR code stops the flow.
      responseFailureObj = IVRUtils.validateProductStatus(product, replaceOfferRequestObj.getcustomerID());
      if ((responseFailureObj.geterrorCode() != null) && (responseFailureObj.geterrorCode().equals(IVRUtils.ERROR))) {
        return IVRServices.getInstance().setReplaceOfferFailureResponse(responseFailureObj);
      }
      // The source key joins the current offer's AP ID and the request's "targetOffer" attribute
      // with a double underscore. For example, "OFF1" and "OFF2" give "OFF1__OFF2".
      String sourceOfferAPId = product.getOffer().getAPId() + "__" + replaceOfferRequestObj.getAttributes().get("targetOffer");

      String tokenID = context.gettokenID();

      GetTargetOffersForReplaceOffersOutput output = IVRServices.getInstance().callGetTargetOfferForReplaceService(replaceOfferRequestObj.getsalesChannel(), replaceOfferRequestObj.getcreditScore(), replaceOfferRequestObj.getcustomerID(), sourceOfferAPId, tokenID, this.ejbContext);

      String reasonCode = replaceOfferRequestObj.getreasonCode();
      // The replace result is returned without going through the response logger. The target-offer
      // output is passed on as-is, even when it is null.
      return IVRServices.getInstance().callReplaceOfferForIVR(replaceOfferRequestObj.getcreditScore(), replaceOfferRequestObj.gettargetOffer(), product, tokenID, output, reasonCode);
    }
    catch (DataManagerException e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      throw new ProcessingException(e.getMessage());
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Checks the ticket first, then runs checkBusinessValidations on the MSISDN and offer ID. Only
   * then does it look up the main plan. Every failure is wrapped through
   * setRetrieveMainBOPlanResponse, which echoes the MSISDN and offer ID back to the caller.
   */
  public RetrieveMainBOPlanResponse retrieveMainBOPlan(RetrieveMainBOPlanRequest retrieveMainBOPlanRequest, Context context) throws ProcessingException {
    RetrieveMainBOPlanResponse retrieveMainBOPlanResponse = null;
    IlSession client = null;
    String msisdn = null;
    String offerID = null;
    try {
      APILog.getLog("").logRequest("RetrieveMainBOPlanRequest : ", retrieveMainBOPlanRequest, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      msisdn = retrieveMainBOPlanRequest.getMSISDN();
      offerID = retrieveMainBOPlanRequest.getOffer_ID();
      ResponseFailure responseFailure = new ResponseFailure();
      // The ticket is checked before any business validation, and this early return skips the
      // response log.
      if (!IVRServices.getInstance().isTicketValid(context)) {
        responseFailure.seterrorCode(INVALID_TICKET + "-" + context.gettokenID());
        return IVRServices.getInstance().setRetrieveMainBOPlanResponse(msisdn, offerID, null, responseFailure);
      }

      responseFailure = IVRUtils.checkBusinessValidations(msisdn, offerID);
      // Any non-empty error code counts as a failure here, unlike the exact IVRUtils.ERROR test
      // used in getAvailablePlans and replaceOffer.
      if ((null != responseFailure) && (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())))
        retrieveMainBOPlanResponse = IVRServices.getInstance().setRetrieveMainBOPlanResponse(msisdn, offerID, null, responseFailure);
      else {
        retrieveMainBOPlanResponse = IVRServices.getInstance().retrieveMainBOPlan(msisdn, offerID);
      }

      APILog.getLog("").logResponse("RetrieveMainBOPlanResponse : ", retrieveMainBOPlanResponse);
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
    return retrieveMainBOPlanResponse;
  }

  /**
   * Uses the same ticket-then-validation sequence as retrieveMainBOPlan, without an offer ID.
   * Every failure is wrapped by setSearchAPbyMSISDNResponse with null placeholders.
   */
  public SearchAPbyMSISDNResponse searchAPbyMSISDN(SearchAPbyMSISDNRequest searchAPbyMSISDNRequest, Context context)
    throws ProcessingException
  {
    SearchAPbyMSISDNResponse searchAPbyMSISDNResponse = null;
    IlSession client = null;
    String msisdn = null;
    try {
      APILog.getLog("").logRequest("SearchAPbyMSISDNRequest : ", searchAPbyMSISDNRequest, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      ResponseFailure responseFailure = new ResponseFailure();
      msisdn = searchAPbyMSISDNRequest.getMSISDN();

      if (!IVRServices.getInstance().isTicketValid(context)) {
        responseFailure.seterrorCode(INVALID_TICKET + "-" + context.gettokenID());
        return IVRServices.getInstance().setSearchAPbyMSISDNResponse(msisdn, null, null, responseFailure);
      }

      // Passing null as the offer ID restricts checkBusinessValidations to the MSISDN.
      responseFailure = IVRUtils.checkBusinessValidations(msisdn, null);
      if ((null != responseFailure) && (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode())))
        searchAPbyMSISDNResponse = IVRServices.getInstance().setSearchAPbyMSISDNResponse(msisdn, null, null, responseFailure);
      else {
        searchAPbyMSISDNResponse = IVRServices.getInstance().searchAPbyMSISDN(msisdn);
      }

      APILog.getLog("").logResponse("SearchAPbyMSISDNResponse : ", searchAPbyMSISDNResponse);
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
    return searchAPbyMSISDNResponse;
  }

  /**
   * Same sequence as searchAPbyMSISDN, but failure responses are built inline, holding only the
   * MSISDN and the failure.
   */
  public GetTemporaryServicesResponse getTemporaryServices(GetTemporaryServicesRequest getTemporaryServicesRequest, Context context)
    throws ProcessingException
  {
    GetTemporaryServicesResponse getTemporaryServicesResponse = null;
    IlSession client = null;
    String msisdn = null;
    try {
      APILog.getLog("").logRequest("GetTemporaryServicesRequest : ", getTemporaryServicesRequest, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      ResponseFailure responseFailure = new ResponseFailure();

      if (!IVRServices.getInstance().isTicketValid(context)) {
        responseFailure.seterrorCode(INVALID_TICKET + "-" + context.gettokenID());
        getTemporaryServicesResponse = new GetTemporaryServicesResponse();
        // The MSISDN is read straight from the request here because the local msisdn variable is
        // assigned only after the ticket check.
        getTemporaryServicesResponse.setMSISDN(getTemporaryServicesRequest.getMSISDN());
        getTemporaryServicesResponse.setResponseFailure(responseFailure);

        return getTemporaryServicesResponse;
      }

      msisdn = getTemporaryServicesRequest.getMSISDN();

      responseFailure = IVRUtils.checkBusinessValidations(msisdn, null);
      if ((null != responseFailure) && (!StringUtil.isEmptyOrNull(responseFailure.geterrorCode()))) {
        getTemporaryServicesResponse = new GetTemporaryServicesResponse();
        getTemporaryServicesResponse.setMSISDN(msisdn);
        getTemporaryServicesResponse.setResponseFailure(responseFailure);
      }
      else {
        getTemporaryServicesResponse = IVRServices.getInstance().getTemporaryServices(msisdn);
      }
      APILog.getLog("").logResponse("GetTemporaryServicesResponse : ", getTemporaryServicesResponse);
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
    return getTemporaryServicesResponse;
  }

  /**
   * Checks the ticket, then the request with isAddFNFRequestValid, then the rural-number rule for
   * the service type. The FNF service is added only if all three pass. Each rejection returns a
   * response holding only the failure.
   */
  public AddFNFserviceResponse addFNFservice(AddFNFserviceRequest addFNFserviceRequest, Context context)
    throws ProcessingException
  {
    AddFNFserviceResponse addFNFserviceResponse = null;
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("AddFNFserviceRequest : ", addFNFserviceRequest, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();

      ResponseFailure responseFailure = new ResponseFailure();
      if (!IVRServices.getInstance().isTicketValid(context)) {
        responseFailure.seterrorCode(INVALID_TICKET + "-" + context.gettokenID());
        addFNFserviceResponse = new AddFNFserviceResponse();
        addFNFserviceResponse.setResponseFailure(responseFailure);
      }
      else if (!IVRUtils.isAddFNFRequestValid(addFNFserviceRequest, responseFailure)) {
        addFNFserviceResponse = new AddFNFserviceResponse();
        addFNFserviceResponse.setResponseFailure(responseFailure);
      }
      else if ((IVRUtils.isRuralNumberValidationRequired(addFNFserviceRequest.getServiceType())) && (IVRUtils.checkAndValidateRuralNumber(addFNFserviceRequest.getFNFNumber(), responseFailure)))
      {
        addFNFserviceResponse = new AddFNFserviceResponse();
        addFNFserviceResponse.setResponseFailure(responseFailure);
      }
      else {
        addFNFserviceResponse = IVRServices.getInstance().addFNFservice(addFNFserviceRequest, context);
      }

      APILog.getLog("").logResponse("AddFNFserviceResponse : ", addFNFserviceResponse);
    }
    catch (Exception e) {
      _log.error(e.getMessage());
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
    return addFNFserviceResponse;
  }

  /**
   * Pass-through to IVRServices with no local validation. Exceptions are written to the API log
   * with logMessage, not to the class logger, before being rethrown.
   */
  public RetrieveRemainSuspDaysResponse retrieveRemainSuspDays(RetrieveRemainSuspDaysRequest request, Context context)
    throws ProcessingException
  {
    IlSession client = null;
    try {
      APILog.getLog("").logRequest("RetrieveRemainingVoluntarySuspendDaysRequest", request, context);
      client = APISPController.getController().GetAvailableClient(true);
      IlSession.setEJBContext(this.ejbContext);
      client.setCurrentIlSession();
      RetrieveRemainSuspDaysResponse response = IVRServices.getInstance().retrieveRemainSuspDays(request, context);
      APILog.getLog("").logResponse("RetrieveRemainingVoluntarySuspendDaysResponse", response);
      return response;
    } catch (Exception e) {
      APILog.getLog("").logMessage(0, 0, "Exception: " + e);
      throw new ProcessingException(e.getMessage());
    } finally {
      APILog.getLog("").flush();
      if (client != null)
        APISPController.getController().MakeClientAvailable(client);
    }
  }

  /**
   * Logs a response but swallows any failure, so calls from finally blocks cannot replace a
   * returned response or a pending exception.
   */
  protected void logResponse(String methodName, XmlElementCls response)
  {
    try
    {
      APILog.getLog("").logResponse(methodName, response);
    } catch (Exception e) {
      _log.error(e.getMessage());
    }
  }

  /**
   * Returns false and fills responseFailure when the context is null (INPUT_VALIDATION_ERROR
   * naming "Context") or when its ticket is rejected (INVALID_TICKET with no arguments). The null
   * test comes first, so isTicketValid never receives null.
   */
  protected boolean validateContext(Context context, ResponseFailure responseFailure)
  {
    boolean result = true;

    if (null == context) {
      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_VALIDATION_ERROR, new String[] { "Context" }, responseFailure);
      result = false;
    }
    else if (!IVRServices.getInstance().isTicketValid(context)) {
      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INVALID_TICKET, null, responseFailure);
      result = false;
    }

    return result;
  }

  /**
   * An empty or null ID gives MANDATORY_PARAMETER_MISSING for "Subscriber ID". An ID that fails
   * isInputNumberValid then gets createResponseFailure called with INPUT_NUMBER_FORMAT_NOT_VALID
   * and the ID on the same failure object. A valid ID returns true and leaves responseFailure as
   * it was.
   */
  protected boolean validateSubscriber(String subscriberId, ResponseFailure responseFailure)
  {
    boolean result = true;
    if (Utils.isNullOrEmpty(subscriberId)) {
      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.MANDATORY_PARAMETER_MISSING, new String[] { "Subscriber ID" }, responseFailure);
      result = false;
    } else if (!IVRUtils.isInputNumberValid(subscriberId, responseFailure)) {
      IVRUtils.createResponseFailure(ErrorCodesAndDescriptions.INPUT_NUMBER_FORMAT_NOT_VALID, new String[] { subscriberId }, responseFailure);
      result = false;
    }
    return result;
  }
}
