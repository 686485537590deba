/*
 * Runs one mass request that updates a subscriber's friends-and-family (FnF) numbers.
 * initParameters casts the mass details, keeps only the first request line, resolves the product,
 * and reschedules the job one day later if that product is suspended. doExecute relies on the
 * fields set there. It first settles pending order actions in a separate session and transaction,
 * which can hold the request (return success and leave it queued) or reject it (fatal). It then
 * calls the change API to remove the old number when no new number is given, or the update API to
 * swap old for new, with one entry per FnF item assigned to the product.
 */
package mellano.oms.cust.mass;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.ocs.AutoLaunchImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.mass.MassRequestLine;
import mellano.oms.mass.UpdateFnFDetails;
import mellano.oms.mass.UpdateFnFRequestLine;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeFNFNumberRequest;
import mellano.oms.omsinterface.ChangeFNFNumberResponse;
import mellano.oms.omsinterface.FNFNumber;
import mellano.oms.omsinterface.FNFNumberGroup;
import mellano.oms.omsinterface.FNFNumberUpdateUnit;
import mellano.oms.omsinterface.UpdateFNFNumberRequest;
import mellano.oms.omsinterface.UpdateFNFNumberResponse;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;
import mellano.oms.phd.services.orderaction.HandlePendingOAInput;
import mellano.oms.phd.services.orderaction.HandlePendingOAOutput;
import mellano.oms.phd.services.orderaction.HandlePendingOAService;

import com.mellano.cih.common.datatypes.OrderingContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.GenConstants;

/**
 * Mass worker for FnF number changes; the base class supplies jobID, massDetails,
 * massRequestLines, massHeader and mMassServices, which the methods below read.
 */
public class UpdateFnFWorker extends MassWorkerBasePHD {

	protected static Log _log = LogManagerFactory.get().find(UpdateFnFWorker.class);

	/**
	 * massDetails cast to its FnF type in initParameters; carries the old and new numbers, the
	 * reason and the flags passed to the FnF APIs.
	 */
	protected UpdateFnFDetails mUpdateFnfDetails;

	// Typed view of the first request line held by the base class
	protected UpdateFnFRequestLine mUpdateFnfRequestLine;

	/**
	 * Product resolved from the first request line in initParameters; stays null until then, and
	 * both API methods dereference it.
	 */
	protected ApItem mProduct = null;

	/**
	 * Service, input and output of the last handlePendingOA call, kept as fields so the output
	 * stays readable after the call.
	 */
	protected HandlePendingOAService mHandlePendingOAService;

	protected HandlePendingOAInput mHandlePendingOAInput;

	protected HandlePendingOAOutput mHandlePendingOAOutput;

	@Override
	protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {

		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Entering method - doExecute");

		ErrorCode retStatus = ErrorCode.successCN;
		BooleanHolder isToHoldRequest = new BooleanHolder();
		BooleanHolder isToRejectRequest = new BooleanHolder();
		
		ErrorCodeHolder retStatusH = new ErrorCodeHolder();
		
		try {
			 // The two holders are filled by handlePendingOA; their values are meaningful only
			 // when it returns success.
			 retStatusH.value = handlePendingOA(isToHoldRequest, isToRejectRequest);
			
			// Non-success from pending-OA handling is thrown as a plain Exception, which the catch
			// below turns into a fatal error.
			if (retStatusH.value != ErrorCode.successCN) {
				int messageID = 164;
				IlMessage msg = new IlMessage(messageID
						);
				IlSession.getSession().getMessageStack().push(msg);
				throw new Exception(msg.toString());
			} else if (isToHoldRequest.value) {
				List<String> params = new ArrayList<String>();
				// The job ID is the only parameter of the hold and reject messages.
				params.add(jobID);

				IlMessage msg = new IlMessage(MsgPHD.priorityRequestPutOnHoldCN , params);
				IlSession.getSession().getMessageStack().push(msg);
				// Leave the request as is - Called to create the OA
				// if so - leave the request in the MASS queue for further
				// processing
				return ErrorCode.successCN;
			} else if (isToRejectRequest.value) {
				// Reject Request and Throw Exception
				List<String> params = new ArrayList<String>();
				params.add(jobID);
				
				IlMessage msg = new IlMessage(MsgPHD.priorityRequestRejectedCN,params );
				IlSession.getSession().getMessageStack().push(msg);
				// This exception is also caught by the catch below, so message 3009 is pushed on
				// top and it is rewrapped once more as fatal.
				throw new FatalErrorDuringRequestHandlingException(msg.getMsgText());
			}
		}catch (Exception e)
		{
			// Any failure in the pending-OA phase ends up here, so the FnF APIs are never called
			// after a failed, held or rejected check.
			IlMessage message = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(message);
			throw new FatalErrorDuringRequestHandlingException(e.getMessage(), e);
		}
	

		// An empty new number means the old number is only removed (change API with REMOVE);
		// otherwise the old number is replaced by the new one (update API).
		if (Utils.isNullOrEmpty(mUpdateFnfDetails.getNewMSISDNValueX9()) == true) {
			retStatus = invokeChangeFnFAPI();

		} else {
			retStatus = invokeUpdateFnFAPI();

		}

		if (_log.canLogDebug()) {
			_log.debug("UpdateFnFWorker :: Exiting method - doExecute " + retStatus);
		}
		return retStatus;
	}

