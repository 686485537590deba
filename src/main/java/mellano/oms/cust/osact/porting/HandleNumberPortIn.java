/*
 * Drives a number port-in activity: when its order action is a cancel it may call the Cancel
 * Port-In service, and otherwise it sends a HandlePorting request. On acknowledgement it leaves
 * the activity open until an asynchronous final-confirmation reply reaches processAsyncResponse.
 * run chooses the branch, and the invoke methods return a HandlePortingStatusEnum that run and
 * handleLogMessages switch on. The PORT_IN or Port_In_F_TEL component of the order action stores
 * the porting request id across these calls. A successful HandlePorting call sets the
 * CANCEL_PORTIN_IND dynamic attribute, which a later cancel reads from its parent order action,
 * and remarks on the order action record each outcome.
 */
package mellano.oms.cust.osact.porting;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.BaseStepInst;
import mellano.oms.ahi.Base;
import mellano.oms.alcore.Cookie;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.PortInInformation;
import mellano.oms.cust.async.HandlePortingFinalConfirmationServiceHandler;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.ElementTypeTP;
import mellano.oms.infra.domains.RemarkTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.ProvisioningGroup;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.general.AbstractExternalInterfaceActivity;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.foundation.AsyncResponseReceiver;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.HandleNumberPortInSDO;

import java.util.Date;
import java.util.List;

import javax.naming.SizeLimitExceededException;

/**
 * Abstract activity that also takes asynchronous replies; the handler for those replies is built
 * lazily by getAsyncResponseHandler.
 */
