package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApManager;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aamintegration.builder.RequestBuilderContextImpl;
import mellano.oms.cust.infra.domains.NetworkRefreshActionTypeTP;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumerOutput;
import mellano.oms.phd.osmediation.AAMInterface;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceInput;
import com.mellano.cih.services.orderingactivities.lib.NetworkRefreshServiceOutput;
import mellano.oms.cust.infra.MsgImpl;

public class NetworkRefreshService extends CihStatelessServiceBase {
	private static final Log log = LogManagerFactory.get().find(
			NetworkRefreshService.class);

	private NetworkRefreshServiceInput mNetworkRefreshServiceInput;
	private NetworkRefreshServiceOutput mNetworkRefreshServiceOutput;
	private String mReason;
	private String mNetworkElements;
	private String mSubType;
	private ApTechImpl mApMainItem;
	private Message[] mMessageRespones;
	private ValidationFeedback mValidationMessage;
	private ErrorCode mStatus;
	private String apId;
	private String[] apIds;

	/**
	 * Returns the input for NetworkRefreshService service
	 * 
	 */
	public NetworkRefreshServiceInput getNetworkRefreshServiceInput() {
		return mNetworkRefreshServiceInput;
	}

	/**
	 * Set the input to the NetworkRefreshService service.
	 * 
	 * @param input
	 *            the NetworkRefreshServiceInput object holding the
	 *            information required to execute the service.
	 * 
	 */
	public void setNetworkRefreshServiceInput(
			NetworkRefreshServiceInput input) {
		mNetworkRefreshServiceInput = input;
	}

	/**
	 * Returns the output for NetworkRefreshService service
	 * 
	 */
	public NetworkRefreshServiceOutput getNetworkRefreshServiceOutput() {
		return mNetworkRefreshServiceOutput;
	}

	/**
	 * Sets the output for NetworkRefreshService service.
	 * 
	 * @param output
	 *            the NetworkRefreshServiceOutput object.
	 * 
	 */
	public void setNetworkRefreshServiceOutput(
			NetworkRefreshServiceOutput output) {
		mNetworkRefreshServiceOutput = output;
	}

	/**
	 * @return the mReason
	 */
	protected String getmReason() {
		return mReason;
	}

	/**
	 * @param mReason
	 *            the mReason to set
	 */
	protected void setmReason(String mReason) {
		this.mReason = mReason;
	}

	/**
	 * @return the mNetworkElements
	 */
	protected String getmNetworkElements() {
		return mNetworkElements;
	}

	/**
	 * @param mNetworkElements
	 *            the mNetworkElements to set
	 */
	protected void setmNetworkElements(String mNetworkElements) {
		this.mNetworkElements = mNetworkElements;
	}

	/**
	 * @return the mSubType
	 */
	private String getmSubType() {
		return mSubType;
	}

	/**
	 * @param mSubType
	 *            the mSubType to set
	 */
	private void setmSubType(String mSubType) {
		this.mSubType = mSubType;
	}

	/**
	 * @return the mApMainItem
	 */
	protected ApTechImpl getmApMainItem() {
		return mApMainItem;
	}

	/**
	 * @param mApMainItem
	 *            the mApMainItem to set
	 */
	protected void setmApMainItem(ApTechImpl mApMainItem) {
		this.mApMainItem = mApMainItem;
	}

	/**
	 * Validates that the service input and its mandatory fields are present.
	 * 
	 * @exception CihBaseException
	 *                if the input or a mandatory field is missing
	 */

	protected void inputMapping() throws CihBaseException {
		if (log.canLogDebug()) {
			log.debug("===> Enter method NetworkRefreshService.inputMapping ");
		}
		// This checks only that the input, the action type and the id array are present. Rejecting
		// more than one id is left to preInitServiceParamValidation.
		if (null != getNetworkRefreshServiceInput()) {
			if (getNetworkRefreshServiceInput().getNetworkActionTypeX9() == null) {
				if (log.canLogError()) {
					log
							.error("@@@ Info for NetworkRefreshService.inputMapping: "
									+ "The input to service NetworkActionType is null, exiting after logging");
				}
				throw new InvalidUsageException("NetworkActionType can not be null.");
			}
			if (getNetworkRefreshServiceInput().getApIdX9() == null) {
				if (log.canLogError()) {
					log
							.error("@@@ Info for NetworkRefreshService.inputMapping: "
									+ "The input to service ApId[] is null, exiting after logging");
				}
				throw new InvalidUsageException("ApId can not be null.");
			}
		} else {
			if (log.canLogError()) {
				log
						.error("@@@ Info for NetworkRefreshService.inputMapping: "
								+ "The input to service NetworkRefreshService is null, exiting after logging");
			}
			throw new InvalidUsageException("Input parameter is empty");
		}

		if (log.canLogDebug()) {
			log.debug("<=== Exit method NetworkRefreshService.inputMapping ");
		}

	}