	protected ErrorCode invokeChangeFnFAPI() throws FatalErrorDuringRequestHandlingException,
			MassRecoverableException {
		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Entering method - invokeChangeFnFAPI");

		ChangeFNFNumberRequest parameter = null;
		ChangeFNFNumberResponse response = null;

		List<ApItem> fnfItemList = new ArrayList<ApItem>();
	
		FNFNumberGroup fnfGroup = null;

		// Define the member's list according to the number change information
		List<FNFNumber> numberList = new ArrayList<FNFNumber>();
		// A one-element list holding the old number; the same TypedList is attached to every group
		// built below.
		FNFNumber fnfNumber = new FNFNumber();
		fnfNumber.setnumber(mUpdateFnfDetails.getOldMSISDNValueX9());

		numberList.add(fnfNumber);
		TypedList typesListNumbers = new TypedList(FNFNumber.class, numberList);
	
		// When the product's last version has the CE status code, the call is skipped and success
		// is returned.
		if (mProduct.getLastVersion().getItemVal().getStatus() == APStatusTP.CE.getCode()) {			
			return ErrorCode.successCN;
		}
		
		// The FnF items holding the old number are looked up only when the request line has no FnF
		// AP ID; otherwise the list stays empty and the request is sent with no number groups.
		if (null == mUpdateFnfRequestLine.getFnfAPIDX9()) {
			fnfItemList = UtilsImpl.getFNFAssignedItem(mProduct, mUpdateFnfDetails.getOldMSISDNValueX9());
		}

		parameter = new ChangeFNFNumberRequest();
		// The change API is used here only to remove, so the operation is fixed to REMOVE.
		parameter.setoperation("REMOVE");
		parameter.setsubscriberIdentifier(mProduct.getServiceIdVal());

		/*
		 * Set the FNFNumberGroup element
		 */
		List<FNFNumberGroup> fnfGroupList = new ArrayList<FNFNumberGroup>();
		for (ApItem apItem : fnfItemList) {
			fnfGroup = new FNFNumberGroup();
			// Each group's FnF type is the caption of the child in the item's parent-child
			// relation, so two assigned items produce two groups that both carry the old number.
			fnfGroup.setFNFType(apItem.getPCRelation().getCHILD().getcaption());
			fnfGroup.setFNFNumber(typesListNumbers);
			fnfGroupList.add(fnfGroup);
		}

		TypedList typesListfnfGroups = new TypedList(FNFNumberGroup.class, fnfGroupList);
	

		parameter.setFNFNumberGroup(typesListfnfGroups);

		try {
			parameter.setnumberCalculation(mUpdateFnfDetails.getFNFCalculationRequiredX9());
			parameter.setoperationIdentifier("UpdateFnF");

			// mMassServices must be a MassServicesImpl, or this cast throws ClassCastException;
			// the ordering context supplies the security token set on the Context.
			OrderingContext orderingContext = ((MassServicesImpl) mMassServices).createOrderingContext();
			Context context = new Context();
			context.setsalesChannel(SalesChannelImplTP.MS.getCode());
			context.setlanguage("EN");
			context.settokenID(orderingContext.getSecurityToken());

			// Invoke ChangeFnF
			response = IVRServices.getInstance().changeFNFNumber(parameter, context,
					mUpdateFnfDetails.getActivityTypeX9(), mUpdateFnfDetails.getActionTypeX9(),
					mUpdateFnfDetails.getOutgoingOperatorTypeX9());
			// A failure element with an error code is treated as fatal here, while the update path
			// treats the same case as recoverable.
			if (response.getResponseFailure() != null && response.getResponseFailure().geterrorCode() != null) {
				if (_log.canLogDebug())
					_log
							.debug("UpdateFnFWorker :: Exiting method with MassRecoverableException - invokeChangeFnFAPI");
				throw new FatalErrorDuringRequestHandlingException(response.getResponseFailure().geterrorCode());
			}
		} catch (DataManagerException ex) {
			if (_log.canLogDebug())
				_log.debug("UpdateFnFWorker :: Exiting method with DataManagerException - invokeChangeFnFAPI");
			throw new FatalErrorDuringRequestHandlingException("Fatal Exception while calling ChangeFNF API.", ex);
		}

		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Exiting method - invokeChangeFnFAPI");

		return ErrorCode.successCN;
	}

