/*
 * Processes one mass TPD portability request line for a telephone number. handleRequest classifies
 * the line from its receiver and donor as cross portability, port-in or port-out, then dispatches
 * to the matching flow. The port-in flow finds the pending port-in order action's
 * HandleNumberPortIn step instance and stores it in mAssignmentID. It then submits a TPD_COMPLETE
 * RequestService confirmation through the application proxy, unless the resolved external messages
 * are unsolicited. The port-out flow sends a cease ChangeSubscriberStatusRequest through the IVR
 * affiliate service, and the cross portability flow inspects three order actions to pick one of
 * those two flows.
 */
package mellano.oms.cust.mass;

import mellano.core.CoreRuntimeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.xml.IllegalValueException;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.foundation.ApplicationProxyBean;
import mellano.ofc.foundation.ApplicationProxyException;
import mellano.oms.affiliate.api.services.IVRServicesAffiliate;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.async.HandlePortingFinalConfirmationRequest;
import mellano.oms.cust.async.HandlePortingFinalConfirmationServiceHandler;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.general.MassTpdUtils;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.mass.TpdPortabilityRequestLine;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusRequest;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.ProvisioningGroup;
import mellano.oms.omsinterface.RequestService;
import mellano.oms.omsinterface.RequestServiceResponse;
import mellano.oms.omsinterface._Interface;