	/**
	 * This method contains the business logic for the service.
	 * 
	 * @return ErrorCode
	 * @exception CihBaseException
	 *                if there is any exception in the service
	 */

	protected ErrorCode executeImpl() throws CihBaseException {
		if (log.canLogDebug()) {
			log.debug("===> Enter method NetworkRefreshService.executeImpl ");
		}
		// Each stage runs only if the previous one did not return errorCN. The last status is kept
		// in mStatus because outputMapping reads it.
		mStatus = preInitServiceParamValidation();
		if (mStatus != ErrorCode.errorCN) {

			mStatus = initAndValidateServiceParams();
			if (mStatus != ErrorCode.errorCN) {

				mStatus = invokeInterface();
			}
		}

		if (log.canLogDebug()) {
			log.debug("<=== Exit method NetworkRefreshService.executeImpl ");
		}

		return mStatus;
	}

	/**
	 * Builds the service output from the collected messages and status.
	 * 
	 * @return Object
	 * @exception CihBaseException
	 *                if there is any exception in the service
	 */

	@Override
	protected Object outputMapping() throws CihBaseException {

		if (log.canLogDebug()) {
			log.debug("===> Enter method NetworkRefreshService.outputMapping ");
		}

		// mMessageRespones is set only by handleMessages, so a run that raised no message passes
		// no messages here.
		mValidationMessage = new ValidationFeedback();
		mValidationMessage.setMessages(this.mMessageRespones);
		mValidationMessage.setStatus(new MessageSeverityRVT(String
				.valueOf(mStatus), (mStatus.toString())));
		mNetworkRefreshServiceOutput = new NetworkRefreshServiceOutput();
		mNetworkRefreshServiceOutput.setResponseMessageX9(mValidationMessage);

		if (log.canLogDebug()) {
			log.debug("<=== Exit method NetworkRefreshService.outputMapping ");
		}
		return mNetworkRefreshServiceOutput;
	}