	protected ErrorCode invokeUpdateFnFAPI() throws FatalErrorDuringRequestHandlingException,
			MassRecoverableException {
		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Entering method - invokeUpdateFnFAPI");

		UpdateFNFNumberRequest parameter = null;
		UpdateFNFNumberResponse response = null;

		List<ApItem> fnfItemList = new ArrayList<ApItem>();
		
		FNFNumberUpdateUnit updateUnit = null;
		// Same CE-status short-circuit as invokeChangeFnFAPI: nothing is sent and success is
		// returned.
		if (mProduct.getLastVersion().getItemVal().getStatus() == APStatusTP.CE.getCode()) {		
			return ErrorCode.successCN;
		}
		
		// As in the change path, items are looked up only when the request line carries no FnF AP
		// ID.
		if (null == mUpdateFnfRequestLine.getFnfAPIDX9()) {
			fnfItemList = UtilsImpl.getFNFAssignedItem(mProduct, mUpdateFnfDetails.getOldMSISDNValueX9());
		}

		parameter = new UpdateFNFNumberRequest();
	
		parameter.setsubscriberIdentifier(mProduct.getServiceIdVal());
		List<FNFNumberUpdateUnit> fnfNumberUpdateUnitList = new ArrayList<FNFNumberUpdateUnit>();

		for (ApItem apItem : fnfItemList) {
			updateUnit = new FNFNumberUpdateUnit();
			updateUnit.setFNFType(apItem.getPCRelation().getCHILD().getcaption());
			// Each unit swaps the old number for the new one within one FnF type; for two assigned
			// items the request carries two units with the same number pair.
			updateUnit.setfnfNumberToAdd(mUpdateFnfDetails.getNewMSISDNValueX9());
			updateUnit.setfnfNumberToRemove(mUpdateFnfDetails.getOldMSISDNValueX9());
			fnfNumberUpdateUnitList.add(updateUnit);
		}

		TypedList typesFNFNumberUpdateUnits = new TypedList(FNFNumberUpdateUnit.class, fnfNumberUpdateUnitList);
		parameter.setFNFNumberUpdateUnit(typesFNFNumberUpdateUnits);

		try {
			parameter.setnumberCalculation(mUpdateFnfDetails.getFNFCalculationRequiredX9());
			parameter.setoperationIdentifier("UpdateFnF");

			OrderingContext orderingContext = ((MassServicesImpl) mMassServices).createOrderingContext();
			Context context = new Context();
			context.setsalesChannel(SalesChannelImplTP.MS.getCode());
			context.setlanguage("EN");
			context.settokenID(orderingContext.getSecurityToken());

			// Invoke UpdateFnF
			response = IVRServices.getInstance().updateFNFNumber(parameter, context);
			// An error code in the response raises MassRecoverableException, unlike the fatal
			// error the change path throws.
			if (response.getResponseFailure() != null && response.getResponseFailure().geterrorCode() != null) {
				if (_log.canLogDebug())
					_log
							.debug("UpdateFnFWorker :: Exiting method with MassRecoverableException - invokeUpdateFnFAPI");
				throw new MassRecoverableException(response.getResponseFailure().geterrorCode());
			}
		} catch (DataManagerException ex) {
			if (_log.canLogDebug())
				_log.debug("UpdateFnFWorker :: Exiting method with DataManagerException - invokeUpdateFnFAPI");
			throw new FatalErrorDuringRequestHandlingException("Fatal Exception while calling UpdateFNF API.", ex);
		}

		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Exiting method - invokeUpdateFnFAPI");

		return ErrorCode.successCN;
	}

