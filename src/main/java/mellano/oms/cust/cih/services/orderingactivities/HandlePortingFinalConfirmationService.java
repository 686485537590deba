/*
 * Takes a porting final confirmation and passes it to the pending Handle Number Port-In step of an
 * order action. inputMapping checks the porting status (it must map to a HandlePortingStatusEnum
 * value), the order action ID and the porting request ID, and records the code. executeImpl logs
 * the message and looks for the order action's HandleNumberPortIn assignment. If that assignment
 * already completed with Success, nothing is sent. Otherwise it builds a request whose interface
 * element carries the porting data and whose context carries the assignment ID. The async handler
 * then resolves external messages, and the request is either submitted to ApplicationProxyBean or
 * the messages are sent to unsolicited handling. The builders read fields set by inputMapping and
 * by the assignment lookup, so those must run first.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.core.CoreRuntimeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.foundation.ApplicationProxyBean;
import mellano.ofc.foundation.ApplicationProxyException;
import mellano.oms.ahi.Assignment;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.async.HandlePortingFinalConfirmationRequest;
import mellano.oms.cust.async.HandlePortingFinalConfirmationServiceHandler;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.porting.HandleNumberPortIn;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ProvisioningGroup;
import mellano.oms.omsinterface.RequestService;
import mellano.oms.omsinterface.RequestServiceResponse;
import mellano.oms.omsinterface._Interface;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.porting.lib.FinalConfirmationRequest;
import com.mellano.cih.services.porting.lib.FinalConfirmationResponse;
import com.mellano.cih.services.porting.lib.PortingStatus;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class HandlePortingFinalConfirmationService extends CihStatelessServiceBase {
  private FinalConfirmationRequest mInput;
  private FinalConfirmationResponse mOutput;
  private String mOaPortingStatus;
  private String mOrderActionID;
  private String mPortingRequestID;
  private String mAssignmentID;
  private String mOaPortingCode;
  private static final Log _log = LogManagerFactory.get().find(HandlePortingFinalConfirmationService.class);
  protected AsyncMsgHandlerBase mAsyncHandler = null;
  /**
   * Stays empty until invokeApplicationProxyBean replaces it with the messages resolved for the
   * current request.
   */
  protected List<ExternalMessage> mExternalMsgs = Collections.EMPTY_LIST;

  @Override
  protected void inputMapping() throws CihBaseException {
    if (getInput() != null) {
      if (getInput().getPortingStatusX9() == null) {
        throw new InvalidUsageException("PortingStatus element is null");
      }
      PortingStatus portingStatus = getInput().getPortingStatusX9();
      mOaPortingStatus = portingStatus.getStatusX9();
      if (StringUtil.isEmptyOrNull(mOaPortingStatus)) {
        throw new InvalidUsageException("PortingStatus:Status element is null/empty");
      } else if (!isOaPortingStatusValueValid()) {
        throw new InvalidUsageException("PortingStatus:Status element has unsupported value");
      }

      mOrderActionID = portingStatus.getOrderActionIDX9();
      if (StringUtil.isEmptyOrNull(mOrderActionID)) {
        throw new InvalidUsageException("PortingStatus:OrderActionID element is null/empty");
      }

      mPortingRequestID = portingStatus.getPortingRequestIDX9();
      if (StringUtil.isEmptyOrNull(mPortingRequestID)) {
        throw new InvalidUsageException("PortingStatus:PortingRequestID element is null/empty");
      }

      mOaPortingCode = portingStatus.getCodeX9();
    } else {
      throw new InvalidUsageException("Input is null");
    }
  }

  @Override
  protected ErrorCode executeImpl() throws CihBaseException {
    mOutput = new FinalConfirmationResponse();
    ErrorCode status = ErrorCode.successCN;
    // Assume success and if needed change in case of unexpected errors
    mOutput.setStatusX9("Success");

    logFinalConfirmationMessage(getInput());

    ErrorCode errorStatus = getHandleNumberPortInStepInstanceIdfromOAId();

    // errorCN from the lookup covers both an order action that was not found and a port-in step
    // that already succeeded. Both take this branch, so executeImpl returns successCN with status
    // "Success".
    if (errorStatus == ErrorCode.errorCN) {
      _log.info("Handle Number PortIn activity already completed, " + "Final Confirmation response will not be processed for OA " + mOrderActionID);

    } else {
      // If Handlenumberportin is in pending we can get the assignment id else assignment is null
      if (StringUtil.isEmptyOrNull(mAssignmentID)) {
        _log.error("Cannot find Step Instance for Order Action" + mOrderActionID + ", Handle Porting Activity cannot be completed");
        status = ErrorCode.errorCN;
      } else if (invokeApplicationProxyBean() != ErrorCode.successCN) {
        mOutput.setStatusX9("Failure");
        _log.error("HandlePortingFinalConfirmationService: Failure" + " during invocation of Application Proxy Bean");
        status = ErrorCode.errorCN;
      }
    }
    return status;
  }

  /**
   * The request is built before the handler is created. An AsyncMessageHandlingException pushes
   * message 3009 and is rethrown as CoreRuntimeException, so it escapes executeImpl instead of
   * becoming an error code. When the messages cannot be processed, they are handed off and
   * successCN is still returned.
   */
  protected ErrorCode invokeApplicationProxyBean() {
    ErrorCode status = ErrorCode.successCN;
    HandlePortingFinalConfirmationRequest input = createAndInitHandlePortingFinalConfirmationRequest();
    initAsyncHandler();

    try {
      mExternalMsgs = mAsyncHandler.resolveSpecificMessages(input);
    } catch (AsyncMessageHandlingException e) {
      IlMessage msg = new IlMessage(3009, e);
      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
      throw new CoreRuntimeException(e);
    }

    if (canProcessResponse()) {
      status = processResponse(input);
    } else {
      handleUnProcessableRequest();
    }

    return status;
  }

  /**
   * Only the first assignment whose step implementation function equals HandleNumberPortIn's full
   * class name decides the result. If it completed with Success, the method returns errorCN and
   * leaves mAssignmentID unset. Otherwise its step instance ID is stored. Example: [other,
   * HandleNumberPortIn pending] stores the second assignment's step instance ID and returns
   * successCN.
   */
  protected ErrorCode getHandleNumberPortInStepInstanceIdfromOAId() {
    ErrorCode errorStatus = ErrorCode.successCN;
    OmOrderAction oa = OmOrderActionImpl.getOrderActionByUnitId(mOrderActionID);
    ListSetHolder anyListHolder = new ListSetHolder();
    if (oa != null) {
      oa.getAssignments(anyListHolder);
    } else {
      _log.error("Invalid Order Action ID: " + mOrderActionID + ", its not found in Database, " + "Handle Porting Activity cannot be completed");
      errorStatus = ErrorCode.errorCN;
      return errorStatus;
    }
    // With no matching assignment the loop ends without setting mAssignmentID, and the method
    // still returns successCN.
    ListSet oaAssignmentsListSet = anyListHolder.value;
    Assignment tempAssignment = null;
    for (Iterator<Assignment> _itr = oaAssignmentsListSet.iterator(); _itr.hasNext();) {
      tempAssignment = _itr.next();
      if (tempAssignment.getStepImplementationFunctionVal().equals(HandleNumberPortIn.class.getName())) {
        if (tempAssignment.getCompletionStatusVal() == ActivityCompletionStatusTP.Success) {
          errorStatus = ErrorCode.errorCN;
          break;
        }
        mAssignmentID = tempAssignment.getStepInstanceIdVal();
        break;
      }
    }
    return errorStatus;
  }

  @Override
  protected Object outputMapping() throws CihBaseException {
    // Returns the response created in executeImpl; it is null if executeImpl never ran.
    return getOutput();
  }

  private boolean isOaPortingStatusValueValid() {
    boolean isValid = true;

    if (HandleNumberPortIn.HandlePortingStatusEnum.mapESBRequestStatusToEnum(mOaPortingStatus) == null) {
      isValid = false;
    }
    return isValid;
  }

  /**
   * The text is built only when debug logging is enabled. It reads fields set by inputMapping, so
   * it must be called after that method, and it takes the porting date from the request.
   */
  protected void logFinalConfirmationMessage(FinalConfirmationRequest req) {
    if (_log.canLogDebug()) {
      StringBuffer str = new StringBuffer();
      str.append("HandlePorting: Final Confirmation Message recieved - ").append(Consts.STRING_NEW_LINE);
      str.append("\tPortingStatus").append(Consts.STRING_NEW_LINE);
      str.append("\tCode: ").append(mOaPortingCode).append(Consts.STRING_NEW_LINE);
      str.append("\tStatus: ").append(mOaPortingStatus).append(Consts.STRING_NEW_LINE);
      str.append("\tOrder Action: ").append(mOrderActionID).append(Consts.STRING_NEW_LINE);
      str.append("\tPorting Request ID: ").append(mPortingRequestID).append(Consts.STRING_NEW_LINE);
      str.append("\tPorting Request Date: ").append(req.getPortingStatusX9().getPortingDateX9()).append(Consts.STRING_NEW_LINE);
      _log.debug(str.toString());
    }
  }

  public FinalConfirmationRequest getInput() {
    return mInput;
  }

  public void setInput(FinalConfirmationRequest mInput) {
    this.mInput = mInput;
  }

  @Override
  public FinalConfirmationResponse getOutput() {
    return mOutput;
  }

  public void setOutput(FinalConfirmationResponse mOutput) {
    this.mOutput = mOutput;
  }

  protected void initAsyncHandler() {
    mAsyncHandler = (AsyncMsgHandlerBase) Factory.CreateAnon(HandlePortingFinalConfirmationServiceHandler.class);
  }

  /**
   * Any single message that the handler flags as unsolicited because of the receiver's status
   * blocks processing. An empty list allows it.
   */
  protected boolean canProcessResponse() {
    for (ExternalMessage externalMsg : mExternalMsgs) {
      if (mAsyncHandler.isUnsolicitedDueToReceiverStatus(externalMsg, null)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Each resolved message is passed to the handler's unsolicited handling; nothing is submitted to
   * the proxy bean on this path.
   */
  protected void handleUnProcessableRequest() {
    for (ExternalMessage externalMsg : mExternalMsgs) {
      mAsyncHandler.handleSpecificUnsolicitedMessage(externalMsg);
    }
  }

  /**
   * Nests the provisioning group in a RequestServiceResponse, inside a RequestService, inside the
   * interface object. Code, status and request ID come from inputMapping, and the date comes from
   * the input.
   */
  protected _Interface getInterfaceElement() {
    _Interface intObj = new _Interface();
    RequestService serviceObj = new RequestService();
    RequestServiceResponse serviceResObj = new RequestServiceResponse();
    ProvisioningGroup provGroup = new ProvisioningGroup();

    provGroup.setprovisioningCode(mOaPortingCode);
    provGroup.setprovisioningStatus(mOaPortingStatus);
    provGroup.setportingRequestID(mPortingRequestID);
    provGroup.setportingDateAsDate(getInput().getPortingStatusX9().getPortingDateX9());
    serviceResObj.setProvisioningGroup(provGroup);
    serviceObj.setRequestServiceResponse(serviceResObj);
    intObj.setRequestService(serviceObj);

    return intObj;
  }

  protected HandlePortingFinalConfirmationRequest createAndInitHandlePortingFinalConfirmationRequest() {
    _Interface intObj = getInterfaceElement();
    Context contextObj = getContextElement();
    HandlePortingFinalConfirmationRequest input = (HandlePortingFinalConfirmationRequest) Factory.CreateAnon(HandlePortingFinalConfirmationRequest.class);

    input.setContext(contextObj);
    input.setIntObj(intObj);
    return input;
  }

  /**
   * The assignment ID comes from the step lookup, so this must run after
   * getHandleNumberPortInStepInstanceIdfromOAId.
   */
  protected Context getContextElement() {
    Context contextObj = new Context();
    contextObj.setassignmentID(mAssignmentID);
    contextObj.setinterfaceName("RequestService");
    contextObj.setlogicalServerName(IlSession.getLogicalServerName());
    return contextObj;
  }

  /**
   * Creates a new proxy bean for each call and submits the interface and context together. An
   * ApplicationProxyException is logged and becomes errorCN, which makes executeImpl set the
   * response to "Failure".
   */
  protected ErrorCode processResponse(HandlePortingFinalConfirmationRequest input) {
    ErrorCode retCode = ErrorCode.successCN;
    ApplicationProxyBean appProxyBean = (ApplicationProxyBean) Factory.CreateAnon(ApplicationProxyBean.class);
    try {
      appProxyBean.submit(input.getIntObj(), input.getContext());
    } catch (ApplicationProxyException e) {
      _log.error("Error while submitting final confirmation response to Application Proxy bean, exception is: " + e.getMessage());
      retCode = ErrorCode.errorCN;
    }

    return retCode;
  }

}