	/**
	 * An input without exactly one id is rejected here. apIds is kept in a field so that
	 * initAndValidateServiceParams can read the first entry.
	 */
	protected ErrorCode preInitServiceParamValidation() {
		ErrorCode status = ErrorCode.successCN;
		apIds = getNetworkRefreshServiceInput().getApIdX9();
		if (apIds.length != 1) {
			// Only one ap id is allowed as input
			IlMessage msg = new IlMessage(MsgImpl.NetworkRefreshAllowedForSingleSubscriberOnly);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);
		}
		return status;
	}

	/**
	 * Intialize all the input parameters and validate the parameter
	 * 
	 * @return the status.
	 */
	protected ErrorCode initAndValidateServiceParams() {
		ErrorCode status;
		// since only one ap id is allowed we take the first one
		apId = apIds[0];
		// The main item must load first. validateNonPending and validateAPStatusWithNRActionType
		// read apId and the item's status.
		status = initAndValidateApMainItem();
		if (status == ErrorCode.errorCN) {
			return status;
		}
		setmNetworkElements(getNetworkRefreshServiceInput()
				.getNetworkElementsX9());
		// The sub type has to be set before validateNonPending runs, because the action type check
		// looks it up through getmSubType.
		setmSubType(getNetworkRefreshServiceInput().getNetworkActionTypeX9());
		setmReason(getNetworkRefreshServiceInput().getReasonX9());
		// A null reason defaults to "CREQ". An empty string is kept as given.
		mReason = (getmReason()) == null ? "CREQ" : getmReason();
		status = validateNonPending();
		return status;
	}

	/**
	 * @return the status.
	 */
	private ErrorCode initAndValidateApMainItem() {
		ErrorCodeHolder oStatus_valueH = new ErrorCodeHolder();
		// A null item stops validation here, and message 3000074 carries the missing id.
		mApMainItem = (ApTechImpl) ApController.getCurrentlyAssignedItem(apId,
				oStatus_valueH);
		ErrorCode status;
		if (mApMainItem == null) {
			// product not found
			IlMessage msg = new IlMessage(MsgImpl.ApMainItemNotYetCreated, apId);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);
		} else {
			setmApMainItem(mApMainItem);
			status = ErrorCode.successCN;
		}

		return status;
	}

	protected ErrorCode validateNonPending() {
		ErrorCode status;
		ListSet pendingOAs = ApManager.getPendingOAs(this.apId);
		// A null or empty pending list both count as nothing pending. The status and action type
		// check runs only in that case.
		if (null != pendingOAs && !pendingOAs.isEmpty()) {
			IlMessage msg = new IlMessage(MsgImpl.NetworkRefreshNotAllowedForPendingOrders);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);
		} else {
			status = validateAPStatusWithNRActionType();
		}
		return status;

	}

	/**
	 * @return the status.
	 */
	private ErrorCode validateAPStatusWithNRActionType() {
		ErrorCode status;
		NetworkRefreshActionTypeTP.NetworkRefreshActionType nrActionType = (NetworkRefreshActionTypeTP.NetworkRefreshActionType) NetworkRefreshActionTypeTP.def
				.findByCode(getmSubType());
		APStatusTP.APStatus apStatus = (APStatusTP.APStatus) APStatusTP.def
				.findByCode(mApMainItem.getStatus());
		// Two combinations are rejected: RD on an active or suspended product, and RF on a product
		// in status CE. Every other pairing passes.
		if ((apStatus == APStatusTP.AC || apStatus == APStatusTP.SU)
				&& nrActionType == NetworkRefreshActionTypeTP.RD) {
			// an active or suspended product cannot take the RD action type
			IlMessage msg = new IlMessage(MsgImpl.NetworkDisconnectAllowedForCeasedOnly, apId);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);
		} else if (apStatus == APStatusTP.CE
				&& nrActionType == NetworkRefreshActionTypeTP.RF) {
			IlMessage msg = new IlMessage(MsgImpl.NetworkRefreshNotAllowedForCeased);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);

		} else {
			status = ErrorCode.successCN;
		}
		return status;
	}

	protected ErrorCode invokeInterface() throws CihBaseException {
		ErrorCode status;
		try {
			// The sub type, reason and main item set during validation feed the request, with the
			// main item's order action (the builders read it). Network elements may still be null.
			RequestBuilderContextImpl context = (RequestBuilderContextImpl) RequestBuilderContext
					.create(this.getmSubType(), this.getmReason(), this
							.getmApMainItem(), this.getmApMainItem().getOrderAction());
			context.setNetworkElements(this.getmNetworkElements());
			ProcessActivationOrderConsumerOutput acknowledgment = AAMInterface
					.getFulfillmentInterface().processActivationOrder(context);
			status = handleAcknowledgment(acknowledgment);
		} catch (ApplicationSecurityException e) {
			IlMessage msg = new IlMessage(MsgImpl.AAMNotAvailable);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);

		} catch (OperationException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);
		}
		return status;
	}

	protected ErrorCode handleAcknowledgment(
			ProcessActivationOrderConsumerOutput acknowledgment) {
		ErrorCode status;
		// Only "ASYNC-QUEUED" and "NR" count as success. Every other status is an error, and
		// "AAM_NOT_AVAILABLE" gets its own message.
		if (acknowledgment.getStatus().equals("ASYNC-QUEUED")) {
			// Successful interface execution
			if (log.canLogInfo()) {
				log.info("Positive Acknowledgement received from AAM.");
			}
			status = ErrorCode.successCN;
		} else if (acknowledgment.getStatus().equals("NR")) {
			// Return status is not required
			if (log.canLogInfo()) {
				log.info("Not Required Acknowledgement received from AAM.");
			}
			status = ErrorCode.successCN;
		} else if (acknowledgment.getStatus().equals("AAM_NOT_AVAILABLE")) {
			// AAM is not currently available
			IlMessage msg = new IlMessage(MsgImpl.AAMNotAvailable);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);

		} else {
			// Any other return status is an interface failure
			IlMessage msg = new IlMessage(MsgImpl.AAMRejection);
			status = ErrorCode.errorCN;
			handleMessages(msg, status);

		}
		return status;
	}

	/**
	 * Maps the given message to the single response message of the service.
	 * 
	 * @param msg
	 *            the message to report
	 * @param status
	 *            the status used as message severity
	 */
	protected void handleMessages(IlMessage msg, ErrorCode status) {
		// Each call replaces the array, so when several messages are raised only the latest one
		// reaches the output. Severity here uses the numeric getValue(), while outputMapping uses
		// String.valueOf(mStatus).
		this.mMessageRespones = new Message[1];
		Message cihMsg = new Message();
		DataMapper.map(IlSession.getSession(), msg, cihMsg);
		this.mMessageRespones[0] = new Message();
		this.mMessageRespones[0].setMessageID(cihMsg.getMessageID());
		this.mMessageRespones[0].setMessageText(cihMsg.getMessageText());
		mMessageRespones[0].setMessageSeverity(new MessageSeverityRVT(Integer
				.toString(status.getValue()), status.toString()));
	}

}