	@Override
	protected void initParameters() throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Entering method - initParameters");

		// massDetails must be an UpdateFnFDetails, or this cast throws ClassCastException.
		mUpdateFnfDetails = (UpdateFnFDetails) massDetails;

		super.initParameters();

		// Only the first request line is used
		mUpdateFnfRequestLine = (UpdateFnFRequestLine) massRequestLines.get(0);

		// Get main product
		mProduct = getRelevantProduct(mUpdateFnfRequestLine);

		// A suspended product is never processed in this run; the job is moved forward and the run
		// stops with a recoverable error.
		if (ActivityServicesImpl.getInst().isProductSuspended(mProduct)) {

			// One day in ms, so the new start is the same time tomorrow.
			int newInterval = GenConstants.ONEDAYS_IN_MS;

			// Example: a request run at 10:00 is rescheduled for 10:00 the next day, since
			// ONEDAYS_IN_MS is added to the current time.
			Date newStartDate = new Date(new Date().getTime() + newInterval);

			// Reschedule the request to the next day
			AutoLaunchImpl.scheduleRequest(jobID, newStartDate, /* expectedCompletionDate */null);
			IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN,
					"Request for UpdateFNF is rescheduled for MainItem in Suspended State");
			// The fail reason is written to the mass entity before the recoverable exception ends
			// initParameters.
			setFailReasonMassEntity(jobID, msg.getMsgText());
			IlSession.getSession().getMessageStack().push(msg);
			new Exception(msg.getMsgText());
			throw new MassRecoverableException(msg.getMsgText());

		}

		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Exiting method - initParameters");
	}

	//
	// Protected methods
	//

	protected ApItem getRelevantProduct(MassRequestLine line) throws FatalErrorDuringRequestHandlingException,
			MassRecoverableException {
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		// idType is compared with equals below, so a null identifier type throws
		// NullPointerException.
		String idType = line.getIdentifierTypeX1();
		String idValue = line.getProductIdentifierX1();

		ApItem item = null;

		// Fetch the AP ID that should be used according to the input ID Type
		String apID = null;
		// With OrderingProductID the identifier is already the AP ID; any other type treats it as
		// a service ID and maps it through the mass services.
		if (idType.equals("OrderingProductID")) {
			apID = idValue;
		} else {
			apID = mMassServices.findApIDAccordingToServiceID(idValue);
		}

		// Retrieve the Latest APItem
		item = ApController.getItemByDate(apID, DateTime.toEndOfDay(DateTime.getDate()), oStatus);

		// A missing item or a non-success status is fatal, and the message names both identifier
		// fields.
		if (item == null || oStatus.value != ErrorCode.successCN) {
			StringBuilder sb = new StringBuilder("Unable to Locate Assigned Item according to input ID info: ");
			sb.append("IdentifierType=").append(idType).append(", ").append("ProductIdentifier=").append(idValue);
			throw new FatalErrorDuringRequestHandlingException(sb.toString());
		}

		return item;
	}

	@Override
	protected void initOATypeAndActivityName() throws FatalErrorDuringRequestHandlingException,
			MassRecoverableException {
		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Entering method - initOATypeAndActivityName");

		super.initOATypeAndActivityName();

		// Use the activity name for rules when one is given
		String tmpActNameForRules = mUpdateFnfDetails.getActivityNameforRulesX1();
		// A null name leaves whatever activity name the base class set.
		if (tmpActNameForRules != null) {
			mMassServices.setActivityName(tmpActNameForRules);
		}

		if (_log.canLogDebug())
			_log.debug("UpdateFnFWorker :: Exiting method - initOATypeAndActivityName");
	}

	/**
	 * Runs the pending-order-action service inside its own session and transaction, and reports
	 * the hold and reject decisions through the two holders.
	 */
	protected ErrorCode handlePendingOA(BooleanHolder isToHoldRequest, BooleanHolder isToRejectRequest) {
		if (_log.canLogDebug())
			_log.debug("===> Enter UpdateFnFWorker::handlePendingOA");

		ErrorCode retCode = ErrorCode.successCN;

		// Set the new session
		IlSession oldSession = ActivityManager.getInstance().setSessionAndGetPrevSession();

		try {
			// Start a new transaction for this part
			retCode = IlSession.startTransaction();

			if (retCode != ErrorCode.successCN) {
				// Error
				IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
				retCode = ErrorCode.errorCN;
			} else {
				// When to perform auto action - commit transaction
				boolean isToCommitTransaction = true;

				// Handle OA
				try {
					// The holders are reset first so a failed service call never reports a stale
					// hold or reject.
					isToHoldRequest.value = false;
					isToRejectRequest.value = false;

					mHandlePendingOAService = (HandlePendingOAService) Factory.CreateAnon(HandlePendingOAService.class);
					mHandlePendingOAInput = (HandlePendingOAInput) Factory.CreateAnon(HandlePendingOAInput.class);

					mHandlePendingOAService.setHandlePendingOAInput(mHandlePendingOAInput);

					// OA Fields
					mHandlePendingOAInput.setCurrentOaActionType(ActionTypeTPImpl.CH.getCode() + "_"
							+ "UpdateFnF");
					mHandlePendingOAInput.setAutoLaunchRequestID(jobID);
					// The OA due date is the end of the day on which the mass request is to run.
					mHandlePendingOAInput.setCurrentOaDueDate(DateTime.toEndOfDay(massHeader.getRequestExecutionDate()));
					mHandlePendingOAInput.setCurrentOaReasonID(mUpdateFnfDetails.getReasonX1());
					mHandlePendingOAInput.setCurrentOaSalesChannel(SalesChannelImplTP.MS.getCode());
					mHandlePendingOAInput.setProduct(mProduct);

					mHandlePendingOAInput.setToPerformAutoAction(true);

					// Apply auto action according to configuration
					retCode = mHandlePendingOAService.execute();

					mHandlePendingOAOutput = mHandlePendingOAService.getHandlePendingOAOutput();

					// The output flags are read only on success; if both are set, reject wins,
					// because it is checked second and turns the commit off.
					if (retCode == ErrorCode.successCN) {
						if (mHandlePendingOAOutput.isToHoldRequest()) {
							isToHoldRequest.value = true;
							// In this case, commit the OA
							isToCommitTransaction = true;
						}

						if (mHandlePendingOAOutput.isToRejectRequest()) {
							isToRejectRequest.value = true;
							// In this case, rollback the OA Creation/Approval
							isToCommitTransaction = false;
						}
					}
				} catch (Exception e) {
					// Any exception from the service rolls the transaction back and returns
					// errorCN rather than propagating.
					IlMessage msg = new IlMessage(3009, e, true);
					IlSession.getSession().getMessageStack().push(msg);

					isToCommitTransaction = false;
					retCode = ErrorCode.errorCN;
				} finally {
					// End the transaction
					ErrorCode status = IlSession.endTransaction(isToCommitTransaction);

					if (status != ErrorCode.successCN) {
						retCode = ErrorCode.errorCN;
						IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));
					}
				}
			}
		} finally {
			// Restore the session
			ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(oldSession);
		}

		if (_log.canLogDebug())
			_log.debug("===> Enter UpdateFnFWorker::handlePendingOA");

		return retCode;
	}
}