public abstract class HandleNumberPortIn extends AbstractExternalInterfaceActivity implements
        AsyncResponseReceiver {

	/**
	 * Primary key property
	 */
	public static final String atch$HandleNumberPortIn$PrimaryKey = "ObjName";

	/**
	 * Typed as Object but holds a String, so TPD_COMPLETE.equals(provStatus) is a plain String
	 * comparison and is false for a null status.
	 */
	private final static Object TPD_COMPLETE = "TPD_COMPLETE";

	/**
	 * Outcomes of the synchronous calls, the cancel path and the final-confirmation reply; run
	 * switches on the first two groups, processAsyncResponse on the confirmation values, and
	 * handleLogMessages builds a log text for each.
	 */
	public enum HandlePortingStatusEnum {
		INTF_MAP_FAIL,
		INTF_INVOKE_FAIL,
		ERR_ACK,
		FC_FAILURE,
		INVALID_FC,
		ACK,
		FC_APPROVED,
		CANCEL_SUCCESS,
		CANCEL_FAIL,
		FC_FINALCONF;

		/**
		 * Convert the FC's status param to enum
		 * @param param_Status
		 * @return HandlePortingStatusEnum can be one of
		 * (FC_FINALCONF|FC_FAILURE|FC_APPROVED|null)
		 */
		public static HandlePortingStatusEnum mapESBRequestStatusToEnum(
				final String param_Status) {
			// Exact, case-sensitive match on three codes: "AP" gives FC_APPROVED, "FA" gives
			// FC_FAILURE, "FC" gives FC_FINALCONF; null, empty or any other text, such as "ap",
			// leaves null, which callers must handle.
			HandlePortingStatusEnum retEnum = null;

			if (!StringUtil.isEmptyOrNull(param_Status)) {
				if (param_Status.equals("AP")) {
					retEnum = FC_APPROVED;
				} else if (param_Status.equals("FA")) {
					retEnum = FC_FAILURE;
				} else if (param_Status.equals("FC")) {
					retEnum = FC_FINALCONF;
				}
			}
			return retEnum;
		}
	}

	private static Log LOG = LogManagerFactory.get().find(
	        HandleNumberPortIn.class);
	private PortInInformation mPortInInformation = null;

	/**
	 * Cached reply handler, created on the first call to getAsyncResponseHandler unless a caller
	 * set one first.
	 */
	private HandlePortingFinalConfirmationServiceHandler mAsyncResponseHandler = null;

	/**
	 * Looks up the persisted activity by primary key through the data manager; create below
	 * registers a new one under objName.
	 */
	public static IlEntity find(final String primKey) {
		return (IlEntity) DataManagerFactory.get()
		        .findByPrimaryKey(HandleNumberPortIn.class, primKey);
	}

	public static IlEntity create(final String objName)
	        throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
		        HandleNumberPortIn.class, objName);
	}

	public static void run(final StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	/**
	 * Chooses between cancel and port-in, then turns the returned status into the activity
	 * outcome: failures mark the activity failed and its task AC, ACK leaves it open,
	 * CANCEL_SUCCESS completes it and CANCEL_FAIL returns errorCN. Any other status leaves eStatus
	 * at successCN and oCompleteActivity unchanged.
	 */
	@Override
	public ErrorCode run(final BooleanHolder oCompleteActivity,
	        final ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode eStatus = ErrorCode.successCN;
		boolean callCancelPortin = false;
		OmOrderActionImpl activityOA = (OmOrderActionImpl) this.getOrderAction();
		HandlePortingStatusEnum portingStatus = null;

		// For a cancel order action the decision comes from the CANCEL_PORTIN_IND flag on the
		// parent order action, which invokePortInInterface sets after an accepted porting request;
		// without the flag the cancel succeeds with no service call.
		if (this.getorderActionRef().isCancel() == BooleanValTP.TRUE) {

			// Check if there was a corresponding Port In activity in this OA
			// If yes, call CancellPortIn service else return success.

			OmOrderActionHolder parentOA = new OmOrderActionHolder();
			activityOA.getParentOrderAction(parentOA);

			DynOrderingAtr dynCancelPortinAtr = ((OmOrderActionImpl) parentOA.value)
			        .getDynAtrByName(OmDYNAtrNameImplTP.CANCEL_PORTIN_IND);

			if (dynCancelPortinAtr != null) {
				// The attribute value is cast and unboxed, so it must hold a Boolean.
				callCancelPortin = (Boolean) dynCancelPortinAtr.getDynAtrVal();
			}

			if (callCancelPortin) {
				portingStatus = this.invokeCancelPortIn();
			} else {
				portingStatus = HandlePortingStatusEnum.CANCEL_SUCCESS;
			}

		} else {
			// Invoke the HandlePorting Service
			portingStatus = this.invokePortInInterface();
		}

		/*
		 * Fail the activity when the interface invocation fails or when the
		 * acknowledge code is error
		 */
		switch (portingStatus) {

			// All three pre-confirmation failures share one path; eStatus stays successCN, so the
			// failure is reported through the failed exception and the AC task state rather than
			// through the return code.
			case INTF_MAP_FAIL:
			case INTF_INVOKE_FAIL:
			case ERR_ACK:// Invoke was successful but status was FAILURE
				try {
					// The step instance lookup and its SetIsHandledInDb(null) reset run with the
					// current transaction suspended; finally resumes it even if the lookup throws.
					Transaction.suspend();
					String stepInstanceId = this.getassignmentRef()
					        .getstepInstanceId();
					BaseStepInst tempStep = null;
					ActivityManager mgr = ActivityManager.getInstance();

					tempStep = mgr.getStepInstance(stepInstanceId,
					        true);

					// getStepInstance may return null, in which case the reset is skipped and the
					// activity is still failed below.
					if (tempStep != null) {
						tempStep.SetIsHandledInDb(null);
					}
				} finally {
					Transaction.resume();
				}

				this.createActivityFailedException("La solicitud de portabilidad fue rechazada. Por favor referirse a pesta\u00f1a Notas en la Vista de Acci\u00f3n de Orden para m\u00e1s detalles.");
				this.setTaskState(AssignmentStateTP.AC);

				break;

			case ACK: // Invoke was successful and status was ACK
				oCompleteActivity.value = false; // Do not complete this activity
				                                 // since it needs to wait for
				                                 // the Final Confirmation
				break;
			case CANCEL_FAIL:
				// Activity could not be completed successfully, needs to be marked as failed
				eStatus = ErrorCode.errorCN;
				createActivityFailedException("HandleNumberPortIn Activity failed while calling Port-In interface");
				break;
			case CANCEL_SUCCESS:
				// Activity executed successfully
				eStatus = ErrorCode.successCN;
				oCompleteActivity.value = true;
				break;
			default:

		}
		return eStatus;
	}

	/**
	 * No-op; the porting services are invoked from run
	 * @return ErrorCode - successCN
	 */
	protected ErrorCode invokeInterface() {
		return ErrorCode.successCN;
	}

	/**
	 * Invokes the Cancel Port-In service when a porting request id exists
	 * @return HandlePortingStatusEnum - CANCEL_SUCCESS|CANCEL_FAIL
	 */
	protected HandlePortingStatusEnum invokeCancelPortIn() {

		// Starts at CANCEL_SUCCESS, so an order with no Porting_Request_ID returns success without
		// calling the service.
		HandlePortingStatusEnum invokeStatus = HandlePortingStatusEnum.CANCEL_SUCCESS;
		ErrorCode eStatus = ErrorCode.successCN;
		// Never set to true here, so handleLogMessages writes the cancel outcome, success or
		// failure, only at debug level.
		boolean isLogError = false;
		CancelPortInRequest input = null;

		// Wireless order actions keep the porting data on the PORT_IN component, others on
		// Port_In_F_TEL; the same choice is repeated in populateCancelPortInData,
		// updatePortInComponent and processAsyncResponse and must stay in step with this one.
		String portInAttributeCaption = "PORT_IN";
		if (!((OmOrderActionImpl) this.getOrderAction()).isWireless()) {
			portInAttributeCaption = "Port_In_F_TEL";
		}

		ApItem portInItem = ((ApTechImpl) this.getOrderAction()
		        .getAPITEM_RELVal())
		        .getComponentByCaption(portInAttributeCaption);

		// The request id is written by updatePortInComponent after a HandlePorting reply; when it
		// is absent, the code treats the request as having nothing to cancel at the external
		// system.
		if (portInItem.getAttribute("Porting_Request_ID") != null) {

			// Either mapping exception turns the outcome into CANCEL_FAIL and skips the service
			// call below.
			try {
				// Map Request
				input = this.populateCancelPortInData();
			} catch (SizeLimitExceededException sizeLimitExceeded) {
				LOG.error("Invalid Request for Cancel Port In, message is - "
				        + sizeLimitExceeded.getExplanation());
				invokeStatus = HandlePortingStatusEnum.CANCEL_FAIL;
			} catch (InvalidUsageException invUsageException) {
				LOG.error("Invalid Request for Cancel Port In, message is - "
				        + invUsageException.getMessage());
				invokeStatus = HandlePortingStatusEnum.CANCEL_FAIL;
			}

			if (invokeStatus != HandlePortingStatusEnum.CANCEL_FAIL) {

				// Setup Holder object for response
				AnyObjectHolder out = new AnyObjectHolder();
				// Invoke the interface
				eStatus = ExternalInterface.getExternalInterface()
				        .cancelPortIn(input, out);

				// Process the response
				if (eStatus == ErrorCode.successCN) {
					// Only a successCN call whose reply reports a true cancel status keeps
					// CANCEL_SUCCESS; a false status or any other error code gives CANCEL_FAIL.
					CancelPortInResponse output = (CancelPortInResponse) out.value;
					if (output.isMCancelStatus()) {
						invokeStatus = HandlePortingStatusEnum.CANCEL_SUCCESS;
					} else {
						invokeStatus = HandlePortingStatusEnum.CANCEL_FAIL;
					}
				} else {
					invokeStatus = HandlePortingStatusEnum.CANCEL_FAIL;
				}
			}

			this.handleLogMessages(invokeStatus, isLogError, null);
		} else {
			if (LOG.canLogInfo()) {
				LOG.debug("Port In Request Id is null - Skipping Cancel Port In call");
			}
			// Cancel is considered successful
		}
		return invokeStatus;
	}

	/**
	 * @return the portin cancel data object
	 */
	private CancelPortInRequest populateCancelPortInData()
	        throws SizeLimitExceededException, InvalidUsageException {
		// Builds the cancel request from the affiliate information of the order action, the
		// component's order action id, request id, validation type and traceability code, and the
		// reason id and free text of the order action; the declared exceptions propagate to
		// invokeCancelPortIn, which maps them to CANCEL_FAIL.
		CancelPortInRequest input = new CancelPortInRequest();
		AffiliateInformation affiliateInfo = AffiliateInformation.createAndInit(
		        AffiliateInformation.InitializeAffilliateInformation.YES,
		        (OmOrderActionImpl) this.getOrderAction());

		String portInAttributeCaption = "PORT_IN";
		if (!((OmOrderActionImpl) this.getOrderAction()).isWireless()) {
			portInAttributeCaption = "Port_In_F_TEL";
		}
//retrieve port in component
		ApItem portInItem = ((ApTechImpl) this.getOrderAction()
		        .getAPITEM_RELVal())
		                .getComponentByCaption(portInAttributeCaption);

		input.setMAffiliateInformation(affiliateInfo);
		input.setMOrderActionIDVal(portInItem.getOrderActionIdVal());
		input.setMPortingRequestIDVal(
		        portInItem.getAttribute("Porting_Request_ID"));
		input.setMReasonCode(this.getorderActionRef().getReasonIdVal());
		input.setMReasonDetails(this.getorderActionRef().getReasonFreeTextVal());
		input.setmValidationType(
		        portInItem.getAttribute("Validation_Type"));
		input.setmTraceabilityCode(
		        portInItem.getAttribute("Traceability_Code"));

		return input;
	}

	/**
	 * Invokes the HandlePorting service for this order action
	 * @return HandlePortingStatusEnum - ACK|INTF_MAP_FAIL|INTF_INVOKE_FAIL|ERR_ACK
	 */
	protected HandlePortingStatusEnum invokePortInInterface() {

		HandlePortingStatusEnum status = HandlePortingStatusEnum.ACK;
		ErrorCode eStatus = ErrorCode.successCN;
		OmOrderAction activityOA = this.getOrderAction();

		// Starts true, so every outcome except an accepted request is logged at error level.
		boolean isLogError = true;
		String responseCode = null;

		// Map the Input

		HandlePortingRequest request = null;
		// The request constructor maps the order action; a mapping failure is pushed onto the
		// session message stack and yields INTF_MAP_FAIL without calling the service.
		try {
			request = new HandlePortingRequest(activityOA);
		} catch (DataMapException dataMapException) {
			IlMessage msg = new IlMessage(3009,
			        dataMapException, true);
			IlSession.getSession().getMessageStack().push(msg);
			eStatus = ErrorCode.errorCN;
		}

		if (eStatus == ErrorCode.errorCN) {
			status = HandlePortingStatusEnum.INTF_MAP_FAIL;
		} else {

			// Setup Holder object for response
			AnyObjectHolder out = new AnyObjectHolder();

			// Invoke the Interface
			eStatus = ExternalInterface.getExternalInterface()
			        .handlePorting(request, out);

			// Process the response
			if (eStatus == ErrorCode.errorCN) {
				// Only errorCN counts as an invoke failure; any other code goes on to read the
				// reply from the holder.
				status = HandlePortingStatusEnum.INTF_INVOKE_FAIL;
			} else {
				HandlePortingResponse response = (HandlePortingResponse) out.value;

				// An exact match on "Success" accepts the request: it sets the flag used by a
				// later cancel and adds a remark with the request id appended, e.g. id 12345 gives
				// "...ID de la solicitud:12345". Any other status value gives ERR_ACK.
				if ("Success".equals(response.getPortingStatus().getStatus())) {
					status = HandlePortingStatusEnum.ACK;
					isLogError = false;
					((OmOrderActionImpl) activityOA).addDynAtrToContainer(
					        OmDYNAtrNameImplTP.CANCEL_PORTIN_IND, true);

					String portInRequestId = response.getPortingStatus()
					        .getPortingRequestID();
					String portInSuccess = "La solicitud de portabilidad fue aceptada."
					        + " ID de la solicitud:";
					activityOA.addRemark(RemarkTypeTP.TE,
					        portInSuccess.concat(portInRequestId), null,
					        ElementTypeTP.OA);

				} else {
					status = HandlePortingStatusEnum.ERR_ACK;
					// The returned code is kept so handleLogMessages can append it to the ERR_ACK
					// log text.
					responseCode = response.getPortingStatus().getCode();

					// Record the returned error code as a remark
					activityOA.addRemark(RemarkTypeTP.TE,
					        responseCode,
					        null, ElementTypeTP.OA);
				}
				// Runs for both accepted and rejected replies, so the component takes whatever
				// request id the reply carries.
				this.updatePortInComponent(response);
			}
		}

		this.handleLogMessages(status, isLogError, responseCode);
		return status;
	}

	/**
	 * @param response
	 */
	protected void updatePortInComponent(final HandlePortingResponse response) {
		try {
			// The component update is written with the caller's transaction suspended, and finally
			// resumes it on every path, including a thrown DataManagerException.
			Transaction.suspend();
			String portInAttributeCaption = "PORT_IN";
			if (!((OmOrderActionImpl) this.getOrderAction()).isWireless()) {
				portInAttributeCaption = "Port_In_F_TEL";
			}

			ApTechImpl portInItem = ((ApTechImpl) this.getOrderAction()
			        .getAPITEM_RELVal())
			                .getComponentByCaption(portInAttributeCaption);

			portInItem.setAttribute("Porting_Request_ID",
			        response.getPortingStatus().getPortingRequestID());

			// Persists only these two fields of the component rather than the whole item.
			Attribute[] attrsToUpdate = {
			        Utils.requireAttribute(ApTechImpl.class, "m_isAtrUpdated"),
			        Utils.requireAttribute(ApTechImpl.class, "ItemAttributeList") };
			DataManagerFactory.get().updateAttributes(portInItem, attrsToUpdate);
		} catch (DataManagerException dme) {
			// A failed write is logged and not rethrown, so the porting status already chosen by
			// the caller is unaffected.
			if (LOG.canLogError()) {
				LOG.error(
				        "HandleNumberPortIn:updatePortInComponent - Exception while updating portin component"
				                + dme.getMessage());
			}
		} finally {
			Transaction.resume();
		}
	}

	public Class getSdoClass() {
		return HandleNumberPortInSDO.class;
	}

	public Class getSharedSdoClass() {
		return null;
	}

	public ErrorCode load(final BooleanHolder promptForm) {
		return ErrorCode.successCN;
	}

	/**
	 * @param response :cookie object
	 * @return ErrorCode - errorCN only if the notification service fails,
	 * otherwise successCN
	 * @param oStatus : output parameter, boolean
	 * @param oCompletionStatus - completion status
	 */
	public ErrorCode processAsyncResponse(final Cookie response,
	        final BooleanHolder oStatus,
	        final ActivityCompletionStatusHolder oCompletionStatus) {

		// Reads the provisioning status and code from the reply and routes them: TPD_COMPLETE
		// completes the activity at once and returns the notification result; null becomes
		// INVALID_FC; AP, FA and FC go through the switch below; any other text maps to null, so
		// nothing is logged or changed and successCN is returned.
		ErrorCode status = ErrorCode.successCN;
		HandlePortingStatusEnum portingStatusEnum;
		boolean isLogError = true;

		OmOrderActionImpl oaImpl = (OmOrderActionImpl) this.getorderActionRef();

		_Interface ifc = (_Interface) response.getResponseObject();

		ProvisioningGroup prvGroup = ifc.getRequestService()
		        .getRequestServiceResponse().getProvisioningGroup();

		String provStatus = prvGroup.getprovisioningStatus();
		String provCode = prvGroup.getprovisioningCode();

		if ((provStatus == null) || TPD_COMPLETE.equals(provStatus)) {

			if (TPD_COMPLETE.equals(provStatus)) { // If TPD Complete
				oStatus.value = true;
				oCompletionStatus.value = Base.completionStatusSuccessCN;
				// The reply object is attached before the early return, because this path skips
				// the assignment at the end of the method.
				response.getServiceReply().m_replyDataObject = ifc;

				portingStatusEnum = HandlePortingStatusEnum.FC_FINALCONF;
				status = this.callNotificationService(status, oaImpl);
				return status;
			} else {
				// A null status is an error; the block after the if resets PONR and Cancel Allowed
				// and then returns successCN, without setting oStatus.
				portingStatusEnum = HandlePortingStatusEnum.INVALID_FC;
				status = ErrorCode.errorCN;
			}

		} else {

			portingStatusEnum = HandlePortingStatusEnum
			        .mapESBRequestStatusToEnum(provStatus);

			if ((portingStatusEnum != null)
			        && !TPD_COMPLETE.equals(provStatus)) {

				// Only an AP reply changes anything here: it stores the porting date and may move
				// the service required date.
				this.saveFinalConfirmationData(prvGroup);

				String portInAttributeCaption = "PORT_IN";
				if (!((OmOrderActionImpl) this.getOrderAction())
				        .isWireless()) {
					portInAttributeCaption = "Port_In_F_TEL";
				}
				ApTechImpl portInItem = ((ApTechImpl) this.getOrderAction()
				        .getAPITEM_RELVal())
				                .getComponentByCaption(portInAttributeCaption);

				// The saved request id is appended to every remark below; e.g. a code X with id
				// 12345 gives the remark X12345.
				String portInRequestId = portInItem
				        .getAttribute("Porting_Request_ID");

				switch (portingStatusEnum) {
					case FC_FINALCONF:
						// Final confirmation sets cancellation to NA and completes the activity;
						// if the notification returns errorCN here, the error block after the
						// switch turns it into successCN and clears PONR.
						oaImpl.setCancelAllowedVal(CancelAllowedTP.NA);
						oStatus.value = true;
						oCompletionStatus.value = Base.completionStatusSuccessCN;
						if (!Utils.isNullOrEmpty(provCode)) { // A returned code
							                                  // is used as the
							                                  // remark text
							this.getOrderAction().addRemark(RemarkTypeTP.TE,
							        provCode.concat(portInRequestId),
							        null, ElementTypeTP.OA);
						} else {
							this.getOrderAction().addRemark(RemarkTypeTP.TE,
							        "La portabilidad fue completada (FC). ID de la solicitud:"
							                .concat(portInRequestId),
							        null, ElementTypeTP.OA);
						}
						status = this.callNotificationService(status, oaImpl);
						isLogError = false;
						break;

					case FC_FAILURE:
						// A failure makes the order cancellable again (HE) and fails the activity;
						// the errorCN set below triggers the PONR reset after the switch.
						oaImpl.setCancelAllowedVal(CancelAllowedTP.HE);
						this.createActivityFailedException("La portabilidad no fue completada (FA). Por favor referirse a pesta\u00f1a Notas en la Vista de Acci\u00f3n de Orden para m\u00e1s detalles.");
						if (!Utils.isNullOrEmpty(provCode)) {// A returned code
							                                 // is used as the
							                                 // remark text
							this.getOrderAction().addRemark(RemarkTypeTP.TE,
							        provCode.concat(portInRequestId),
							        null, ElementTypeTP.OA);
						} else {
							this.getOrderAction().addRemark(
							        RemarkTypeTP.TE,
							        "La portabilidad no fue completada (FA). Por favor referirse a pesta\u00f1a Notas en la Vista de Acci\u00f3n de Orden para m\u00e1s detalles. "
							                + "ID de la solicitud:".concat(
							                        portInRequestId),
							        null, ElementTypeTP.OA);
						}
						status = ErrorCode.errorCN;
						break;

					default:
						// Only AP reaches here, since mapESBRequestStatusToEnum yields just three
						// values; the activity is not completed, so it keeps waiting for a later
						// reply.
						portingStatusEnum = HandlePortingStatusEnum.FC_APPROVED;

						if (!Utils.isNullOrEmpty(provCode)) {
							this.getOrderAction().addRemark(RemarkTypeTP.TE,
							        provCode.concat(portInRequestId),
							        null, ElementTypeTP.OA);
						} else {
							this.getOrderAction().addRemark(RemarkTypeTP.TE,
							        " La portabilidad fue aprobada (AP) pero aun no completada. ID de la solicitud:"
							                .concat(portInRequestId),
							        null, ElementTypeTP.OA);
						}
						break;
				}
			}
		}

		// Logs at error level unless the final confirmation succeeded; a null enum from an unknown
		// status produces no log.
		this.handleLogMessages(portingStatusEnum, isLogError, provCode);
		// Modifying "PONR" and updating "Cancel Allowed" value - if in Error
		if (status == ErrorCode.errorCN) {
			// errorCN is consumed here: PONR is cleared, cancel becomes allowed (HE) and successCN
			// is returned, so only the order action state carries the error.
			this.getorderActionRef().setIsPassedPONR(false);
			this.getorderActionRef().setCancelAllowedVal(CancelAllowedTP.HE);
			status = ErrorCode.successCN;
		}

		response.getServiceReply().m_replyDataObject = ifc;

		return status;
	}

	/**
	 * @param status
	 * @param oaImpl
	 * @return Error code:success or error
	 */
	protected ErrorCode callNotificationService(final ErrorCode status,
	        final OmOrderActionImpl oaImpl) {
		// Subclasses may override
		return ErrorCode.successCN;
	}

	/**
	 * @param psEnum Porting portal status
	 * @param isLogError Application level log type flag
	 * @param additionalText code returned by the external system, may be null
	 * @see HandleNumberPortIn.HandlePortingStatusEnum
	 */
	protected void handleLogMessages(final HandlePortingStatusEnum psEnum,
	        final boolean isLogError, final String additionalText) {

		// isLogError picks the level: true logs at error level and false at debug level; no text
		// is built when that level is disabled or psEnum is null.
		boolean canPrintDebugMessages = (LOG.canLogDebug()
		        && !isLogError);
		boolean canPrintErrorMessages = (LOG.canLogError() && isLogError);

		if ((canPrintDebugMessages || canPrintErrorMessages) && (psEnum != null)) {
			StringBuffer loggerText = new StringBuffer();

			switch (psEnum) {
				case INTF_MAP_FAIL:
					loggerText.append(
					        "HandleNumberPortIn Activity failed while mapping ");
					loggerText.append(
					        "the Input OrderAction to HandlePorting Service for OA ");
					loggerText.append(this.getorderActionId());
					break;
				case INTF_INVOKE_FAIL:
					loggerText.append(
					        "HandleNumberPortIn Activity failed invoking HandlePorting Service for OA ");
					loggerText.append(this.getorderActionId());
					loggerText.append(
					        " CSR must manually resend the Activity again from Order Pool screen");
					break;
				case ERR_ACK:
					loggerText.append(
					        "HandleNumberPortIn Activity did not recieve Acknowledgement for Order Action ");
					loggerText.append(this.getorderActionId());
					loggerText.append(
					        " CSR must manually resend the Activity again from Order Pool screen");
					// The external code is appended on a new line only for ERR_ACK and FC_FAILURE,
					// and only when it is non-null.
					if (additionalText != null) {
						loggerText
						        .append(Consts.STRING_NEW_LINE)
						        .append("External system returned Code = ")
						        .append(additionalText);
					}
					break;
				case ACK:
					loggerText.append(
					        "HandleNumberPortIn Activity has recieved Acknowledgement for Order Action ");
					loggerText.append(this.getorderActionId());
					loggerText.append(
					        " Activity will now wait in Semi Final state till it recieves the Final Confirmation message");
					break;
				case FC_APPROVED:
					loggerText.append(
					 "HandleNumberPortIn Activity: Portability was approved for ");
					loggerText.append(this.getorderActionId());
					break;
				case FC_FAILURE:
					loggerText.append(
					        "HandleNumberPortIn Activity has received REJECT in Final Confirmation Response for ");
					loggerText.append(this.getorderActionId());
					loggerText.append(
					        " Activity will not proceed, order needs to be cancelled via the Order Pool screen");
					if (additionalText != null) {
						loggerText
						        .append(Consts.STRING_NEW_LINE)
						        .append("External system returned Code = ")
						        .append(additionalText);
					}
					break;
				case INVALID_FC:
					loggerText.append(
					        "HandleNumberPortIn Activity has received INVALID/NULL in Final Confirmation Response for ");
					loggerText.append(this.getorderActionId());
					loggerText.append(
					        " Activity will not proceed, order needs to be cancelled via the Order Pool screen");
					break;
				case FC_FINALCONF:
					loggerText.append(
					        "HandleNumberPortIn Activity has received SUCCESS in Final Confirmation Response for ");
					loggerText.append(this.getorderActionId());
					loggerText.append(" Activity will now be completed");
					break;
				case CANCEL_SUCCESS:
					loggerText.append(
					        "HandleNumberPortIn Activity: Cancel Port-In SUCCESS for ");
					loggerText.append(this.getorderActionId());
					break;
				case CANCEL_FAIL:
					loggerText.append(
					        "HandleNumberPortIn Activity: Cancel Port-In FAILED for ");
					loggerText.append(this.getorderActionId());
					break;
				default:
					break;
			}

			if (isLogError) {
				LOG.error(loggerText.toString());
			} else {
				LOG.debug(loggerText.toString());
			}
		}
	}

	/**
	 * @param additionalText
	 * @return String the message related to errorCode
	 */
	@SuppressWarnings("unused")
	private String getRelevantErrorCodeMsg(final String additionalText) {
		int errorCode = Integer.parseInt(additionalText);
		String msg = "";
		switch (errorCode) {
			case 22:
				msg = ": Rut Solicitante inv\u00e1lido";
				break;
			case 23:
				msg = ": Rut Titular inv\u00e1lido";
				break;
			case 24:
				msg = ": Rut Titular y solicitante inv\u00e1lido";
				break;
			default:
				break;
		}
		this.createActivityFailedException("La solicitud de portabilidad fue rechazada. Por favor referirse a pesta\u00f1a Notas en la Vista de Acci\u00f3n de Orden para m\u00e1s detalles. "
		        + additionalText + msg);// Error message pertaining to the
		                                // errorCode
		return msg;

	}

	/**
	 * @param prvGroup The object containing the status returned from response
	 */
	private void saveFinalConfirmationData(final ProvisioningGroup prvGroup) {
		// Reads the status again from the group; only AP stores the porting date as a dynamic
		// attribute and, when it converts to a Date, as the service required date, while FA and FC
		// leave the order action unchanged.
		OmOrderActionImpl oaImpl = (OmOrderActionImpl) this
		        .getorderActionRef();

		String portingStatus = prvGroup.getprovisioningStatus();

		if (("AP").equals(portingStatus)) {
			oaImpl.addDynAtrToContainer(OmDYNAtrNameTP.PortingDate,
			        prvGroup.getportingDate());

			Date portingDate = prvGroup.getportingDateAsDate();
			if (portingDate != null) {
				oaImpl.setServiceRequiredDateVal(portingDate);
			}
		}
	}

	/**
	 * @return the mPortInInformation
	 */
	public PortInInformation getMPortInInformation() {
		return this.mPortInInformation;
	}

	/**
	 * @param portInInformation the mPortInInformation to set
	 */
	public void setMPortInInformation(
	        final PortInInformation portInInformation) {
		this.mPortInInformation = portInInformation;
	}

	@Override
	public HandlePortingFinalConfirmationServiceHandler getAsyncResponseHandler() {
		// Created once on first use and then reused; setAsyncResponseHandler can replace it, and
		// setting null makes the next call create a new one.
		if (this.mAsyncResponseHandler == null) {
			this.mAsyncResponseHandler = (HandlePortingFinalConfirmationServiceHandler) Factory
			        .CreateAnon(HandlePortingFinalConfirmationServiceHandler.class);
		}
		return this.mAsyncResponseHandler;
	}

	public void setAsyncResponseHandler(
	        final HandlePortingFinalConfirmationServiceHandler hpfcsHandler) {
		this.mAsyncResponseHandler = hpfcsHandler;
	}

	protected List<SubscribeInput> createSubscribeMessages() {
		return null;
	}

	protected IItemDiff getItemDiffImplementorInstance(
	        final OmOrderAction orderAction) {
		return null;
	}
}
