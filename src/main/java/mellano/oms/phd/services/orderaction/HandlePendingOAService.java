package mellano.oms.phd.services.orderaction;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.bpaproxy.BxMilestoneRs;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.OmsSessionData;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ActivityNameForConstraintsTP;
import mellano.oms.infra.domains.MilestoneStatusTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.osact.foundation.FoundationServices;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.phd.infra.domains.PendingOAAutoActionTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.oem.PendingOAHandler;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Walks the product's versions from the last one backwards and handles each pending OA found,
 * either by a configured automatic action or by returning it in the output. The walk stops at the
 * first version in state AS, so earlier versions are never visited.
 */
public class HandlePendingOAService extends InnerServiceBase {

	protected static final Log LOG_CN = LogManagerFactory.get().find(HandlePendingOAService.class);

	protected HandlePendingOAInput mHandlePendingOAInput;
	protected HandlePendingOAOutput mHandlePendingOAOutput;

	/**
	 * @return the HandlePendingOAInput
	 */
	public HandlePendingOAInput getHandlePendingOAInput() {
		return mHandlePendingOAInput;
	}

	/**
	 * @param inputVal
	 *            the HandlePendingOAInput to set
	 */
	public void setHandlePendingOAInput(HandlePendingOAInput inputVal) {
		mHandlePendingOAInput = inputVal;
	}

	/**
	 * @return the HandlePendingOAOutput
	 */
	public HandlePendingOAOutput getHandlePendingOAOutput() {
		return mHandlePendingOAOutput;
	}

	/**
	 * @param outputVal
	 *            the HandlePendingOAOutput to set
	 */
	public void setHandlePendingOAOutput(HandlePendingOAOutput outputVal) {
		mHandlePendingOAOutput = outputVal;
	}

	@Override
	protected ErrorCode executeImpl() {
		// Stays success unless validation fails, a rescheduled version fails, or the last handled
		// version returns an error.
		ErrorCode retCode = ErrorCode.successCN;
		// The session's activity name, restored after the versions are handled
		ActivityNameForConstraintsTP.ActivityNameForConstraints activityNameForConstraints;

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter Method - HandlePendingOAService::executeImpl");
		}

		// Validate the required input parameters
		if (mHandlePendingOAInput == null || mHandlePendingOAInput.getProduct() == null
				|| mHandlePendingOAInput.getCurrentOaSalesChannel() == null
				|| mHandlePendingOAInput.getCurrentOaActionType() == null
				|| mHandlePendingOAInput.getCurrentOaDueDate() == null) {
			// Log error message
			IlMessage msg = new IlMessage(461);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);

