package mellano.oms.phd.services.orderaction;

import mellano.core.CoreRuntimeException;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ProcessTask;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.ocs.HoldResumeOrderAction;
import mellano.oms.ocs.HoldResumeOrderActionHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.PHDInitializer;
import mellano.oms.phd.infra.domains.RequestStatusPHDTP;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.DynOrderingAtrsFilter;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.mellano.cih.services.orderaction.lib.RetrieveAsyncResponseServiceMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The HoldResumePriorityRequest which is used to hold/revive a specific order Action
 * and the auto requests associated with it.
 */

public abstract class HoldResumePriorityRequest extends IlEntity implements BusinessObject, NonTransactional {

	/** Log instance for the class */
	private final static Log LOG_CN = LogManagerFactory.get().find(HoldResumePriorityRequest.class);
	
	/**
	 * Retrieves the Hold Original Due Date Format
	 * 
	 * @return    The Format of the Hold Original Due Date
	 */
	protected String getHoldOAOriginalDueDateFormat() {
		// This pattern both writes the original due date in holdOADueToPriority and parses it back
		// in getNewDateOfOnHoldOA. If it is changed, attributes already stored in the old pattern
		// fail to parse, and those order actions cannot be revived. It keeps no milliseconds and
		// only a two-digit year.
		return "dd/MM/yy HH:mm:ss";
	}

	/** Hold Resume OA Service instance */
	protected HoldResumeOrderAction mHoldResumeOAService = null;
	/** Retrieve Async Responses Service instance */
	protected RetrieveSavedAsyncResponses mRetrieveAsyncResponseService = null;

	/**
	 * Just like in the normal use of a factory, use the work
	 * createObject instead of Constructor to create an instance
	 * 
	 * @param requestHolder Holder object for HoldResumePriorityRequest
	 * @return The ErrorCode
	 */

	public static ErrorCode createObject(HoldResumePriorityRequestHolder requestHolder) {
		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::createObject");
		ErrorCode retCode = ErrorCode.successCN;
		IlEntityHolder valueHolder = new IlEntityHolder(requestHolder.value);
		ErrorCode retStatus = Factory.createEntity(HoldResumePriorityRequest.class, valueHolder);
		if (valueHolder.value instanceof HoldResumePriorityRequest) {
			requestHolder.value = (HoldResumePriorityRequest) valueHolder.value;
			if (retStatus != ErrorCode.successCN || requestHolder.value == null) {
				List<String> params = Collections.singletonList(HoldResumePriorityRequest.class.getName());
				IlMessage msg = new IlMessage(456, params);
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				retCode = ErrorCode.errorCN;
			}
		}
		HoldResumeOrderActionHolder holder = new HoldResumeOrderActionHolder();
		if (retStatus != ErrorCode.successCN || requestHolder.value == null)
			retCode = ErrorCode.errorCN;
		else
			retCode = HoldResumeOrderAction.createObject(holder);
		if (retCode == ErrorCode.successCN) {
			// The hold/resume service is used by holdOADueToPriority and reviveSingleOA; without
			// it those calls cannot hold or resume an order action.
			requestHolder.value.mHoldResumeOAService = holder.value;
		}

		if (LOG_CN.canLogDebug())
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::createObject");

		return retCode;
	}