import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MassTPDPortabilityUtils {

	/**
	 * Step instance id of the HandleNumberPortIn assignment, written by handlePortInFlow and read
	 * by getContextElement, so it must be set before invokeApplicationProxyBean builds the request
	 * context.
	 */
	protected String mAssignmentID;
	/**
	 * Classification chosen in handleRequest; it only selects which flow method runs.
	 */
	enum FlowType {
		PORTIN,
		PORTOUT,
		CROSSPORTABILITY
	}
	/**
	 * Messages resolved by the async handler in invokeApplicationProxyBean; while still empty,
	 * canProcessResponse returns true and handleUnProcessableRequest does nothing.
	 */
	protected List<ExternalMessage> mExternalMsgs = Collections.emptyList();
	/**
	 * Created by initAsyncHandler on every invokeApplicationProxyBean call; canProcessResponse and
	 * handleUnProcessableRequest need it set first.
	 */
	protected AsyncMsgHandlerBase mAsyncHandler = null;
	private static final Log log =
			LogManagerFactory.get().find(MassTPDPortabilityUtils.class);
	private static final String MASS_ORDERING = null;

	/**
	 * Resolves the order action of the product found by the port-in service id lookup, reading the
	 * product as of DateTime.getMaxTime(). Returns null when no ap id is found, or when an
	 * SQLException occurs, after pushing message 3009 on the session message stack; throws when
	 * the ap id has no product.
	 */
	public OmOrderAction getOrderActionForServiceId(String msisdn)
			throws FatalErrorDuringRequestHandlingException {
		try {
			String apID = UtilsImpl.fetchApIDAccordingToServiceIDPortIn(msisdn);
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			if (StringUtil.isEmptyOrNull(apID))
				return null;
			ApItem product = ApController.getItemByDate(apID,
					DateTime.getMaxTime(), oStatus);
			if (product == null)
				throw new FatalErrorDuringRequestHandlingException("Order action does not exist for subscription"+msisdn);
			return product.getOrderAction();
		} catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * Same as getOrderActionForServiceId, but tries the cross port-in ap id first and falls back
	 * to the assigned cross port-out ap id only when that lookup returns null; an empty string
	 * skips the fallback and then yields null at the empty check.
	 */
	public OmOrderAction getOrderActionForServiceIdCrossPort(String msisdn)
			throws FatalErrorDuringRequestHandlingException {
		try {
			String apID = MassTpdUtils.getInstance().findApIDAccordingToServiceIDCrossPortIn(msisdn);
			if(apID == null){
				apID =  MassTpdUtils.getInstance().findAssignedApIDAccordingToServiceIDCrossPortOut(msisdn);
			}
			ErrorCodeHolder oStatus = new ErrorCodeHolder();
			if (StringUtil.isEmptyOrNull(apID))
				return null;
			ApItem product = ApController.getItemByDate(apID,
					DateTime.getMaxTime(), oStatus);
			if (product == null)
				throw new FatalErrorDuringRequestHandlingException("Order action does not exist for subscription"+msisdn);
			return product.getOrderAction();
		} catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * Chooses the cross portability branch from three lookups for msisdn: the port-in ap id, the
	 * assigned cross port-out ap id and the ceased port-in ap id. The port-in order action must
	 * exist, be of type PI and still hold a HandleNumberPortIn assignment in state SF, otherwise
	 * this throws.
	 */
	public ErrorCode handleCrossPortabilityFlow(TpdPortabilityRequestLine mTpdPortabilityRequestLine,String msisdn) 	
			throws SQLException, FatalErrorDuringRequestHandlingException,IllegalValueException {				
		ErrorCode errorStatus = ErrorCode.successCN;
		String apId = MassTpdUtils.getInstance().findApIDAccordingToServiceIDCrossPortIn(msisdn);
		String apIdAssigned = MassTpdUtils.getInstance().findAssignedApIDAccordingToServiceIDCrossPortOut(msisdn);
		String ceaseapId =  MassTpdUtils.getInstance().fetchCeasedApIdAccordingToServiceIDPortIn(msisdn);
		OmOrderAction orderAction = MassTpdUtils.getInstance().fetchOrderAction(apId);		
		if(orderAction == null)
		{
			throw new FatalErrorDuringRequestHandlingException("No Pending PortIn OrderAction exist for MSISDN -'" +msisdn);
		}
		OmOrderAction orderActionAssigned = MassTpdUtils.getInstance().fetchOrderAction(apIdAssigned);
		OmOrderAction ceasedOrderAction = MassTpdUtils.getInstance().fetchOrderAction(ceaseapId);
		boolean isPendingPortIn =  ((orderAction.getorderTypeName() == ActionTypeTPImpl.PI) && (null != getHandleNumberPortInStepInstanceIdfromOAId(orderAction)));
		if(isPendingPortIn)
		{
			//Port Out Flow (Reciever - No. Donor - Yes)
			if(null != orderActionAssigned && null == ceasedOrderAction){
				errorStatus = handlePortOutFlow(mTpdPortabilityRequestLine,msisdn);
			}
			//Cross Porting Flow(Reciever - Yes Donor - Yes)
			else if(null != ceasedOrderAction){
				errorStatus = handlePortInFlow(mTpdPortabilityRequestLine, msisdn);
			}
			else{
				throw new FatalErrorDuringRequestHandlingException("No a valid Cross Portability Scenario for MSISDN -'" +msisdn+
						" , Reciever: " + mTpdPortabilityRequestLine.getReceiver() +
						" , Donor: " + mTpdPortabilityRequestLine.getDonor());
			}       		
		}
		else{
			throw new FatalErrorDuringRequestHandlingException("No Pending PortIn OrderAction exist for MSISDN -'" +msisdn);
		}

		return errorStatus;
	}

	/**
	 * Confirms the pending port-in by repeating the cross port-in lookup, taking the
	 * HandleNumberPortIn step instance id and invoking the application proxy. A null msisdn skips
	 * all of this and returns success. Every exception, including the ones thrown inside this try,
	 * is rethrown as a new FatalErrorDuringRequestHandlingException carrying only the original
	 * message.
	 */
	public ErrorCode handlePortInFlow(TpdPortabilityRequestLine mTpdPortabilityRequestLine,String msisdn) throws FatalErrorDuringRequestHandlingException {

		ErrorCode errorStatus = ErrorCode.successCN;
		try{
			String assignmentId = null;
			if (msisdn != null ) {
				String apId = MassTpdUtils.getInstance().findApIDAccordingToServiceIDCrossPortIn(msisdn);
				OmOrderAction orderAction = MassTpdUtils.getInstance().fetchOrderAction(apId);
				assignmentId = getHandleNumberPortInStepInstanceIdfromOAId(orderAction);
				if(StringUtil.isEmptyOrNull(assignmentId)){
					throw new FatalErrorDuringRequestHandlingException(
							"Cannot find Step Instance for Order Action"
									+ orderAction.getOrderUnitIdVal()
									+ ", Handle Porting Activity cannot be completed");
				}
				// Must be set before invokeApplicationProxyBean, whose request context reads this
				// field.
				mAssignmentID = assignmentId;
				// Only an errorCN from a failed proxy submit fails here; handing the messages back
				// as unsolicited still returns successCN.
				if (invokeApplicationProxyBean() !=  ErrorCode.successCN){
					throw new FatalErrorDuringRequestHandlingException("HandlePortingFinalConfirmationService : Failure during invocation of Application Proxy Bean");
				}
			}
			return errorStatus;
		}catch(Exception e){
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}

	}

	/**
	 * Runs the cease port-out with the line's service type as the outgoing operator category and
	 * its cease service code; a fatal exception is rethrown with only its message.
	 */
	public ErrorCode handlePortOutFlow(TpdPortabilityRequestLine mTpdPortabilityRequestLine,String msisdn)
			throws FatalErrorDuringRequestHandlingException, SQLException, IllegalValueException {
		try{
			return createAndCallCeasePortOut(msisdn,mTpdPortabilityRequestLine.getServiceType(),mTpdPortabilityRequestLine.getCeaseServiceCode());
		}catch(FatalErrorDuringRequestHandlingException e){
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
	}

	/**
	 * Builds the cease request and calls changeSubscriberStatus with a context for the MS sales
	 * channel. The call counts as failed when the response carries a failure or no order action
	 * id; the reason is the failure's error description when present, else a fixed text. Every
	 * exception here, including that one, is rewrapped with its message, so a returned value is
	 * only ever successCN.
	 */
	private ErrorCode createAndCallCeasePortOut(String msisdn, String externalProviderCategory, String ceaseServiceCode)
			throws FatalErrorDuringRequestHandlingException , IllegalValueException {
		ErrorCode errorCode = ErrorCode.successCN;

		ChangeSubscriberStatusRequest cssRequest = createChangeSubscriberStatusRequest(msisdn,externalProviderCategory,ceaseServiceCode);
		try{
			ChangeSubscriberStatusResponse cssResponse = IVRServicesAffiliate.getInstance().changeSubscriberStatus(cssRequest, getContextForCease(IlSession.getSession(), SalesChannelImplTP.MS.getCode()),null);
			if((null != cssResponse.getResponseFailure()) || (null == cssResponse.getorderActionID())){
				errorCode = ErrorCode.fatalCN;
				String reason = (null != cssResponse.getResponseFailure())
						? cssResponse.getResponseFailure().geterrorDescription()
						: "Cease PortOut order action was not created";
				log.info("MassTPDPortabilityUtils::createAndCallCeasePortOut ==> Cease PortOut failed with Reason: "+reason+ "for MSISDN: "+msisdn);
				throw new FatalErrorDuringRequestHandlingException(reason);
			}else{
				log.info("MassTPDPortabilityUtils::createAndCallCeasePortOut ==> Cease PortOut OA Created: "+cssResponse.getorderActionID()+ "for MSISDN: "+msisdn);
				errorCode = ErrorCode.successCN;
			}    	  
		}catch(Exception e){
			throw new FatalErrorDuringRequestHandlingException(e.getMessage());
		}
		return errorCode;
	}
	/**
	 * Entry point for one request line: requires a non-empty telephone number, classifies the line
	 * and runs one flow. Cross portability is tested first, then port-in from the receiver, then
	 * port-out from the donor, and a line matching none throws. Exceptions from the flows are
	 * rewrapped with the prefix "Exception occured " in front of the flow's message.
	 */
	public ErrorCode handleRequest(TpdPortabilityRequestLine mTpdPortabilityRequestLine) throws FatalErrorDuringRequestHandlingException {
		ErrorCode errorStatus = ErrorCode.successCN;
		FlowType flowType = null;
		if(!Utils.isNullOrEmpty(mTpdPortabilityRequestLine.getTelephoneNumber())){
			String msisdn = mTpdPortabilityRequestLine.getTelephoneNumber();

			if(MassTpdUtils.isCrossPortability(mTpdPortabilityRequestLine.getReceiver(), mTpdPortabilityRequestLine.getDonor())){
				flowType = FlowType.CROSSPORTABILITY;
			}
			else
			{
				if(MassTpdUtils.isPortIn(mTpdPortabilityRequestLine.getReceiver())){
					flowType = FlowType.PORTIN;
				}else{
					if(MassTpdUtils.isPortOut(mTpdPortabilityRequestLine.getDonor())){
						flowType = FlowType.PORTOUT;
					}else{
						errorStatus = ErrorCode.errorCN;
						throw new FatalErrorDuringRequestHandlingException("Not a Valid Receiver and Donor Combination for:"+msisdn);
					}
				}
			}

			try{
				if(flowType != null){
					switch (flowType) {
					case CROSSPORTABILITY:
						errorStatus = handleCrossPortabilityFlow(mTpdPortabilityRequestLine,msisdn);
						break;
					case PORTIN:
						errorStatus = handlePortInFlow(mTpdPortabilityRequestLine,msisdn);
						break;
					case PORTOUT:
						errorStatus = handlePortOutFlow(mTpdPortabilityRequestLine,msisdn);
						break;	
					default:
						break;
					}
				}
			}catch(Exception e){
				errorStatus = ErrorCode.errorCN;
				throw new FatalErrorDuringRequestHandlingException("Exception occured "+e.getMessage());
			}

		}else{
			errorStatus = ErrorCode.errorCN;
			throw new FatalErrorDuringRequestHandlingException("MSISDN(TelephoneNumber) is empty for request");
		}
		return errorStatus;
	}

	/**
	 * Invokes an application proxy to complete the porting final
	 * confirmation activity
	 */
	private ErrorCode invokeApplicationProxyBean() {
		// Resolves the external messages for the request first. If any is unsolicited due to
		// receiver status, they are passed back to the handler and the status stays successCN;
		// otherwise the request is submitted and the submit result is returned.
		ErrorCode status = ErrorCode.successCN;
		HandlePortingFinalConfirmationRequest input = createAndInitHandlePortingFinalConfirmationRequest();

		// The handler is recreated on each call, so resolution never reuses a handler from an
		// earlier request.
		initAsyncHandler();
		try {
			mExternalMsgs = mAsyncHandler.resolveSpecificMessages(input);
		} catch ( AsyncMessageHandlingException e ) {

			// A resolution failure is recorded as message 3009 and escalated as an unchecked
			// CoreRuntimeException, so no status is returned in that case.
			IlMessage msg = new IlMessage(
					3009
					, e
					);
			IlSession.getSession().getMESSAGE_STACKVal()
			.push(msg);
			status = ErrorCode.errorCN;
			throw new CoreRuntimeException(e);
		}

		if( canProcessResponse() ) {
			status = processResponse(input);
		} else {
			handleUnProcessableRequest();
		}
		return status;
	}

	protected void initAsyncHandler() {
		mAsyncHandler = (AsyncMsgHandlerBase) Factory.CreateAnon( HandlePortingFinalConfirmationServiceHandler.class );
	}

	/**
	 * Hands each resolved message to the handler as unsolicited instead of submitting the request.
	 */
	protected void handleUnProcessableRequest() {
		for( ExternalMessage externalMsg : mExternalMsgs ) {
			mAsyncHandler.handleSpecificUnsolicitedMessage(externalMsg);
		} 
	}

	/**
	 * Submits the interface object and context through a new ApplicationProxyBean; an
	 * ApplicationProxyException is not rethrown and shows only as errorCN.
	 */
	protected ErrorCode processResponse(
			HandlePortingFinalConfirmationRequest input) {
		ErrorCode retCode = ErrorCode.successCN;
		ApplicationProxyBean appProxyBean = (ApplicationProxyBean)Factory.CreateAnon(ApplicationProxyBean.class);
		try {
			appProxyBean.submit(input.getIntObj(), input.getContext());
		} catch (ApplicationProxyException e) {
			retCode = ErrorCode.errorCN;
		}
		return retCode;
	}

	/**
	 * Returns false as soon as any resolved message is unsolicited because of receiver status; an
	 * empty message list gives true.
	 */
	protected boolean canProcessResponse() {
		for( ExternalMessage externalMsg : mExternalMsgs ) {
			if (mAsyncHandler.isUnsolicitedDueToReceiverStatus(externalMsg, null)) {
				return false;
			} 

		}
		return true;
	}

	/**
	 * Pairs the TPD_COMPLETE interface payload with the context that carries mAssignmentID.
	 */
	protected HandlePortingFinalConfirmationRequest createAndInitHandlePortingFinalConfirmationRequest() {
		_Interface intObj = getInterfaceElement();
		Context contextObj = getContextElement();
		HandlePortingFinalConfirmationRequest input = (HandlePortingFinalConfirmationRequest)Factory.CreateAnon(
				HandlePortingFinalConfirmationRequest.class);
		input.setContext(contextObj);
		input.setIntObj(intObj);
		return input;
	}


	/**
	 * Addresses the confirmation to the step instance in mAssignmentID under the RequestService
	 * interface on this session's logical server.
	 */
	private Context getContextElement() {
		Context contextObj = new Context();
		contextObj.setassignmentID(mAssignmentID);
		contextObj.setinterfaceName("RequestService");
		contextObj.setlogicalServerName(IlSession.getLogicalServerName());
		return contextObj;
	}

	/**
	 * Builds the RequestService payload reporting TPD_COMPLETE provisioning.
	 */
	protected _Interface getInterfaceElement() {
		_Interface intObj = new _Interface();
		RequestService serviceObj = new RequestService();
		RequestServiceResponse serviceResObj = new RequestServiceResponse();
		ProvisioningGroup provGroup = new ProvisioningGroup();
		provGroup.setprovisioningCode("TPD_COMPLETE");
		provGroup.setprovisioningStatus("TPD_COMPLETE");
		provGroup.setportingRequestID("");
		serviceResObj.setProvisioningGroup(provGroup);
		serviceObj.setRequestServiceResponse(serviceResObj);
		intObj.setRequestService(serviceObj);
		return intObj;
	}

	/**
	 * Method       :   getHandleNumberPortInStepInstanceIdfromOAId
	 * Description  :   Gets the assignments for the Order Action and finds
	 *                  the assignment for the Trigger (HandleNumber)
	 *                  step implementation function and returns the Step
	 *                  Instance reference.
	 */
	protected String getHandleNumberPortInStepInstanceIdfromOAId(OmOrderAction oa) {

		// The order action fills the holder, and its value supplies the assignment set iterated
		// below.
		ListSetHolder anyListHolder = new ListSetHolder();
		String mAssignmentID = null;
		oa.getAssignments(anyListHolder);
		ListSet oaAssignmentsListSet = anyListHolder.value;

		Iterator<Assignment> _itr = oaAssignmentsListSet.iterator();

		// Identifies the Trigger Assignment based on the step
		// implementation function
		while (_itr.hasNext()) {
			Assignment tempAssignment = _itr.next();
			if (!tempAssignment.getStepImplementationFunctionVal().equals(
					"mellano.oms.cust.osact.porting.HandleNumberPortIn")) {
				continue;
			}
			else {
				// Only the first assignment whose step implementation function is
				// HandleNumberPortIn is examined: its step instance id is returned if its state is
				// SF, otherwise the loop stops. For example, assignments [other,
				// HandleNumberPortIn not in SF, HandleNumberPortIn in SF] give null.
				if(tempAssignment.getAssignmentState() == AssignmentStateTP.SF){
					return tempAssignment.getStepInstanceId();
				}
				break;
			}
		}
		return null;
	}	
	/**
	 * Builds a cease (ActionTypeTPImpl.CE) status change for the subscriber with reason code
	 * NPDEAC and the given cease service code; the outgoing operator type is set only for a
	 * non-empty category.
	 */
	public ChangeSubscriberStatusRequest createChangeSubscriberStatusRequest(String iSubscriberIdentifier,
			String externalProviderCategory, String ceaseServiceCode) throws IllegalValueException{
		ChangeSubscriberStatusRequest changeSubscriberStatusRequestParams = new ChangeSubscriberStatusRequest();
		changeSubscriberStatusRequestParams.setsubscriberIdentifier(iSubscriberIdentifier);
		changeSubscriberStatusRequestParams.setchangeStatusAction(ActionTypeTPImpl.CE.getCode());
		changeSubscriberStatusRequestParams.setreasonCode("NPDEAC");
		changeSubscriberStatusRequestParams.setceaseServiceCode(ceaseServiceCode);
		if (!Utils.isNullOrEmpty(externalProviderCategory)) {
			changeSubscriberStatusRequestParams.setoutgoingOperatorType(externalProviderCategory);
		}
		return changeSubscriberStatusRequestParams;
	}

	/**
	 * Uses iSalesChannel, or the MS sales channel code when it is null or empty. A failure to set
	 * the ASM ticket is only recorded as message 3009 and the context is still returned, with a
	 * token id only if the session then holds a ticket.
	 */
	private Context getContextForCease(IlSession iSession,String iSalesChannel) {
		Context ctx=(Context)Factory.create(Context.class);
		if(!Utils.isNullOrEmpty(iSalesChannel))
			ctx.setsalesChannel(iSalesChannel);
		else
			ctx.setsalesChannel(SalesChannelImplTP.MS.getCode());
		try {
			OmsAifUtility.setAsmTicketOnSession(iSession,MASS_ORDERING);

		} catch (ApplicationSecurityException e1) {

			IlMessage msg = new IlMessage(3009,e1,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		String ticket = IlSession.getSession().getAsmTicket();

		if(ticket != null)
			ctx.settokenID(ticket);

		return ctx;
	}

}
