/*
 * Decides which equipment items under an order action's main item must be returned, and confirms
 * their return. run chooses the equipment through getEquipmentForReturn. It then leaves the
 * activity semi-final for some return methods, holds it until an Allowed_Return_Date through
 * handleHoldDate and calcHoldUntilDate, or sets equipment status U and completes. For the form,
 * load builds mEquipmentDetails from the same equipment, check validates each row marked for
 * saving, and save writes the rows back, deactivating active equipment when a return date is
 * given. The instance fields carry state between these calls, so load must run before check and
 * save. completeActivity handles one equipment found by icsEquipmentApId inside its own
 * transaction.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.equipment.services.HandleEquipment;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.EquipmentServicesHelper;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.HoldActivityBase;
import mellano.oms.phd.osproduct.ApTechPHD;

import com.mellano.cih.exception.ExternalSystemException;
import com.mellano.cih.services.orderingactivities.lib.ConfirmEquipmentReturnSDO;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Activity for confirming the return of equipment.
 */

public abstract class ConfirmEquipmentReturn extends HoldActivityBase {
	/**
	 * Equipment chosen for return. run and load replace it, processActivity fills it only when it
	 * is empty, and completeActivity appends to it.
	 */
	private List<ApTechImpl> mEquipments = new ArrayList<ApTechImpl>();
	/**
	 * One row per ApItem in mEquipments, appended by load. check and save act only on rows whose
	 * need-to-be-saved indicator is set.
	 */
	private List<EquipmentDetails> mEquipmentDetails = new ArrayList<EquipmentDetails>();
	/**
	 * Technician id last read from an equipment's Technician_Id by populateForTechnicianRM.
	 * validateTechnicianId skips external validation when the entered id equals it.
	 */
	private String mTechId = null;
	/**
	 * Store id last read from an equipment's Store_Id by populateForRetailRM. validateStoreID
	 * skips external validation when the entered id equals it.
	 */
	private String mStoreId = null;
	/**
	 * Pattern that save passes to DateTime.dateTimeToFormat when writing the Return_Date
	 * attribute.
	 */
	public static final String DATE_FORMAT = "DD/MM/yyyy";
	/**
	 * Key passed to storeAndTechnicianValidation so that the entered id is validated as a store
	 * id.
	 */
	public static final String STORE_ID = "Store_ID";
	/**
	 * Key passed to storeAndTechnicianValidation so that the entered id is validated as a
	 * technician id.
	 */
	public static final String TECHNICIAN_ID = "Technician_ID";

	public String getEquipmentReturnDate() {
		return equipmentReturnDate;
	}

	public void setEquipmentReturnDate(String equipmentReturnDate) {
		this.equipmentReturnDate = equipmentReturnDate;
	}

	/**
	 * Written to each equipment's Return_Date by quarantineFileCompletion.
	 */
	public String equipmentReturnDate;	
	
	public List<EquipmentDetails> getEquipmentDetails() {
		return mEquipmentDetails;
	}

	/**
	 * AP id that ActivityServicesImpl.getAEquipment uses to pick the single equipment in the ICS
	 * case of an RD order action and in completeActivity.
	 */
	private String icsEquipmentApId;
	private boolean isReturnEquipmentICS;

	public String getIcsEquipmentApId() {
		return this.icsEquipmentApId;
	}

	public void setIcsEquipmentApId(String icsEquipmentApId) {
		this.icsEquipmentApId = icsEquipmentApId;
	}

	private static final Log log = LogManagerFactory.get().find(
			ConfirmEquipmentReturn.class);