			// On invalid input the output is not created, so it keeps whatever value it had
			// before.
			retCode = ErrorCode.errorCN;
		}

		if (retCode == ErrorCode.successCN) {
			mHandlePendingOAOutput = (HandlePendingOAOutput) Factory.CreateAnon(HandlePendingOAOutput.class);

			ApItem product = mHandlePendingOAInput.getProduct();
			ApVersionHeader currentVer;

			// The version count is the number of minutes the dates are pushed forward. This gives
			// one spare minute for every version that may need an earlier slot.
			int numOfVersions = product.getObjVal().getAllVersionsSize();

			// The due date becomes the end of the current OA's due day, while the last scheduling
			// date keeps the exact due time.
			Date newDueDate = DateTime.toEndOfDay(mHandlePendingOAInput.getCurrentOaDueDate());
			Date newLastSchedDate = mHandlePendingOAInput.getCurrentOaDueDate();
			OmOrderActionHolder currentVerOaH = new OmOrderActionHolder();

			DateHolder dh = new DateHolder();

			OmsSessionData sessionData = (OmsSessionData) IlSession.getSession().getSessionData();
			activityNameForConstraints = sessionData.getActivityNameVal();

			// CL is the activity name only while the versions are handled. The name read above is
			// put back after the loop.
			sessionData.setActivityNameVal(ActivityNameForConstraintsTP.CL);
			currentVer = product.getLastVersion().getVersionHeader();
			// Shift both dates forward by one minute per version; each handled version then
			// gets dates one minute earlier than the one after it
			dh.value = newLastSchedDate;
			// For example, 3 versions and a due time of 10:00 give 10:03 here. Handled versions
			// then get 10:02, then 10:01, and so on.
			DateTime.addMinutes(dh, numOfVersions);
			newLastSchedDate = dh.value;

			dh.value = newDueDate;
			DateTime.addMinutes(dh, numOfVersions);
			newDueDate = dh.value;
			// Ends when there is no previous version or when an AS-state version is reached.
			while (currentVer != null && currentVer.getVersionStateVal() != APStateTP.AS) {
				if (isToSkipVersion(currentVer, currentVerOaH)) {
					// Move to previous version to handle
					currentVer = currentVer.getPreviousVersionHeader();
					continue;
				}

				OmOrderAction currentVerOA = currentVerOaH.value;

				// A version starting after the current OA's due date keeps its own due date and
				// last scheduling date.
				if (currentVer.getStartDateVal().after(mHandlePendingOAInput.getCurrentOaDueDate())) {
					retCode = handleSinglePendingOA(currentVerOA, currentVerOA.getDueDateVal(),
							currentVer.getLastSchedulingDateVal());
				} else {
					// Only versions handled in this branch use up a minute. Skipped versions and
					// versions handled in the branch above leave the dates unchanged.
					dh.value = newDueDate;
					DateTime.addMinutes(dh, -1);
					newDueDate = dh.value;

					dh.value = newLastSchedDate;
					DateTime.addMinutes(dh, -1);
					newLastSchedDate = dh.value;

					retCode = handleSinglePendingOA(currentVerOA, newDueDate, newLastSchedDate);

					if (retCode != ErrorCode.successCN) {
						// A failure here pushes a message and stops the walk, so earlier versions
						// are left unhandled.
						IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(MsgPHD.failedToHandlePendingOaCN));

						retCode = ErrorCode.errorCN;
						break;
					}
				}

				// A REJECT action makes handling the remaining versions unnecessary.
				if (mHandlePendingOAOutput.isToRejectRequest()) {
					break;
				}

				// Move to previous version to handle
				currentVer = currentVer.getPreviousVersionHeader();
			}

			// Runs whether the loop ended normally, on error or on reject.
			sessionData.setActivityNameVal(activityNameForConstraints);
		}

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter Method - HandlePendingOAService::executeImpl");
		}

		return retCode;
	}

	/**
	 * Checks if the OA of the given version should be skipped. The OA to handle is
	 * returned in productOaH.
	 *
	 * @param productVersion
	 * @param productOaH
	 * @return boolean if to skip OA or not.
	 */
	protected boolean isToSkipVersion(ApVersionHeader productVersion, OmOrderActionHolder productOaH) {
		boolean isToSkipVersion = false;

		OmOrderAction versionOA = productVersion.getOrderActionVal();
		productOaH.value = versionOA;

		if (versionOA == null) {
			return true;
		}

		/*
		 * An inactive OA is handled only if it is on hold, or if it has status TC, in
		 * which case its first child is handled instead
		 */
		if (!versionOA.isActive()) {
			if (versionOA.getStatus() == OrderActionStatusTP.TC) {
				ListSetHolder cancelOAH = new ListSetHolder();
				versionOA.getAllChildren(cancelOAH, true);
				// Assumes a TC OA has at least one child. An empty list fails at get(0). From here
				// on the child, not the TC OA, is the one compared and handled.
				productOaH.value = (OmOrderAction) cancelOAH.value.get(0);
			} else if (versionOA.getStatus() != OrderActionStatusTP.OH) {
				// An inactive OA is handled only when its status is OH.
				isToSkipVersion = true;
			}
		}

		// If the OA is the current OA - skip it, otherwise handle it
		if (productOaH.value.getOrderUnitIdVal().equals(mHandlePendingOAInput.getCurrentOaID())) {
			isToSkipVersion = true;
		}

		return isToSkipVersion;
	}

	/**
	 * The method will perform the appropriate action on the pending OA (according
	 * to the configuration for the action type and sales channel).
	 *
	 * @param pendingOA
	 * @param newDueDate
	 * @return the error code of the execution.
	 */
	protected ErrorCode handleSinglePendingOA(OmOrderAction pendingOA, Date newDueDate, Date newLastSchedDate) {
		ErrorCode retCode = ErrorCode.successCN;
		PendingOAAutoActionTP.PendingOAAutoAction automaticAction;

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter Method - HandlePendingOAService::handleSinglePendingOA");
		}

		if (mHandlePendingOAInput.isToPerformAutoAction()) {
			automaticAction = PendingOAHandler.getAutoActionForPendingOAVal(mHandlePendingOAInput, pendingOA);
			retCode = handleDefaultAction(pendingOA, automaticAction, newDueDate, newLastSchedDate);
		} else { // Return the pending OA in the output to be handled
			mHandlePendingOAOutput.addPendingOAToBeHandled(pendingOA);
		}

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("<=== Exit Method - HandlePendingOAService::handleSinglePendingOA");
		}

		return retCode;
	}

	/**
	 * The method will perform the default action on the pending OA.
	 *
	 * @param pendingOA
	 *            the OA for which the action will be performed
	 * @param automaticAction
	 *            the action to perform
	 * @param newDueDate
	 * @param newLastSchedDate
	 * @return the error code of the execution.
	 */
	protected ErrorCode handleDefaultAction(OmOrderAction pendingOA,
			PendingOAAutoActionTP.PendingOAAutoAction automaticAction, Date newDueDate, Date newLastSchedDate) {
		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter Method - HandlePendingOAService::handleDefaultAction");
		}

		ErrorCode retCode = ErrorCode.successCN;

		// The constants' equals is called, so a null action matches no branch. Null, IGNORE and
		// unknown actions all return success.
		if (PendingOAAutoActionTP.REJECT.equals(automaticAction)) {
			// Only sets the flag. The caller's loop stops on it.
			mHandlePendingOAOutput.setToRejectRequest(true);
		} else if (PendingOAAutoActionTP.RESCHEDULE.equals(automaticAction)) {
			retCode = reScheduleOrderAction(pendingOA, newDueDate, newLastSchedDate);
		} else if (PendingOAAutoActionTP.ONHOLD.equals(automaticAction)) {
			retCode = onHoldOrderAction(pendingOA);
		} else if (PendingOAAutoActionTP.HOLDREQUEST.equals(automaticAction)) {
			retCode = holdCurrentRequest();
			// The hold flag is set even if holding the request failed.
			mHandlePendingOAOutput.setToHoldRequest(true);
		} else if (PendingOAAutoActionTP.IGNORE.equals(automaticAction)) {
			if (LOG_CN.canLogDebug()) {
				LOG_CN.debug("HandlePendingOAService::handleDefaultAction - Ignoring the Pending order action "
						+ pendingOA.getOrderUnitIdVal());
			}
		}

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("<=== Enter Method - HandlePendingOAService::handleDefaultAction");
		}

		return retCode;
	}

	/**
	 * The method will hold the pending OA and mark it with the priority request
	 * details of the current OA.
	 *
	 * @param pendingOA
	 *            the OA to hold.
	 * @return error code of the operation.
	 */
	protected ErrorCode onHoldOrderAction(OmOrderAction pendingOA) {
		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter Method - HandlePendingOAService::onHoldOrderAction");
		}

		ErrorCode retCode = ErrorCode.successCN;
		HoldResumePriorityRequestHolder holdResumeH = new HoldResumePriorityRequestHolder();

		retCode = HoldResumePriorityRequest.createObject(holdResumeH);
		if (retCode != ErrorCode.successCN) {
			retCode = ErrorCode.errorCN;
		} else {
			// The dynamic attributes are added only after a successful hold. The cast requires the
			// OA to be an OmOrderActionPHD.
			if (holdResumeH.value.holdOADueToPriority(pendingOA) != ErrorCode.successCN) {
				retCode = ErrorCode.errorCN;
			} else {
				// Set the DYN attributes of the held OA
				((OmOrderActionPHD) pendingOA).addDynAtrToContainer(OmDYNAtrNameTP.IS_ON_HOLD_BY_PRIORITY_REQ,
						Boolean.TRUE);
				((OmOrderActionPHD) pendingOA).addDynAtrToContainer(OmDYNAtrNameTP.PRIORITY_REQ_TYPE,
						mHandlePendingOAInput.getCurrentOaActionType());

				// The attribute holds the current OA's due date, not any date of the pending OA.
				String currentOADueDate = DateTime.toGUIDateFormat(mHandlePendingOAInput.getCurrentOaDueDate());

				((OmOrderActionPHD) pendingOA).addDynAtrToContainer(OmDYNAtrNameTP.PRIORITY_REQ_DUE_DATE,
						currentOADueDate);
			}
		}

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("<=== Exit Method - HandlePendingOAService::onHoldOrderAction");
		}

		return retCode;
	}

	/**
	 * The method will change the due date of the pending order action to the
	 * expected due date and shift the OA milestones accordingly
	 *
	 * @param pendingOA
	 *            the OA to reschedule.
	 * @param newDueDate
	 * @return the error code of the operation.
	 */
	protected ErrorCode reScheduleOrderAction(OmOrderAction pendingOA, Date newDueDate, Date newLastSchedDate) {
		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter Method - HandlePendingOAService::reScheduleOrderAction");
		}

		ErrorCode retCode = ErrorCode.successCN;
		boolean schedulingHandledManually = false;

		// Find the completed milestone in order to determine if we need to use the
		// specific schedule method
		List milestones = pendingOA.getMilestones();
		Iterator itr = milestones.iterator();

		while (itr.hasNext()) {
			BxMilestoneRs currMS = (BxMilestoneRs) itr.next();

			// Only an active "Completed" milestone selects the specific scheduling. The first
			// match is used and the loop ends.
			if (currMS.getMilestoneTypeVal() != MilestoneTypeTP.Completed
					|| currMS.getMilestoneStatusVal() != MilestoneStatusTP.AC) {
				continue;
			}

			/*
			 * An active "Completed" milestone exists, so the scheduling is handled here
			 */
			schedulingHandledManually = true;
			FoundationServices.getInstance().scheduleOAMilestones(newDueDate, MilestoneTypeTP.Done,
					new OmOrderActionHolder(pendingOA));
			pendingOA.setDueDateVal(newDueDate);
			// If the items can't be scheduled, the regular scheduling below is not attempted
			// either.
			if (ApController.scheduleItemsOfOrderAction(pendingOA, newDueDate) != ErrorCode.successCN) {
				retCode = ErrorCode.errorCN;
			}
			break;
		}

		if (retCode == ErrorCode.successCN && !schedulingHandledManually) {
			// Use the regular schedule method that schedules all milestones
			retCode = ApManager.scheduleOrderAction(pendingOA, newDueDate, null);
		}

		// Dates and attributes change only after scheduling succeeded; otherwise a message is
		// pushed and the error is logged.
		if (retCode == ErrorCode.successCN) {
			// Change the service required date of the OA
			pendingOA.setServiceRequiredDateVal(newDueDate);

			// Set the DYN attributes of the rescheduled OA
			((OmOrderActionPHD) pendingOA).addDynAtrToContainer(OmDYNAtrNameTP.IS_RESCHEDULED_BY_PRIORITY_REQ,
					Boolean.TRUE);
			((OmOrderActionPHD) pendingOA).addDynAtrToContainer(OmDYNAtrNameTP.PRIORITY_REQ_TYPE,
					mHandlePendingOAInput.getCurrentOaActionType());

			String currentOADueDate = DateTime.toGUIDateFormat(mHandlePendingOAInput.getCurrentOaDueDate());

			((OmOrderActionPHD) pendingOA).addDynAtrToContainer(OmDYNAtrNameTP.PRIORITY_REQ_DUE_DATE, currentOADueDate);

			ApItem mainItem = pendingOA.getAPITEM_RELVal();

			// The last scheduling date goes on the OA's main item, not on the OA.
			mainItem.setLastSchedulingDateVal(newLastSchedDate);

			// Provisioning dates are moved only when already set. Unset dates stay null.
			if (pendingOA.getProvisioningCompletionDateVal() != null) {
				pendingOA.setProvisioningCompletionDateVal(newDueDate);
			}

			// Change the provisioning date if necessary
			if (mainItem.getProvisioningDateVal() != null) {
				mainItem.setProvisioningDateVal(newDueDate);
			}
		} else {
			/*
			 * The OA could not be rescheduled - report the failure
			 */
			IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(MsgPHD.failedToReschedulePendingOaCN));

			if (LOG_CN.canLogError()) {
				LOG_CN.error("HandlePendingOAService::reScheduleOrderAction - Could not reschedule order action"
						+ pendingOA.getorderUnitId());
			}
		}

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("<=== Exit Method - HandlePendingOAService::reScheduleOrderAction");
		}

		return retCode;
	}

	/**
	 * The method will On Hold the current request.
	 *
	 * @return the error code of the operation.
	 */
	protected ErrorCode holdCurrentRequest() {
		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("===> Enter Method - HandlePendingOAService::holdCurrentRequest");
		}

		ErrorCode retCode = ErrorCode.successCN;
		HoldResumePriorityRequestHolder holdResumeH = new HoldResumePriorityRequestHolder();
		// The request to hold is identified by the auto-launch request ID and the product's AP ID.
		retCode = HoldResumePriorityRequest.createObject(holdResumeH);

		if (retCode != ErrorCode.successCN) {
			retCode = ErrorCode.errorCN;
		} else {
			// Call the hold method for priority
			holdResumeH.value.holdPriorityAutoRequest(mHandlePendingOAInput.getAutoLaunchRequestID(),
					mHandlePendingOAInput.getProduct().getAPIdVal());
		}

		if (LOG_CN.canLogDebug()) {
			LOG_CN.debug("<=== Exit Method - HandlePendingOAService::holdCurrentRequest");
		}

		return retCode;
	}

}