	/**
	 * This method handles the holding of an auto request.
	 * 
	 * This method registers a new auto request and sets the request status as on-hold.
	 * The original operation input, step instance id and interface name are kept in the
	 * operation input of the new request so they can be restored on revival.
	 * 
	 * The new request is associated with the Product Item so that any on-hold request
	 * related to it can be found later.
	 * 
	 * @param requestID The Request I D
	 * @param apID The AP ID
	 * @return The ErrorCode
	 */
	public ErrorCode holdPriorityAutoRequest(String requestID, String apID) {
		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::holdPriorityAutoRequest");

		ErrorCode retCode = IlSession.startTransaction();
		if (retCode != ErrorCode.successCN) {
			IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
			retCode = ErrorCode.errorCN;
		} else {
			boolean commit = true;

			try {
				FutureRequest earlierRequest = (FutureRequest) (Object) FutureRequest.find(requestID);
				if (earlierRequest != null) {
					String earlierStepInstID = earlierRequest.getStepInstanceId();
					if (earlierStepInstID == null) earlierStepInstID = "";
					String earlierInterfaceName = earlierRequest.getInterfaceName();
					if (earlierInterfaceName == null) earlierInterfaceName = "";
					// The original operation input, step instance id and interface name are packed
					// into one string, separated by "@~@", so that setRequestInputForRevive can
					// split them back apart. Nulls become "" so the step id always takes the
					// second position. For example, input "A;B", step "S1" and interface "IF" give
					// "A;B@~@S1@~@IF".
					String newRequestOpInput = earlierRequest.getOperationInput() + PHDConstants.ON_HOLD_AUTO_REQUEST_DELIMITER_CN + earlierStepInstID + PHDConstants.ON_HOLD_AUTO_REQUEST_DELIMITER_CN + earlierInterfaceName;
					FutureRequest newRequest = AutoLaunch.registerRequest(DateTime.getDate(), earlierRequest.getOperationCode(), newRequestOpInput);
					newRequest.setInterfaceName(null);
					// The new request is keyed by the AP id in the step instance id, with a null
					// interface name. revivesAutoRequestForOA queries on exactly this pair, so
					// changing either setter here means held requests are no longer found.
					newRequest.setStepInstanceId(apID);
					// Only requests in OH status are revived later; other statuses are skipped by
					// both revive paths.
					newRequest.setRequestStatus(RequestStatusPHDTP.OH);
				} else {
					retCode = ErrorCode.errorCN;
					if (LOG_CN.canLogError())
						LOG_CN.error("HoldResumePriorityRequest::holdPriorityAutoRequest - " +
						"Unable to find the future request " +
						requestID);
					IlMessage msg = new IlMessage(388);
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				}

			} catch (Exception e) {
				commit = false;
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				retCode = ErrorCode.errorCN;
			} finally {
				// The transaction commits unless an exception was caught. A request that cannot be
				// found still commits, because nothing was written.
				if (IlSession.endTransaction(commit) != ErrorCode.successCN) {
					IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));
				}
			}
		}
		if (LOG_CN.canLogDebug())
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::holdPriorityAutoRequest");

		return retCode;
	}

	/**
	 * Checks for on-hold auto requests of the order Action's product item. If such requests are present
	 * then their input is restored and they are set active again.
	 * 
	 * @param currentOA The order action whose product item's requests are revived
	 * @param isOnHoldReqExist flag to indicates if such on-hold requests are present for the OA
	 * @return The ErrorCode
	 */
	public ErrorCode revivesAutoRequestForOA(OmOrderAction currentOA, BooleanHolder isOnHoldReqExist) {
		ErrorCode retCode = ErrorCode.successCN;		

		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::revivesAutoRequestForOA");

		retCode = IlSession.startTransaction();
		// The flag is cleared before the transaction check, so the caller sees false even when
		// this method returns early.
		isOnHoldReqExist.value = false;
		if (retCode != ErrorCode.successCN) {
			IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
			return ErrorCode.errorCN;
		} else {
			boolean commit = true;
			try {		
				
				ApItem apItem = currentOA.getAPITEM_RELVal();
				DataManager dm = DataManagerFactory.get();
				List<FutureRequest> futureRequests = new ArrayList<FutureRequest>();
				FutureRequest example = (FutureRequest) dm.createTemporary(FutureRequest.class);
				example.setStepInstanceId(apItem.getAPIdVal());
				example.setInterfaceName(null);
				dm.queryByExample(example, futureRequests);
				// Process all Future Request
				for (FutureRequest futureRequest : futureRequests) {
					// If any of the this item's Auto Request are in OH (Hold) Status
					// then prepare them for revival.
					if (futureRequest.getRequestStatusAsDomain() == RequestStatusPHDTP.OH) {
						isOnHoldReqExist.value = true;
						// The first failed revival stops the loop and rolls back every revival
						// already made in this transaction.
						if(setRequestInputForRevive(futureRequest, apItem)!= ErrorCode.successCN){
							retCode = ErrorCode.errorCN;
							commit = false;
							break;
						}
					}
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				commit = false;
				retCode = ErrorCode.errorCN;
			} finally {
				if (IlSession.endTransaction(commit) != ErrorCode.successCN) {
					IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));

				}
			}
		}
		if (LOG_CN.canLogDebug())
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::revivesAutoRequestForOA");
		
		return retCode;
	}

	/**
	 * Restores the original operation input, step instance id and interface name of an on-hold
	 * Future Request and sets it active again. Collection requests get their due date adjusted.
	 * 
	 * @param futureRequest
	 * @param currentProduct
	 * @return
	 */
	protected ErrorCode setRequestInputForRevive(FutureRequest futureRequest, ApItem currentProduct) {
		ErrorCode retcode = ErrorCode.successCN;

		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::setRequestInputForRevive");
		
		// The split keeps trailing empty strings, so empty step instance ids and interface names
		// are restored as well. An input with no separator yields one part, and only the
		// operation input is reset.
		String[] opInputs = futureRequest.getOperationInput().split(PHDConstants.ON_HOLD_AUTO_REQUEST_DELIMITER_CN, -1);
		futureRequest.setOperationInput(opInputs[0]);
		if (opInputs.length > 1)
			futureRequest.setStepInstanceId(opInputs[1]);
		if (opInputs.length > 2)
			futureRequest.setInterfaceName(opInputs[2]);
		futureRequest.setRequestStatus(RequestStatusPHDTP.AC);
		// Only collection requests ("CLREQ") get their due date checked on revival.
		if (PHDConstants.msAutoLaunchOperationCodeHandleChangeStatusReqCN.equals(futureRequest.getOperationCode()))
			setReviveInputForCollection(futureRequest, currentProduct);

		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Exit Method - HoldResumePriorityRequest::setRequestInputForRevive");

		return retcode;
	}

	/**
	 * Sets the request input for the Future Request (a Collection Request): if the due date
	 * held in the input is already in the past, it is replaced by the current date and time.
	 * 
	 * @param futureRequest
	 * @param currentProduct
	 * @return
	 */
	protected ErrorCode setReviveInputForCollection(FutureRequest futureRequest, ApItem currentProduct) {
		ErrorCode retcode = ErrorCode.successCN;

		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::setRequestInputForRevive");

		Date currentTime = DateTime.getDate();
		String opInput = futureRequest.getOperationInput();
		// A CLREQ operation input is ';'-separated, and its sixth field (index 5) holds the due
		// date in GUI time format. An input with fewer than six fields throws
		// ArrayIndexOutOfBoundsException. Under revivesAutoRequestForOA, that exception rolls the
		// whole transaction back.
		String[] inputParams = opInput.split(";");
		String strDueDateReqOA = inputParams[5];
		Date dueDateReqOA = getDueDateReqOA(strDueDateReqOA);
		
		// A due date that is now or still in the future is left unchanged; only a past date is
		// moved to the current time.
		if (dueDateReqOA.before(currentTime)) {
			String newDueDate = DateTime.toGuiTime(DateTime.getDate());
			// String.replace swaps every occurrence of the old date text in the whole input, not
			// only the sixth field.
			String newOpInput = opInput.replace(strDueDateReqOA, newDueDate);
			futureRequest.setOperationInput(newOpInput);
		}
		
		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Exit Method - HoldResumePriorityRequest::setRequestInputForRevive");

		return retcode;
	}

	protected Date getDueDateReqOA(String strDueDateReqOA) {
		// This parses the same GUI time format that setReviveInputForCollection writes with
		// toGuiTime.
		Date dueDateReqOA = DateTime.fromGuiTime(strDueDateReqOA);
		return dueDateReqOA;
	}

	/**
	 * Method to hold an order action due to priority consideration   
	 * 
	 * Performs following actions:
	 * 
	 *  <ol>
	 *  	<li> Hold the order action </li>
	 *  	<li> Change the due date of the order action to the original due date + months to Hold specified in parameters
	 *  	<li> Record the original due date into a dynamic attribute for subsequent revival of the order action.
	 *  </ol>
	 * @param pendingOA
	 * @return The ErrorCode
	 */
	public ErrorCode holdOADueToPriority(OmOrderAction pendingOA) {

		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::holdOADueToPriority");
		ErrorCode retcode = ErrorCode.successCN;

		Date originalDueDate = pendingOA.getDueDateVal();

		// Calculate the new due date after on hold action
		ListSetHolder oasH = new ListSetHolder();
		ListSet oas = new TypedListSet(OmOrderAction.class);
		oas.add(pendingOA);
		oasH.value = oas;
		DateHolder dH = new DateHolder(pendingOA.getDueDateVal());
		// addMonths changes dH in place, so dH.value becomes the held due date while
		// originalDueDate keeps the old one. Example: a due date of 15 March with 3 months to hold
		// gives 15 June.
		DateTime.addMonths(dH, PHDInitializer.getInstance().getMonthsToHoldOrderAction());

		// Put the order action on hold
		retcode = mHoldResumeOAService.onHoldOA(oasH, dH.value);

		// If the hold completed successfully save the original due date 
		// into a dynamic attribute for future revival of the order action
		if (retcode == ErrorCode.successCN) {
			SimpleDateFormat dateFormatter = IlSession.getSession().getSimpleDateFormat(getHoldOAOriginalDueDateFormat());
			// The original due date is stored only for OmOrderActionPHD. Any other order action
			// has nothing to restore it from, so getNewDateOfOnHoldOA returns null for it.
			if (pendingOA instanceof OmOrderActionPHD) {
				((OmOrderActionPHD) pendingOA).addDynAtrToContainer(OmDYNAtrNameTP.ON_HOLD_OA_ORIGINAL_DUE_DATE, dateFormatter.format(originalDueDate));
			}

			// In this class it only resets the provisioning dates and always succeeds; subclasses
			// may return a failure.
			retcode = postHoldOADueToPriority(pendingOA);
			if (retcode != ErrorCode.successCN) {
				if (LOG_CN.canLogError())
					LOG_CN.error("HoldResumePriorityRequest::holdOADueToPriority - " + pendingOA.getorderUnitId() + " " +
						"could not be put on hold");
			} else {
				if (LOG_CN.canLogInfo())
					LOG_CN.info("HoldResumePriorityRequest::holdOADueToPriority - " + pendingOA.getorderUnitId() + " " +
						"was put on hold for due date " + dH.value);
			}
		} else {
			// Message 3000055 is pushed only when the hold itself fails, not when the post-hold
			// step fails.
			IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(MsgPHD.failedToHoldPendingOaCN));
			if (LOG_CN.canLogError())
				LOG_CN.error("HoldResumePriorityRequest::holdOADueToPriority - Failed to hold order action " + pendingOA.getorderUnitId());
		}

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::holdOADueToPriority");

		return retcode;
	}
	
	/** 
	 * Sets the provisioning dates from the product start date and returns success error code
	 * 
	 * @param oaPutOnHold
	 * @return The ErrorCode
	 */
	protected ErrorCode postHoldOADueToPriority(OmOrderAction oaPutOnHold) {
		setProvInfoFromProductStartDate(oaPutOnHold);
		
		return ErrorCode.successCN;
	}
	
	/** 
	 * Walks the future version headers with proposals of the current OA's main item and registers
	 * a revive request for the first order action found in On Hold status.
	 * 
	 * @param currentOA The current OA being processed
	 * @return The ErrorCode
	 */	
	public ErrorCode reviveOAs(OmOrderAction currentOA) {
		ErrorCode retcode = ErrorCode.successCN;		

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::reviveOAs");
		
		ApItem revivingOAMainItem = currentOA.getAPITEM_RELVal();
		OmOrderAction futureOa = null;			

		ApVersionHeader currentVer = revivingOAMainItem.getVersionHeader();
		ApVersionHeader futureVer = currentVer.getNextVersionHeaderWithProposals();

		while (futureVer != null) {
			futureOa = futureVer.getOrderActionVal();
			// Only the first order action in OH status in a later version is registered for
			// revival; the loop then stops, so each call registers at most one.
			if (futureOa != null && futureOa.getStatus() == OrderActionStatusTP.OH) {
				retcode = registerReviveOfOa(futureOa);
				break;				
			}
			futureVer = futureVer.getNextVersionHeaderWithProposals();				
		}
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::reviveOAs");
		
		return retcode;
	}
	
	/**  
	 * Helper function to decide the due date of an OnHold order action based on :
	 * 
	 * <ol>
	 * 	<li> The start date of the version-header previous to the version-header of the OnHold order action </li>
	 * 	<li> The dynamic attribute on the OnHold order action holding the original due date </li>
	 * </ol>
	 * 
	 * If the original due date is not after the start date of the previous version-header 
	 * <br> the new due date is the start date of the previous version-header plus 1 minute
	 * <br> ELSE 
	 * <br> the due date would be the original due date
	 *  
	 * @param onholdOA the order Action for which the new due date needs to be determined.
	 * @return new Due date for the on hold order action, null if it could not be determined
	 */
	protected Date getNewDateOfOnHoldOA(OmOrderAction onholdOA) {

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::getNewDateOfOnHoldOA");				

		Date newDueDate = null;
		ApVersionHeader onHoldVerHeader = onholdOA.getAPITEM_RELVal().getVersionHeader();
		ApVersionHeader prevVersionHeader = onHoldVerHeader.getPreviousVersionHeader();
		// The on-hold item's version header must have a previous version header, since its start
		// date is read without a null check.
		Date prevVersionStartDate = prevVersionHeader.getStartDateVal();
		DateHolder dateH = new DateHolder(prevVersionStartDate);		

		if (onholdOA instanceof OmOrderActionPHD) {
			
			DynOrderingAtr originalDDAtr = ((OmOrderActionPHD) onholdOA).getDynAtrByName(OmDYNAtrNameTP.ON_HOLD_OA_ORIGINAL_DUE_DATE);
			if (originalDDAtr != null) {
				try {					
					SimpleDateFormat dateFormatter = IlSession.getSession().getSimpleDateFormat(getHoldOAOriginalDueDateFormat());
					Date originalDueDate = dateFormatter.parse(originalDDAtr.getDynAtrValAsString());

					// If the original due date is not after the previous start date,
					// use the previous start date plus one minute.
					if (DateTime.compare(prevVersionStartDate, originalDueDate) > -1){
						DateTime.addMinutes(dateH, 1);
						newDueDate = dateH.value;						
					}else{						
						newDueDate = originalDueDate;
					}

				} catch (ParseException e) {					
					if (LOG_CN.canLogError())
						LOG_CN.error("HoldResumePriorityRequest.getNewDateOfOnHoldOA - Invalid original Due Date of on hold order action" +
							onholdOA.getOrderUnitIdVal());
				}				
			}
		} else if (LOG_CN.canLogError())
			LOG_CN.error("HoldResumePriorityRequest.getNewDateOfOnHoldOA - Missing original Due Date of on hold order action" +
				onholdOA.getOrderUnitIdVal());

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::getNewDateOfOnHoldOA");

		return newDueDate;
	}
	
	/** 
	 * Registers an auto request for an OA so that it can be launched later.
	 *  
	 * @param oaToRevive The argument
	 * @return The ErrorCode
	 */
	public  ErrorCode registerReviveOfOa(OmOrderAction oaToRevive) {
		
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::registerReviveOfOa");

		ErrorCode retCode = ErrorCode.successCN;
		
		// The request is registered with the current date as its start, under operation code
		// "RVOA", with the order unit id as its input.
		FutureRequest request = AutoLaunch.registerRequest(DateTime.getDate(), PHDConstants.AUTO_LAUNCH_OPERATION_REVIVE_OA_CN, oaToRevive.getOrderUnitIdVal());
		
		if (request == null) {
			retCode = ErrorCode.errorCN;
			if (LOG_CN.canLogError())
				LOG_CN.error("HoldResumePriorityRequest::registerReviveOfOa - unable to register Auto request for order ation" + oaToRevive.getOrderUnitIdVal());
		}
			
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::registerReviveOfOa");

		return retCode;
	}
	
	
	/**
	 * Revive the OA after recalculating its new due date.
	 * <ol>
	 * 	<li> Calculating the new due date for the OA</li>
	 *  <li> Calls the resumeOA service to revive the OA.</li>
	 *  <li> Call the postReviveOrderAction for post OA revive processing </li>
	 * </ol>

	 * @param oaToRevive The argument
	 * @return The ErrorCode
	 */
	public  ErrorCode reviveSingleOA(OmOrderAction oaToRevive) {

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::reviveSingleOA");

		ErrorCode retcode = ErrorCode.successCN;
		
		// Calculate the new due date		
		Date newDueDate = getNewDateOfOnHoldOA(oaToRevive);

		// With no due date, the order action is left on hold and resumeOA is not called.
		if (newDueDate == null) {
			if (LOG_CN.canLogError())
				LOG_CN.error("HoldResumePriorityRequest.reviveSingleOA - " +
					"Unable to get new due date for revival of order action " +
					oaToRevive.getOrderUnitIdVal());
			return ErrorCode.errorCN;
		}				

		ListSetHolder oaToReviveHolder = new ListSetHolder();
		oaToReviveHolder.value =  new TypedListSet(OmOrderAction.class);
		oaToReviveHolder.value.add(oaToRevive);

		// Revive the order action
		retcode = mHoldResumeOAService.resumeOA(oaToReviveHolder, newDueDate);
		
		if (retcode != ErrorCode.successCN) {
			if (LOG_CN.canLogInfo())
				LOG_CN.info("HoldResumePriorityRequest::reviveSingleOA - " + "Could not revived order action" + oaToRevive.getOrderUnitIdVal());
			return retcode; 
		}

		// Handles any further revival for the order action
		retcode = postReviveOrderAction(oaToRevive);			
		
		if (retcode != ErrorCode.successCN) {
			if (LOG_CN.canLogError())
				LOG_CN.error("HoldResumePriorityRequest::reviveSingleOA - Failed in Post revive order Action." +
					oaToRevive.getOrderUnitIdVal() + " will not be revived");
			return retcode; 
		}

		if (LOG_CN.canLogInfo())
		LOG_CN.info("<=== Exit Method - HoldResumePriorityRequest::reviveSingleOA - Successfully revived order action" +
			oaToRevive.getOrderUnitIdVal());
		
		return retcode;
	}


	/**
	 * <ol>
	 * <li>Revive the on-hold auto requests of the order action's product item </li>
	 * <li>If there were none, register the revival of the next on-hold order action</li>
	 * </ol>
	 * 
	 * @param currentOA the order Action to process.
	 * @return    The ERRORCODE status
	 */
	public ErrorCode reviveOAAndAutoRequests(OmOrderAction currentOA) {
		ErrorCode retcode = ErrorCode.successCN;

		if (LOG_CN.canLogDebug())
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::reviveOAAndAutoRequests");
		ErrorCode retCode = IlSession.startTransaction();
		if (retCode != ErrorCode.successCN) {
			IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));
			retCode = ErrorCode.errorCN;
		} else {
			boolean commit = true;

			try {
				BooleanHolder isOnHoldReqExist = new BooleanHolder();
				retCode = revivesAutoRequestForOA(currentOA, isOnHoldReqExist);
				if (retCode == ErrorCode.successCN) {
					// Held auto requests take precedence. The next on-hold order action is revived
					// only when this item had no requests in OH status.
					if(!isOnHoldReqExist.value)
					// Revive the order actions
					retcode = reviveOAs(currentOA);
				}else
					commit = false;
				if (LOG_CN.canLogDebug())
					LOG_CN.debug("===> Exit Method - HoldResumePriorityRequest::reviveOAAndAutoRequests");

			} catch (Exception e) {
				commit = false;
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				retCode = ErrorCode.errorCN;
			} finally {
				if (IlSession.endTransaction(commit) != ErrorCode.successCN) {
					IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));

				}
			}
		}if (LOG_CN.canLogDebug())
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::reviveOAAndAutoRequests");
		
		return (retCode != ErrorCode.successCN) ? retCode : retcode;
	}
	
	/**
	 * Main method used by the Auto Launch to revive a specific order action.
	 * 
	 * @param orderActionID
	 * @return The ErrorCode
	 * @throws FatalErrorDuringRequestHandlingException
	 */
	public static ErrorCode reviveOAFromAutoRequest(String orderActionID) throws FatalErrorDuringRequestHandlingException {
		
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::reviveOAFromAutoRequest");
			
		ErrorCode retCode = ErrorCode.successCN;
		HoldResumePriorityRequest obj = null;
		HoldResumePriorityRequestHolder objH = new HoldResumePriorityRequestHolder();

		if (createObject(objH) == ErrorCode.successCN) {
			obj = objH.value;
			OmOrderActionHolder oaH = new OmOrderActionHolder();
			
			retCode = OmOrderAction.getOrderActionByUnitId(orderActionID, false, oaH);
			// Only OmOrderActionPHD instances are revived; any other type is reported as not
			// found.
			if (retCode == ErrorCode.successCN && oaH.value != null && oaH.value instanceof OmOrderActionPHD) {				
					// The dynamic attributes are loaded before reviveSingleOA because
					// getNewDateOfOnHoldOA reads ON_HOLD_OA_ORIGINAL_DUE_DATE from this container.
					DynOrderingAtrsFilter.loadDynAtrContainerForOA(null, oaH.value.getOrderUnitIdVal(), (OmOrderActionPHD) oaH.value);
					try {
						retCode = obj.reviveSingleOA(oaH.value);
					} catch (FatalErrorDuringOrderActionReviveException e) {
						IlMessage msg = new IlMessage(3009);
						IlSession.getSession().getMESSAGE_STACKVal().push(msg);
						throw new FatalErrorDuringRequestHandlingException(e.getMessage(), e);
					}
			} else { 
				if (LOG_CN.canLogError()) 
					LOG_CN.error("HoldResumePriorityRequest::reviveOAFromAutoRequest - Unable to find OA " + orderActionID);
				retCode = ErrorCode.errorCN;
			}
		} else {
			if (LOG_CN.canLogError())
				LOG_CN.error("HoldResumePriorityRequest::reviveOAFromAutoRequest - Unable to create object");
			retCode = ErrorCode.errorCN;
		}
		// Every failure path ends here as a CoreRuntimeException, so callers never see a
		// non-success return value.
		if (retCode != ErrorCode.successCN)
			throw new CoreRuntimeException("Can not revive order action " + orderActionID);

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::reviveOAFromAutoRequest");
		
		return retCode;
	}

	
	/**
	 * <ol>
	 * <li>Revive REACT auto requests associated with the order action </li>
	 * <li>Revive the asynch responses saved during hold status of the OA</li>
	 * </ol>
	 * 
	 * @param oaToRevive the order Action to post process.
	 * @return    The ERRORCODE status
	 */
	protected ErrorCode postReviveOrderAction(OmOrderAction oaToRevive){
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::postReviveOrderAction");
		
		ErrorCode retCode = ErrorCode.successCN;
		
		// Set the date of provisioning info to the start date of product		
		setProvInfoFromProductStartDate(oaToRevive);
		
		// revive auto requests which were left out due to hold.
		retCode = reviveRequestForSteps(oaToRevive);
		
		if(retCode != ErrorCode.successCN){
			if( retCode != ErrorCode.successCN) 
				if (LOG_CN.canLogError())
					LOG_CN.error("HoldResumePriorityRequest::postReviveOrderAction - failed to revive async responses for the order action " +
						oaToRevive.getOrderUnitIdVal());				
			return retCode;		
		}
		// revive missed async responses
		retCode = reviveMissedAynscResponses(oaToRevive);		

		if(retCode != ErrorCode.successCN){
			if (LOG_CN.canLogError())
				LOG_CN.error("HoldResumePriorityRequest::postReviveOrderAction - failed to revive auto requests for order action " +
					oaToRevive.getOrderUnitIdVal());				
			return retCode;		
		}

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::postReviveOrderAction");
		
		return retCode;
	}

	/**
	 *  get the start Date of Product item and set it as the provisioning dates
	 *  
	 * @param orderAction The order Action for which the dates need to be set
	 */
	protected void setProvInfoFromProductStartDate(OmOrderAction orderAction) {
		ApItem mainItem = orderAction.getAPITEM_RELVal();
		Date mainItemStartDate = mainItem.getStartDateVal();
		
		// If the authorized for provisioning date / provisioning completion date is currently set,
		// replace it with the start date of the product item
		if (mainItem.getProvisioningDateVal() != null)
			mainItem.setProvisioningDateVal(mainItemStartDate);
		// Only a date that is already set is replaced; a null provisioning date stays null.
		if (orderAction.getprovisioningCompletionDate() != null)
			orderAction.setProvisioningCompletionDateVal(mainItemStartDate);
	}

	/**
	 *  revive missed asynch responses for an order action
	 *  
	 * @param oaToRevive The order Action whose saved responses are retrieved
	 * @return The ErrorCode
	 */
	protected ErrorCode reviveMissedAynscResponses(OmOrderAction oaToRevive) {
		
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::reviveMissedAynscResponses");
			
		ErrorCode retCode = ErrorCode.successCN;

		// Create the service and set parameters
		mRetrieveAsyncResponseService = (RetrieveSavedAsyncResponses) Factory
				.CreateAnon(RetrieveSavedAsyncResponses.class);
		mRetrieveAsyncResponseService.setMode(RetrieveAsyncResponseServiceMode.ORDER_ACTION_MODEX1);
		mRetrieveAsyncResponseService.setOrderAction(oaToRevive);
		// Call for pre retrieve processing
		preRetrieveAsyncResponse();
		// The pre and post hooks run around execute, and the post hook runs whether or not execute
		// succeeded.
		retCode = mRetrieveAsyncResponseService.execute();
		// Call for post retrieve processing
		postRetrieveAsyncResponse();

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::reviveMissedAynscResponses");
		
		return retCode;
	}
	
	/**
	 *  Revives the auto requests for an order action
	 *  
	 * @param orderAction the order Action to post process.
	 * @return The ErrorCode
	 */
	protected ErrorCode reviveRequestForSteps(OmOrderAction orderAction) {

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::reviveRequestForStep");

		ErrorCode retCode = ErrorCode.successCN;
		List<ProcessTask> tasks = orderAction.getTasks();
		ProcessTask task = null;


		try {		
			DataManager dm = DataManagerFactory.get();
			FutureRequest example = (FutureRequest) dm.createTemporary(FutureRequest.class);

			// Populate the example
			example.setInterfaceName(null);
			List<FutureRequest> futureRequests = new ArrayList<FutureRequest>();


			// Process all Tasks which are to be revived
			Iterator<ProcessTask> itr = tasks.iterator();
			while (itr.hasNext()) {
				task = itr.next();
				// Check if the task needs to be revived
				if (isTaskRevivalRequired(task)){					
				    // Get and Process all revivable Future Requests for the step
					example.setStepInstanceId(task.getStepInstanceId());
					dm.queryByExample(example, futureRequests);
					{
						if (!Utils.isNullOrEmpty(futureRequests)) {
							retCode = reviveRequestsForSingleStep(futureRequests, task);
							if (retCode != ErrorCode.successCN) {
								if (LOG_CN.canLogError()) 
									LOG_CN.error("HoldResumePriorityRequest::reviveRequestForStep - Failed while reviving request for step " +
											task.getStepInstanceId());
								break;
							}
						}
					}
				}
			}
		} catch (DataManagerException e) {
			IlMessage msg = new IlMessage(391);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			// A query failure is turned into an unchecked exception after message 391 is pushed,
			// instead of being returned as an ErrorCode.
			throw new CoreRuntimeException(e);
		}

		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::reviveRequestForStep");
		
		return retCode;
	}

	/**
	 *  Checks if the task needs to be revived
	 *  
	 * @param task the task to check.
	 */
	public boolean isTaskRevivalRequired(ProcessTask task){
		// Only tasks in SF state have their held requests revived.
		return (task.getTaskState() == AssignmentStateTP.SF);
	}
	
	/**
	 * Helper to find the Start Date for held REACT requests of a task.
	 * 
	 * The start Date is equal to the due date of the order action.
	 * 
	 * @param task
	 * @return    The calculated start date of the REACT request
	 */
	protected Date getStartDateOfHeldREACTRequest(ProcessTask task){
		OmOrderAction orderAction = (OmOrderAction) task.getProcessObject();
		return orderAction.getDueDateVal();
	}
	
	/**
	 * Revives all on-hold requests in the list for a step task
	 *  
	 * @param futureRequests The argument
	 * @param task The argument
	 * @return The ErrorCode
	 */
	protected  ErrorCode reviveRequestsForSingleStep(List<FutureRequest> futureRequests, ProcessTask task) {
		
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("===> Enter Method - HoldResumePriorityRequest::reviveRequestsForSingleStep");
		
		ErrorCode retCode = ErrorCode.successCN;
		FutureRequest request = null;

		// Process Each Request in the list
		Iterator<FutureRequest> itr = futureRequests.iterator();
		while (itr.hasNext()) {
			request = itr.next();
			// Requests not in OH status are skipped and never change the result.
			if(request.getRequestStatusAsDomain() != RequestStatusPHDTP.OH)
				continue;
			retCode = reviveSingleRequestForStep(request, task);
			if (retCode != ErrorCode.successCN) {
				if (LOG_CN.canLogError()) 
					LOG_CN.error("HoldResumePriorityRequest::reviveRequestsForSingleStep - Failed to revive the request " + request.getRequestId());
				break;
			}
		}
		
		if (LOG_CN.canLogDebug()) 
			LOG_CN.debug("<=== Exit Method - HoldResumePriorityRequest::reviveRequestsForSingleStep");
		
		return retCode;
	}

	/**
	 * Revives the single auto request for a step task
	 * @param futureRequest
	 * @param task
	 * @return The ErrorCode
	 */
	protected  ErrorCode reviveSingleRequestForStep (FutureRequest futureRequest, ProcessTask task) {
		ErrorCode retCode = ErrorCode.successCN;

		// Handle the revival of REACT Auto request 
		if ("REACT".equals(futureRequest.getOperationCode())) {
			retCode = reviveREACTAutoRequest(futureRequest, task);
		}

		return retCode;
	}

	/**
	 * revives REACT auto requests associated with the order action
	 * 
	 * @param futureRequest the Request to be revived
	 * @param task The task associated with the request
	 * @return The ErrorCode
	 */
	protected ErrorCode  reviveREACTAutoRequest(FutureRequest futureRequest, ProcessTask task) {

		ErrorCode retCode = ErrorCode.successCN;
		// The start date is the due date of the task's order action
		futureRequest.setStartDate(getStartDateOfHeldREACTRequest(task));
		futureRequest.setRequestStatus(RequestStatusPHDTP.AC);

		return retCode;
	}

	/**
	 * These hooks are empty by default, for subclasses to fill in.
	 */
	protected void preRetrieveAsyncResponse() {}

	protected void postRetrieveAsyncResponse() {}
}