	/**
	 * General activity method.
	 * 
	 * @param oCompleteActivity
	 * @param oCompletionStatus
	 * @return ErrorCode
	 */
	public ErrorCode run(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {

		// Stays errorCN only if no branch below overwrites it. Every path that falls through to
		// the end sets successCN.
		ErrorCode retCode = ErrorCode.errorCN;

		OmOrderActionImpl mOAImpl = (OmOrderActionImpl) this
				.getorderActionRef();
		ApItem mAPItem = mOAImpl.getAPITEM_REL();

		// In an RD order action with ICS, completion is flagged here but processing still
		// continues. The steps below may return a semi-final or hold result while these flags stay
		// set.
		if ((ActionTypeTPImpl.RD == mOAImpl.getOrderTypeNameVal())
				&& (isICS())) {
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			oCompleteActivity.value = true;
			retCode = ErrorCode.successCN;
		}

		// The result is null only when the order action has no main item, which the null check
		// below covers.
		this.mEquipments = this.getEquipmentForReturn(mAPItem);

		if ((mEquipments != null) && (!mEquipments.isEmpty())) {

			// The return method comes from the first equipment's main item, so every equipment in
			// the list is handled under that one method.
			String returnMethod = mEquipments.get(0)
					.getMainItem().getAttribute("Return_Method");

			// Returns the markAsSemiFinal result directly, before any hold check or status change.
			if (isWaitsInSF(mOAImpl, returnMethod)) {
				retCode = markAsSemiFinal();
				return retCode;
			}

			// Only CO and RE go through the hold check and the status update. Any other method
			// skips straight to a successful completion.
			if ((ReturnMethodTP.CO.getCode().equals(returnMethod))
					|| (ReturnMethodTP.RE.getCode().equals(returnMethod))) {

				// For STB equipment the parent holds Allowed_Return_Date, the same source
				// calcHoldUntilDate uses, so the hold message below quotes the date the hold is
				// based on.
				if (mEquipments.get(0).getserviceType()
						.getCode().equals("STB")) {
					mAPItem = mEquipments.get(0).getParent();
				}

				BooleanHolder holdIndH = new BooleanHolder();
				// The base class's handleHoldDate fills holdIndH. On failure the activity is
				// marked Failure without setting the complete flag.
				if (handleHoldDate(holdIndH) != ErrorCode.successCN) {
					ConfirmEquipmentReturn.log
							.error("ConfirmEquipmentReturn::run. Exception occured during invoking HoldActivityBase.handleHoldDate method");
					oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
					return ErrorCode.errorCN;
				}
				// While held, success is returned but oCompleteActivity is left unset, so the
				// activity is not completed here. It continues through resumeAfterHold.
				if (holdIndH.value) {
					IlMessage msg = new IlMessage(MsgImpl.ActivityIsSetToHold,
							"ConfirmEquipmentReturn", this
									.getStepInstanceIdVal(),
							mAPItem
									.getDateAttribute("Allowed_Return_Date")
									.toString());
					IlSession.getSession().getMessageStack().push(msg);
					retCode = ErrorCode.successCN;
					return retCode;
				}

				// Every returned item gets Equipment_Status U before the activity completes.
				Iterator iter = mEquipments.iterator();
				ApItem equipment = null;
				while (iter.hasNext()) {
					equipment = (ApItem) iter.next();
					equipment.setAtrValue("Equipment_Status",
							CPEStatusTP.U.getCode());
				}
			}
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			oCompleteActivity.value = true;
			retCode = ErrorCode.successCN;

		} else {
			// An empty list is still a successful completion. Only the log records that nothing
			// was returned.
			ConfirmEquipmentReturn.log
					.info("ConfirmEquipmentReturn activity is completed without any processing since product "
							+ mAPItem.getCatalogItem().getcaption()
							+ " with APID "
							+ mAPItem.getAPIdVal()
							+ " doesn't contain any equipmnet component that should be returned");
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			oCompleteActivity.value = true;
			retCode = ErrorCode.successCN;
		}
		return retCode;
	}	
	

	/**
	 * In an RD order action, return method IM or TN (compared case-insensitively) waits. For other
	 * order types, only TN waits, and only when the first equipment's Equipment_Status is T.
	 * Example: a non-RD order action with method TN and status U returns false.
	 */
	private boolean isWaitsInSF(OmOrderActionImpl orderAction,
			String returnMethod) {
		if (((Object) orderAction.getOrderTypeNameVal()).equals(ActionTypeTPImpl.RD)) {
			if ((ReturnMethodTP.IM.getCode().equalsIgnoreCase(returnMethod))
					|| (ReturnMethodTP.TN.getCode().equalsIgnoreCase(
							returnMethod))) {
				ConfirmEquipmentReturn.log.info("ConfirmEquipmentReturn activity " + this.getStepInstanceIdVal()
						+ " is waiting in SemiFinal state till manual completion");
				return true;
			}
		} else if (ReturnMethodTP.TN.getCode().equalsIgnoreCase(returnMethod)) {
			if (mEquipments.get(0).getAttribute("Equipment_Status")
					.equals(CPEStatusTP.T.getCode())) {
				ConfirmEquipmentReturn.log.info("ConfirmEquipmentReturn activity " + this.getStepInstanceIdVal()
						+ " is waiting in SemiFinal state till manual completion");
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads only the first equipment, so mEquipments must be non-empty. The date is taken from the
	 * parent for STB and from the main item otherwise. A null date is logged and returns errorCN,
	 * leaving the holder unset.
	 */
	public ErrorCode calcHoldUntilDate(DateHolder o_holdUntilDateH) {
		Date allowedReturnDate = null;
		if (mEquipments.get(0).getserviceType().getCode()
				.equals("STB")) {
			allowedReturnDate = (mEquipments.get(0).getParent())
					.getDateAttribute("Allowed_Return_Date");
		} else {
			allowedReturnDate = (mEquipments.get(0).getMainItem())
					.getDateAttribute("Allowed_Return_Date");
		}

		if (allowedReturnDate != null) {
			o_holdUntilDateH.value = allowedReturnDate;
			ConfirmEquipmentReturn.log.info("Start Date for ConfirmEquipmentReturn activity reactivation is set to " + allowedReturnDate.toString());
		} else {
			ConfirmEquipmentReturn.log.error("Allowed_Return_Date attribute doesn't exist or isn't defined for Product "
					+ mEquipments.get(0).getMainItem().getCatalogItem().getcaption() + " with APID " + mEquipments.get(0).getMainItem().getAPIdVal());
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;
	}

	/**
	 * Runs when the hold ends: it calls processActivity with fresh holders and completes the
	 * activity with Success only when that call succeeds. The holder values themselves are not
	 * read.
	 */
	@Override
	public ErrorCode resumeAfterHold() {
		BooleanHolder oCompleteActivity = new BooleanHolder();
		ActivityCompletionStatusHolder oCompletionStatus = new ActivityCompletionStatusHolder();

		ErrorCode status = processActivity(oCompleteActivity, oCompletionStatus);

		if (status == ErrorCode.successCN) {
			this.complete(ActivityCompletionStatusTP.Success);
		}

		return status;
	}

	protected ErrorCode processActivity(BooleanHolder oCompleteActivity,
			ActivityCompletionStatusHolder oCompletionStatus) {
		OmOrderActionImpl mOAImpl = (OmOrderActionImpl) this
				.getorderActionRef();
		ApItem mAPItem = mOAImpl.getAPITEM_REL();
		// Reuses the list from an earlier run when it is not empty, and looks the equipment up
		// again otherwise.
		if (mEquipments.isEmpty()) {
			this.mEquipments = this.getEquipmentForReturn(mAPItem);
		}

		Iterator itr = mEquipments.iterator();

		ApTechImpl equipment;
		while (itr.hasNext()) {
			equipment = (ApTechImpl) itr.next();
			// Sets U only outside RD, and only when the equipment's Acquisition_Type is RE or the
			// order action is SW. Example: in an SW order every item gets U, in a CE order only RE
			// items do, and in an RD order none do.
			if (!((Object) this.getOrderAction().getOrderTypeNameVal())
					.equals(ActionTypeTPImpl.RD)
					&& ((equipment.getAtrValue(
							"Acquisition_Type").equals(
							AcquisitionTypeTP.RE.getCode()) || (((Object) this
							.getOrderAction().getOrderTypeNameVal())
							.equals(ActionTypeTPImpl.SW))))) {
				equipment.setAtrValue("Equipment_Status",
						CPEStatusTP.U.getCode());
			}
		}
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		oCompleteActivity.value = true;
		return ErrorCode.successCN;
	}
	
	/**
	 * For each item: deactivates it with status D if it is active, then writes Return_Date and
	 * Store_Id QUA, and flags the order action as having returned equipment. A failed deactivation
	 * throws, which completeActivity turns into a rollback.
	 */
	private void quarantineFileCompletion() {

		Iterator itr = mEquipments.iterator();
		ApTechImpl equipment;
		while (itr.hasNext()) {
			equipment = (ApTechImpl) itr.next();
			if (this.doImmediateDeactivation(equipment, this.getOrderAction(),
					CPEStatusTP.D) != ErrorCode.successCN) {
				throw new IllegalStateException("Immediate deactivation failed for equipment " + equipment.getAPId());
			}
			equipment.setAtrValue("Return_Date", this.getEquipmentReturnDate());
			equipment.setAtrValue("Store_Id", "QUA");
			((OmOrderActionImpl) this.getorderActionRef()).setm_IsEquipmentReturnedIndicator(true); 
		}
	}

	/**
	 * Entry point that hands the step instance to ActivityManager to execute.
	 */
	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	public boolean isManualCompletionAllowed() {
		return true;
	}

	/**
	 * The activity starting point: gets the equipment that has to be returned
	 * and collects the details of each item (return method, serial number,
	 * name, manufacturer, acquisition type, model, return ID, allowed return
	 * date, remote control for STB and status) for display.
	 */
	public ErrorCode load(BooleanHolder promptForm) {
		OmOrderActionImpl mOAImpl = (OmOrderActionImpl) this
				.getorderActionRef();
		ApItem mAPItem = mOAImpl.getAPITEM_REL();
		// Replaces mEquipments, while the detail rows below are appended to mEquipmentDetails.
		this.mEquipments = this.getEquipmentForReturn(mAPItem);


		Iterator itr = mEquipments.iterator();
		Object obj;
		while (itr.hasNext()) {
			obj = itr.next();

			// Entries that are not ApItem instances get no detail row.
			if (obj instanceof ApItem) {
				ApItem equipment = (ApItem) obj;

				EquipmentDetails eqDetails = new EquipmentDetails();
				eqDetails.setm_returnMethod(equipment.getMainItem()
						.getAttribute("Return_Method"));

				eqDetails.setm_serialNumber((equipment
						.getAttribute("Serial_Number")));
				eqDetails.setm_name(equipment.getCATALOG_ITEM()
						.getNameForGUIVal());
				eqDetails.setm_make((equipment
						.getAttribute("Equipment_Manufacturer")));
				eqDetails.setm_aquisitionType((equipment
						.getAttribute("Acquisition_Type")));
				eqDetails.setm_model((equipment
						.getAttribute("Model")));
				// Return id, allowed return date and address depend on the main item's
				// Return_Method. See populateReturnIdAllowedReturnDate.
				populateReturnIdAllowedReturnDate(equipment, eqDetails);
				// The remote control value is filled only for STB equipment and stays unset for
				// other service types.
				if (equipment.getserviceType().getCode()
						.equals("STB")) {
					String remoteControl = equipment
							.getAttribute("Returned_Remote_Control");
					eqDetails.setm_remote(remoteControl);
				}
				eqDetails.setm_equipmentItem(equipment);
				eqDetails.setm_status(equipment.getAttribute("Equipment_Status"));
				mEquipmentDetails.add(eqDetails);
			}
		}

		return ErrorCode.successCN;

	}

	/**
	 * Finds the equipment of the given main item that has to be returned.
	 * In a RD order action the ceased, unreturned equipment is taken; otherwise
	 * the equipment is checked for eligibility by status, order action type,
	 * acquisition type and order action reason.
	 * 
	 * @param iMainItem
	 * @return the equipment to return, or null when no main item is given
	 */

	public List<ApTechImpl> getEquipmentForReturn(ApItem iMainItem) {
		// Created before the null check, so a null main item yields null rather than an empty
		// list.
		List<ApTechImpl> equipments = new ArrayList<ApTechImpl>();
		if (iMainItem == null)
			return null;
		OmOrderAction currentOrderAction = iMainItem.getOrderActionVal();
		String currentOaId = currentOrderAction.getOrderUnitIdVal();
		ActionTypeTP.ActionType orderActionType = currentOrderAction.getOrderTypeNameVal();
		// RD order actions use ceased, unreturned equipment. Every other type uses the status,
		// acquisition and reason rules of isEquipmentEligibleForReturn.
		if (!(ActionTypeTPImpl.RD == currentOrderAction.getOrderTypeNameVal())) {
			getEquipmentsEligibleForReturn(iMainItem, equipments, currentOaId,
					orderActionType);
		} else
			getEquipmentsEligibleForReturnInRD(iMainItem, equipments);
		return equipments;
	}

	private void getEquipmentsEligibleForReturnInRD(ApItem iMainItem,
			List<ApTechImpl> equipments) {
		// In the ICS case only the single equipment found by icsEquipmentApId is considered.
		// Otherwise every component of the main item is checked.
		if (isICS()) {
			// Case of ICS

			ApTechImpl equipment = (ApTechImpl) ActivityServicesImpl
					.getAEquipment(iMainItem, getIcsEquipmentApId());
			if (isEquipEligibleForReturnInRDoa(equipment))
				equipments.add(equipment);
		} else {
			List<ApItem> equipmentList = iMainItem.getAllComponents(null);
			for (ApItem apItem : equipmentList) {
				// Check if equipment's status allows it to be a part
				// of the return process
				if (isEquipEligibleForReturnInRDoa(apItem))
					equipments.add((ApTechImpl) apItem);
			}
		}
	}

	private void getEquipmentsEligibleForReturn(ApItem iMainItem,
			List<ApTechImpl> equipments, String currentOaId,
			ActionTypeTP.ActionType orderActionType) {
		// Candidates come from ActivityServicesImpl.getAllEquipments rather than from all
		// components, as the RD path uses.
		List<ApItem> equipmentList = ActivityServicesImpl
				.getAllEquipments(iMainItem);
		for (ApItem apItem : equipmentList) {
			// Check if equipment's status allows it to be a part of
			// the return process
			if (isEquipmentEligibleForReturn(currentOaId, orderActionType,
					apItem))
				equipments.add((ApTechImpl) apItem);
		}
	}

	/**
	 * Eligible when the current or the final status is CE, and ActivityServicesImpl also reports
	 * the item as unreturned.
	 */
	private boolean isEquipEligibleForReturnInRDoa(ApItem item) {
		APStatusTP.APStatus itemStatus = item.getItemStatusVal();
		return ((itemStatus == APStatusTP.CE) || (item.getFinalStatusVal() == APStatusTP.CE))
		&& (ActivityServicesImpl.isUnreturnedEquipment(item));
	}

	/**
	 * The first gate passes when the item is CE in the current order action, or when the order
	 * type is FC or CE, or CM with an overlapping move. After that, Acquisition_Type RE, the
	 * remorse reason code, or an SW order type qualifies the item. SW is not one of the gate
	 * types, so in an SW order only CE items of the same order action can pass. Example: FC with a
	 * non-RE item and no remorse reason returns false.
	 */
	private static boolean isEquipmentEligibleForReturn(String currentOaId,
			ActionTypeTP.ActionType orderActionType, ApItem apItem) {
				
		APStatusTP.APStatus equipmentStatus = apItem.getItemStatusVal();
		String equipemntOaId = apItem.getOrderActionIdVal();

		// Check if equipment's status allows it to be a part of the
		// return process
		if ((((equipmentStatus == APStatusTP.CE) && (equipemntOaId
				.equals(currentOaId))))
				|| ((orderActionType == ActionTypeTPImpl.FC)
						|| ((orderActionType == ActionTypeTPImpl.CE)
								|| (((orderActionType == ActionTypeTPImpl.CM) && (EquipmentHelper
										.isMoveOverlapping(apItem, (ApItem) apItem
												.getService_Move()
												.getMovedToItemVal())))))))
		{
			String purchaseType = apItem
					.getAttribute("Acquisition_Type");
			if ((purchaseType != null)
					&& (purchaseType
							.equalsIgnoreCase(AcquisitionTypeTP.RE.getCode()))) {
				return true;
			}

			String reason = apItem.getMainItemVal().getOrderActionVal().getReasonIdVal();
			if ((reason != null) && (ApConstants.remorseReasonCodeCN.equals(reason))) {
				return true;
			}

			if (orderActionType == ActionTypeTPImpl.SW){
				return true;
			}

			return false;
		}
		return false;
	}

	private static boolean isReturnMethodNotEligibleForReturn(ApItem apItem) {
		String returnMethod = apItem.getMainItem().getAttribute("Return_Method");
		return ((returnMethod.equals(ReturnMethodTP.NA))
				|| (returnMethod.equals(ReturnMethodTP.IM))
				|| (returnMethod.equals(ReturnMethodTP.LS))
				|| (returnMethod.equals(ReturnMethodTP.ST)) || (returnMethod
				.equals(ReturnMethodTP.AD)));
	}

	/**
	 * Validates each row marked for saving, first its status against its return date and then its
	 * return id for the return method. The first failure pushes its own message and returns
	 * errorCN. Any exception is reported as message 3009.
	 */
	public ErrorCode check() {
		try {
			Iterator itr = this.mEquipmentDetails.iterator();
			while (itr.hasNext()) {
				EquipmentDetails eqDetails = (EquipmentDetails) itr.next();
				if (!(eqDetails.getm_needToBeSavedInd()))
					continue;

				ApItem mEquipmentAPItem = eqDetails.getm_equipmentItem();
				String equipmentStatus = eqDetails.getm_status();
				Date returnDate = eqDetails.getm_returnDate();
				if (returnDate == null) {
					if (this.validationInCaseEmptyReturnDate(
							mEquipmentAPItem, equipmentStatus) != ErrorCode.successCN)
						return ErrorCode.errorCN;
				} else if (this.validationInCaseReturnDatePopulated(
						mEquipmentAPItem, equipmentStatus, returnDate) != ErrorCode.successCN)
					return ErrorCode.errorCN;

				// Return methods are compared case-insensitively: CO needs an agent id, RE a valid
				// store id and TN a valid technician id. Other methods need no id.
				if (ReturnMethodTP.CO.getCode().equalsIgnoreCase(
						eqDetails.getm_returnMethod())) {

					if (StringUtil.isEmptyOrNull(eqDetails.getm_agentId())) {
						IlMessage msg = new IlMessage(MsgImpl.AgentIDMustBePopulated);

						IlSession.getSession().getMessageStack().push(msg);
						return ErrorCode.errorCN;
					}
				} else if (ReturnMethodTP.RE.getCode().equalsIgnoreCase(
						eqDetails.getm_returnMethod())) {

					if (validateStoreID(eqDetails) != ErrorCode.successCN)
						return ErrorCode.errorCN;
				} else if (ReturnMethodTP.TN.getCode().equalsIgnoreCase(
						eqDetails.getm_returnMethod())) {

					if (validateTechnicianId(eqDetails) != ErrorCode.successCN)
						return ErrorCode.errorCN;
				}

			}
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * An empty id is rejected. An id different from the one loaded with the equipment is validated
	 * externally and, when valid, written to Technician_Id. Example: loaded T1 and entered T1
	 * makes no call and no write, while entering T2 triggers both.
	 */
	private ErrorCode validateTechnicianId(EquipmentDetails details) {
		ErrorCode status = ErrorCode.successCN;
		String techID = details.getm_returnId();
		if (StringUtil.isEmptyOrNull(techID)) {
			IlMessage msg = new IlMessage(MsgImpl.TechnicianIDMustBePopulated);

			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		if ((mTechId == null) || (!mTechId.equals(techID))) {
			status = EquipmentServicesHelper.getInstance()
					.storeAndTechnicianValidation(techID, TECHNICIAN_ID);
			if (status != ErrorCode.successCN) {
				IlMessage msg = new IlMessage(MsgImpl.TechnicianIDNotFoundCN);

				IlSession.getSession().getMessageStack().push(msg);
				return status;
			}
			details.getm_equipmentItem().setAtrValue(
					"Technician_Id", techID);
		}

		return status;
	}

	/**
	 * Same rules as validateTechnicianId, applied to the store id and Store_Id. This method
	 * returns errorCN on a failed external check rather than the status it received.
	 */
	private ErrorCode validateStoreID(EquipmentDetails details) {
		ErrorCode status = ErrorCode.successCN;
		String storeID = details.getm_returnId();
		if (StringUtil.isEmptyOrNull(storeID)) {
			IlMessage msg = new IlMessage(MsgImpl.StoreIDMustBePopulated);

			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		if ((mStoreId == null) || (!mStoreId.equals(storeID))) {

			status = EquipmentServicesHelper.getInstance()
					.storeAndTechnicianValidation(storeID, STORE_ID);
			if (status != ErrorCode.successCN) {
				IlMessage msg = new IlMessage(MsgImpl.StoreIDNotFoundCN);

				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			details.getm_equipmentItem().setAtrValue(
					"Store_Id", storeID);
		}
		return status;
	}

	/**
	 * Chooses the filler from the main item's Return_Method, compared case-insensitively. Any
	 * other method leaves return id, allowed return date and address unset.
	 */
	public void populateReturnIdAllowedReturnDate(ApItem equipment,
			EquipmentDetails eqDetails) {
		if (ReturnMethodTP.TN.getCode().equalsIgnoreCase(
				(equipment.getMainItem())
						.getAttribute("Return_Method"))) {
			populateForTechnicianRM(equipment, eqDetails);
		} else if (ReturnMethodTP.CO.getCode().equalsIgnoreCase(
				(equipment.getMainItem()).getAttribute("Return_Method"))) {
			populateForCourierRM(equipment, eqDetails);
		} else if (ReturnMethodTP.RE.getCode().equalsIgnoreCase(
				(equipment.getMainItem()).getAttribute("Return_Method"))) {
			populateForRetailRM(equipment, eqDetails);
		}
	}
	
	
	/**
	 * A stored Store_Id is used only when it is not null, empty or "unknown". That value also
	 * becomes mStoreId, which validateStoreID compares against.
	 */
	private void populateForRetailRM(ApItem equipment,
			EquipmentDetails eqDetails) {

		String storeID = equipment.getAttribute("Store_Id");
		if ((storeID != null) && (!"".equals(storeID))
				&& (!"unknown".equals(storeID))) {
			mStoreId = storeID;
			eqDetails.setm_returnId(storeID);
		}

		// As in calcHoldUntilDate, STB equipment takes Allowed_Return_Date from the parent and
		// other equipment from the main item.
		if (equipment.getserviceType().getCode().equals("STB")) {
			eqDetails.setm_allowedReturnDate((Date) equipment.getParent()
					.getAtrValue("Allowed_Return_Date"));
		} else {
			eqDetails.setm_allowedReturnDate((Date) equipment.getMainItem()
					.getAtrValue("Allowed_Return_Date"));
		}
	}

	/**
	 * Fills only the allowed return date. No return id is preset for this method.
	 */
	private void populateForCourierRM(ApItem equipment,
			EquipmentDetails eqDetails) {
		
		if (equipment.getserviceType().getCode().equals("STB")) {
			eqDetails.setm_allowedReturnDate((Date) (equipment.getParent())
					.getAtrValue("Allowed_Return_Date"));
		} else {
			eqDetails.setm_allowedReturnDate((Date) equipment.getMainItem()
					.getAtrValue("Allowed_Return_Date"));
		}
	}

	/**
	 * A stored Technician_Id is used only when it is not null, empty or "unknown", and becomes
	 * mTechId. The main item's address is shown as its string form, and no allowed return date is
	 * filled.
	 */
	private void populateForTechnicianRM(ApItem equipment,
			EquipmentDetails eqDetails) {
		String techID = equipment.getAttribute("Technician_Id");
		if ((techID != null) && (!"".equals(techID))
				&& (!"unknown".equals(techID))) {
			mTechId = techID;
			eqDetails.setm_returnId(techID);
		}
		eqDetails.setm_address(((Object) equipment.getMainItem().getAddress()).toString());
	}

	/**
	 * Does not repeat the validations of check. Each marked row flags the order action as having
	 * returned equipment. A return date triggers deactivation to D, which applies only if the item
	 * is active, and is written in DATE_FORMAT. Then the status, additional information and agent
	 * id are written. A failed deactivation returns errorCN at once, and rows handled before it
	 * keep their changes.
	 */
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		Iterator itr = mEquipmentDetails.iterator();
		while (itr.hasNext()) {

			EquipmentDetails details = (EquipmentDetails) itr.next();
			if (!(details.getm_needToBeSavedInd()))
				continue;

			ApItem equipmentItem = details.getm_equipmentItem();
			Date returnDate = details.getm_returnDate();

			OmOrderActionImpl mOAImpl = (OmOrderActionImpl) this
			.getorderActionRef();
			mOAImpl.setm_IsEquipmentReturnedIndicator(true);
			
			if (returnDate != null) {

				if (this.doImmediateDeactivation(equipmentItem,
						this.getOrderAction(), CPEStatusTP.D) != ErrorCode.successCN)
					return ErrorCode.errorCN;
				String dateValueString = DateTime.dateTimeToFormat(returnDate, DATE_FORMAT, null, LanguageCodeTP.EN);
				equipmentItem.setAttribute("Return_Date", dateValueString);
			}

			equipmentItem
					.setAttribute("Equipment_Status", details.getm_status());
			equipmentItem.setAtrValue("Additional_Information", details
					.getm_additionalInfo());
			equipmentItem.setAtrValue("Agent_Id", details
					.getm_agentId());

		}

		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		return ErrorCode.successCN;
	}

	/**
	 * Without a return date, status T or A is rejected. Status D is rejected too when the item's
	 * Acquisition_Type is RE and the order action reason is not the remorse code. Example: RE, D
	 * and any other reason returns errorCN with ReturnDateShouldNotBeBlank.
	 */
	private ErrorCode validationInCaseEmptyReturnDate(ApItem mEquipmentAPItem,
			String equipmentStatus) {
		if (CPEStatusTP.T.getCode().equals(equipmentStatus)) {
			IlMessage msg = new IlMessage(MsgImpl.CorrectEquipmentStatusShouldBeSelected);

			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		} else if (CPEStatusTP.A.getCode().equals(equipmentStatus)) {
			IlMessage msg = new IlMessage(MsgImpl.EquipmentStatusCouldntBeActive);

			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		} else {
			String reason = mEquipmentAPItem.getMainItem()
					.getOrderActionVal().getReasonIdVal();
			if ((AcquisitionTypeTP.RE.getCode().equals(mEquipmentAPItem
					.getAttribute("Acquisition_Type")))
					&& (CPEStatusTP.D.getCode()
							.equals(equipmentStatus))
					&& (!ApConstants.remorseReasonCodeCN.equals(reason))) {
				IlMessage msg = new IlMessage(MsgImpl.ReturnDateShouldNotBeBlank);

				IlSession.getSession().getMessageStack().push(msg);

				return ErrorCode.errorCN;
			}

		}
		return ErrorCode.successCN;
	}

	/**
	 * Both dates are rounded before comparing, so any time on the current day is accepted while a
	 * later day is rejected. A populated date also requires status D.
	 */
	private ErrorCode validationInCaseReturnDatePopulated(
			ApItem mEquipmentAPItem, String equipmentStatus, Date returnDate) {
		if (DateTime.roundTime(returnDate).after(
				DateTime.roundTime(DateTime.getDate()))) {
			IlMessage msg = new IlMessage(MsgImpl.ReturnDateCouldNotBeFutureDate);

			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		}
		if (!CPEStatusTP.D.getCode().equals(equipmentStatus)) {
			IlMessage msg = new IlMessage(MsgImpl.EquipmentStatusShouldBeDisconnect);

			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Returns the first component with role EQ whose Acquisition_Type is RE and that is either CE
	 * in the current order action, or AC in an order action of type CE, CL, CM or RC. Returns null
	 * when there is none. Every component is cast to ApTechPHD.
	 */
	public static ApItem getFirstEquipmentForReturn(ApItem iMainItem) {
		if (iMainItem == null)
			return null;
		OmOrderAction currentOrderAction = iMainItem
				.getOrderActionVal();
		String currentOaId = currentOrderAction.getOrderUnitIdVal();
		ActionTypeTP.ActionType orderActionType = currentOrderAction.getOrderTypeNameVal();
		ListSet componentList = iMainItem.getAllComponents(null);
		Iterator it = componentList.iterator();
		while (it.hasNext()) {

			ApTechPHD apTech = (ApTechPHD) it.next();
			if (apTech.getRole() == RoleImplTP.EQ) {
				APStatusTP.APStatus equipmentStatus = apTech.getItemStatusVal();
				String equipemntOaId = apTech.getOrderActionIdVal();

				if ((((equipmentStatus == APStatusTP.CE) && (equipemntOaId
						.equals(currentOaId))))

						|| ((equipmentStatus == APStatusTP.AC)
								&& ((orderActionType == ActionTypeTP.CE)
										|| (orderActionType == ActionTypeTPImpl.CL)
										|| (orderActionType == ActionTypeTP.CM) || (orderActionType == ActionTypeTPImpl.RC)))) {

					String purchaseType = apTech
							.getAttribute("Acquisition_Type");
					if ((purchaseType != null)
							&& (purchaseType
									.equalsIgnoreCase(AcquisitionTypeTP.RE
											.getCode()))) {
						log.debug("Equipment "
								+ apTech.getCatalogItem()
										.getcaption()
								+ " with APID "
								+ apTech.getAPIdVal()
								+ " is found as equipment that should be returned");
						return apTech;
					}

				}
			}
		}
		return null;
	}
	
	/**
	 * Acts only in RD order actions. It sends a notification with the order unit id only when at
	 * least one loaded equipment reports a changed attribute value.
	 */
	private void callNotifyNRIS() {
		if (ActionTypeTPImpl.RD != this.getorderActionRef().getOrderTypeNameVal())
			return;
		List<ApItem> listOfEquipment = new ArrayList<ApItem>();
		for (EquipmentDetails details : mEquipmentDetails) {
			ApItem item = details.getm_equipmentItem();

			if (EquipmentHelper.isAttributeValueChanged(item))
				listOfEquipment.add(item);
		}
		if (!listOfEquipment.isEmpty())
			EquipmentHelper.notifyNRIS(this.getorderActionRef()
					.getOrderUnitIdVal(), listOfEquipment);
	}
	
	public Class getSdoClass() {
		return ConfirmEquipmentReturnSDO.class;
	}

	public Class getSharedSdoClass() {
		return null;
	}
	
	/**
	 * Does nothing and returns success unless Equipment_Status equals CPEStatusTP.A's string form.
	 * Otherwise a HandleEquipment service performs IMDACT with the given status. Failures,
	 * including exceptions, are turned into a pushed message and errorCN, so callers only see the
	 * error code.
	 */
	private ErrorCode doImmediateDeactivation(ApItem equipment, OmOrderAction oa,
			CPEStatusTP.AbsEquipmentStatus status) throws ExternalSystemException {
		try {

			if (!equipment.getAttribute("Equipment_Status").equals(CPEStatusTP.A.toString())) {
				log.info("equipment Status is :"+equipment.getAttribute("Equipment_Status")+
						"so no need to do immidatiate deactivation for equipemt ap_id: "+equipment.getAPId());
				return ErrorCode.successCN;
			}
			
			log.info("do immidatiate deactivation for equipemt ap_id: "+equipment.getAPId()+
					"Order Action : "+oa.getId());
			HandleEquipment handleEquipmentService = (HandleEquipment) Factory
					.CreateAnon(HandleEquipment.class);
			handleEquipmentService.setEquipStatus(status);
			handleEquipmentService
					.setAction("IMDACT");
			handleEquipmentService.setActiveEquipment(equipment);
			handleEquipmentService.setOrderAction(oa);

			if (handleEquipmentService.execute() != ErrorCode.successCN) {
				IlMessage msg = new IlMessage(MsgImpl.EQUIPMENT_VALIDATION_ERROR);

				IlSession.getSession().getMESSAGE_STACKVal().push(msg);

				return ErrorCode.errorCN;
			}
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}
	
	public boolean isRulesAllowed() {
		return true;
	}

	/**
	 * The base hook runs first, and its failure is reported as message 381. The rules input is
	 * then set to the retrieved catalog item types and association types, the full subtree, an
	 * empty relation role list, and optional items enabled.
	 */
	@Override
	public ErrorCode setRulesAttributeHook() {
		ErrorCode retStatus = null;
		try {
			retStatus = super.setRulesAttributeHook();

			if (retStatus != ErrorCode.successCN) {
				IlSession
						.getSession()
						.getMESSAGE_STACKVal()
						.push(
								381,
								new TypedList(String.class), null, null, null,
								null, 0);
				return ErrorCode.errorCN;
			}

			List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl
					.retrieveCatalogItemsType();
			this.setItemTypesVal(catalogItemsType);
			this.setOneLevelSubTreeVal(false);
			List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl
					.retrieveAssociationType();
			this.setassociationTypes(assTypes);
			this.setRelationRolesVal(new TypedList(RoleTP.Role.class));
			this.setcreateOptionalItems(BooleanValTP.TRUE);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Defaults the rule base item to the order action's main item when none is set, then runs the
	 * base automatic rules.
	 */
	@Override
	public ErrorCode runRulesForAutomatic() {
		if (this.getBaseItemForRulesVal() == null)
			this.setBaseItemForRulesVal(this.getOrderAction().getAPITEM_REL());

		return super.runRulesForAutomatic();
	}
	
	/**
	 * Starts a transaction on the given activity. A failed lock ends it without commit. The
	 * equipment found by icsEquipmentApId is added in its last version to mEquipments, so items
	 * already in the list are processed too. iCommit turns true only after
	 * quarantineFileCompletion and completion both succeed, and the finally block commits or rolls
	 * back the session transaction accordingly.
	 */
	public ErrorCode completeActivity(ConfirmEquipmentReturn activity) {
		activity.startTransaction();
		boolean iCommit = false;
		if (activity.lockActivity() != ErrorCode.successCN) {
			activity.endTransaction(false);
			return ErrorCode.errorCN;
		}

		OmOrderActionImpl mOAImpl = (OmOrderActionImpl) this.getorderActionRef();
		ApItem mAPItem = mOAImpl.getAPITEM_REL();
		ApTechImpl equipment = (ApTechImpl)ActivityServicesImpl.getAEquipment(mAPItem,getIcsEquipmentApId());
		mEquipments.add((ApTechImpl)equipment.getLastVersion());
		try {
			quarantineFileCompletion();
			 activity.complete(ActivityCompletionStatusTP.Success);
			iCommit = true;
			return ErrorCode.successCN;
		} catch (Exception ex) {
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
			iCommit = false;
			return ErrorCode.errorCN;
		} finally {
			IlSession.endTransaction(iCommit);
		}
	}

}
