package mellano.oms.cust.equipment.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.aif.consumer.GetCPEResponse;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.EquipmentMovement;
import mellano.oms.cust.infra.InventoryMapping;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ProductActionImplTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.cust.osact.foundation.NRISProductTypeImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ProductActionTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.pc.PcComponentDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Records equipment movements for one order action. Cancel, change-of-ownership and move equipment
 * get trackers derived from their latest existing tracker and leave the input list. The remaining
 * equipment gets new trackers built from movement data. Unsent trackers are then notified when
 * callNRIS is set.
 */
public class EquipmentTrackingInternalSvc extends InnerServiceBase {

	/** Logger object for writing logs during service execution */
	static protected Log log = LogManagerFactory.get().find(EquipmentTrackingInternalSvc.class);

	/**
	 * Must be set before execute. It is also handed to the preparation service and used to stamp
	 * each new tracker.
	 */
	protected String oaId = null;

	protected boolean callNRIS = true;

	protected List<ApItem> inputEquipmentsList = null;

	// key = equipment, value = its movement data
	private Map<ApItem, EquipmentMovement> equipmentMovementObjs = null;

	/**
	 * Stays null until the first tracker is added.
	 */
	protected ArrayList<EquipmentTracker> equipmentTrackingObjs = null;

	/**
	 * setOrderActionId.
	 * 
	 * @param {String}
	 *            orderActionId
	 */
	public void setOrderActionId(String orderActionId) {
		oaId = orderActionId;
	}

	public void setInputEquipmentList(List<ApItem> equipments) {
		this.inputEquipmentsList = equipments;
	}

	public void setEquipmentMovementMap(Map<ApItem, EquipmentMovement> equipmentMovementList) {
		this.equipmentMovementObjs = equipmentMovementList;
	}

	public void setCallNRISIndicator(boolean callNris) {
		this.callNRIS = callNris;
	}

	/**
	 * Method calls handleCancelCHOWNMove, populateEquipmentMovementData,
	 * createEquipmentTrackingObjs and invokeNRISAPI in order.
	 * 
	 */
	protected ErrorCode executeImpl() {

		ErrorCode retCode = ErrorCode.successCN;

		OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderAction.findAnyOrderActionByID(oaId);
		// Fails when the order action is not found as well as when the input list is null or
		// empty, although the log message mentions only the list.
		if (oa != null && inputEquipmentsList != null && !inputEquipmentsList.isEmpty()) {

			// THIS IS HANDLING FOR CANCEL, CHOWN AND MOVE
			if (handleCancelCHOWNMove(oa) == ErrorCode.errorCN) {
				return ErrorCode.errorCN;
			}

			if (populateEquipmentMovementData() != ErrorCode.successCN)
				return ErrorCode.errorCN;
			// datastore tracking object if we have data in inputEquipment
			// list .
			if ((equipmentMovementObjs != null && !equipmentMovementObjs.isEmpty())
					|| ((equipmentTrackingObjs != null && !equipmentTrackingObjs.isEmpty()))) {
				if (createEquipmentTrackingObjs() != ErrorCode.successCN)
					return ErrorCode.errorCN;
				if (callNRIS) {
					if (equipmentTrackingObjs != null && !equipmentTrackingObjs.isEmpty())
						invokeNRISAPI();

				}

				return retCode;
			}

		} else {
			String error = "Input Equipment list cannot be null in EquipmentTrackingInternalSvc::executeImpl()";
			log.error(error);
			return ErrorCode.errorCN;
		}
		// Reached when nothing was left to track after the handlers and preparation. This counts
		// as success.
		return ErrorCode.successCN;

	}

	/**
	 * Sends the EIF and NRIS movement notifications for trackers not yet sent;
	 * trackers without notification indicator are marked as sent.
	 */
	public void invokeNRISAPI() {
		// Only "U" trackers are handled here, so "W" trackers are left untouched. A tracker whose
		// indicator is false is marked "S" without any call.
		for (EquipmentTracker equipmentTracker : equipmentTrackingObjs) {
			if ("U".equals(equipmentTracker.getSentToNRISVal())) {
				if (equipmentTracker.getNrisNotificationIndicatorVal()) {
					EquipmentHelper.invokeEIFMovement(equipmentTracker);
					EquipmentHelper.invokeNRISMovement(equipmentTracker);
				} else {
					equipmentTracker.setSentToNRISVal("S");
				}
			}
		}
	}

	/**
	 * Method will check the OA details and determine the handling to follow;
	 * update to tracking object happens in this method
	 * 
	 * @param oa
	 * @return
	 */
	public ErrorCode handleCancelCHOWNMove(OmOrderActionImpl oa) {

		try {

			ActionTypeTP.ActionType oaType = oa.getOrderTypeNameVal();
			// A raw iterator is used because the handlers drop processed equipment with
			// iter.remove(). A second remove on the same element throws IllegalStateException,
			// which the catch below turns into errorCN. So at most one handler per element may
			// remove it.
			for (Iterator iter = inputEquipmentsList.iterator(); iter.hasNext();) {
				ApItem equipment = (ApItem) iter.next();

				if (OaNameGroup.getInstance().isChangeOwnershipOA(oaType)) {
					handleChangeOwnership(equipment, oa, iter);

				}
				// Equipment with Return Method AD stays in the input list and follows the normal
				// movement-data path.
				if (EquipmentHelper.isCancelOA(oa)
						// skip equipment whose Return Method is AD
						&& !ReturnMethodTP.AD.getCode().equals(equipment.getMainItem().getAttribute("Return_Method"))) {
					if (handleCancel(equipment, oa, iter) == ErrorCode.errorCN)
						return ErrorCode.errorCN;
				}
				if (OaNameGroup.getInstance().isMoveOA(oaType)
						// only for moves that are not overlapping
						&& !EquipmentHelper.isMoveOverlapping(oa)) {
					handleMove(equipment, oa, iter);

				}
			}
		} catch (Exception e) {
			String error = "Error Occured in EquipmentTrackingInternalSvc::handleCancelAndChangeOwnership()";
			log.error(error);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}

	/**
	 * create the EST tracker object for Move
	 * 
	 * @param equipment
	 * @param oa
	 */
	public void handleMove(ApItem equipment, OmOrderActionImpl oa, Iterator iter) {

		// Get the latest EST object with greatest Transfer Date for
		// Serial Number and SKU
		EquipmentTracker obj = EquipmentHelper.getObjectWithLatestTransferDate(

				equipment.getAttribute("Serial_Number"),
				equipment.getAttribute("Model"));
		if (obj != null) {
			ErrorCodeHolder oStatusH = new ErrorCodeHolder();
			// create a new obj and set parameters
			EquipmentTracker newObj = EquipmentTracker.createNewObj(oStatusH, obj);
			newObj.setOrderActionIdVal(oa.getOrderUnitIdVal());
			newObj.setOrderIdVal(oa.getorder().getOrderUnitIdVal());
			newObj.setTransferDateVal(DateTimeImpl.getDate());
			newObj.setNrisNotificationIndicatorVal(false);
			newObj.setActionTypeVal(ProductActionImplTP.MV.getCode());

			OaNameGroup oaNameGrp = OaNameGroup.getInstance();
			ActionTypeTP.ActionType actionType = oa.getOrderTypeNameVal();

			// Only the provide part of a move marks the equipment A. Other move parts keep the
			// copied status.
			if (oaNameGrp.isProvidePartOfMoveOA(actionType)) {
				newObj.setEquipmentStatusVal(CPEStatusTP.A);
			}

			// Removes the equipment from the input list and adds the
			// tracker object to the tracking list
			updateTheList(equipment, newObj, iter);
		}
	}

	/**
	 * This method will handle the cancelling
	 * 
	 * @param equipment
	 * @param oa
	 * @param iter
	 * @throws ManagementException
	 */
	public ErrorCode handleCancel(ApItem equipment, OmOrderActionImpl oa, Iterator iter) throws ManagementException {
		// Without movement history, or when the cancelled order action did not write the latest
		// tracker, the equipment is just removed from the input list. It gets no tracker, either
		// here or from movement data.
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		EquipmentTracker lastObj = null;
		EquipmentTracker secondLastObj = null;
		String sent_to_NRIS = null;
		// if movement objects is not empty and OA ID matches with last
		// object .
		List<EquipmentTracker> listOfMovementObjects = EquipmentHelper.getMovementObjects(
				equipment.getAttribute("Serial_Number"), equipment.getAttribute("Model")

		);
		if (listOfMovementObjects != null && !listOfMovementObjects.isEmpty()) {
			// take last object from the list ( last transfer time
			// objects
			lastObj = listOfMovementObjects.get(listOfMovementObjects.size() - 1);
			OmOrderActionHolder cancelledOAHolder = new OmOrderActionHolder();
			OmOrderActionHolder cancellingOAHolder = new OmOrderActionHolder();

			EquipmentHelper.getCancelInfo(oa, cancelledOAHolder, cancellingOAHolder);
			OmOrderAction cancelledOA = cancelledOAHolder.value;

			// The cancel is undone by copying the latest tracker with from and to swapped.
			if (cancelledOA != null && cancelledOA.getOrderUnitIdVal().equals(lastObj.getOrderActionIdVal())) {
				// find default status of obj based in
				// serial_number and Model

				sent_to_NRIS = getDefaultStatusForNRISNotification(equipment);

				// Create new object with copy of old object
				EquipmentTracker newObj = EquipmentTracker.createNewObj(oStatusH, lastObj);
				newObj.setSentToNRISVal(sent_to_NRIS);
				// reverse the values in tracker object
				newObj.setFromLocationIdVal(lastObj.getToLocationIdVal());
				newObj.setToLocationIdVal(lastObj.getFromLocationIdVal());
				newObj.setFromOrganisationVal(lastObj.getToOrganisationVal());
				newObj.setToOrganisationVal(lastObj.getFromOrganisationVal());
				newObj.setFromWharehouseIdVal(lastObj.getToWharehouseIdVal());
				newObj.setToWharehouseIdVal(lastObj.getFromWharehouseIdVal());

				// get last status
				CPEStatusTP.AbsEquipmentStatus status = CPEStatusTP.D;
				// The status reverts to the one before the cancelled move. For example, with
				// trackers [t1 status X, t2 by OA 200], cancelling OA 200 gives t2's reverse with
				// status X. With a single tracker, D is used.
				if (listOfMovementObjects.size() >= 2) {
					secondLastObj = listOfMovementObjects.get(listOfMovementObjects.size() - 2);
					if (secondLastObj != null)
						status = secondLastObj.getEquipmentStatusVal();

				}
				newObj.setEquipmentStatusVal(status);

				// Removes the equipment from the input list and adds the
				// tracker object to the tracking list
				updateTheList(equipment, newObj, iter);
				return ErrorCode.successCN;
			} else {
				// remove out of inputequipment list
				iter.remove();
				return ErrorCode.successCN;
			} // end if
		} else {
			iter.remove();
			return ErrorCode.successCN;

		}

	}

	/**
	 * Must be called while the iterator is positioned on this equipment. It removes the equipment,
	 * creates the tracking list on first use and sets the send status from the latest existing
	 * tracker.
	 */
	private void updateTheList(ApItem equipment, EquipmentTracker newObj, Iterator iter) {

		// remove out of inputequipment list
		iter.remove();

		// add in Equipment tracking object
		if (equipmentTrackingObjs == null) {
			equipmentTrackingObjs = new ArrayList<EquipmentTracker> ();
		}

		newObj.setSentToNRISVal(getDefaultStatusForNRISNotification(equipment));
		equipmentTrackingObjs.add(newObj);
	}

	/**
	 * when CHOWN
	 * 
	 * @param equipment
	 * @param oa
	 * @throws ManagementException
	 */
	public void handleChangeOwnership(ApItem equipment, OmOrderAction oa, Iterator iter) throws ManagementException {
		EquipmentTracker obj = EquipmentHelper.getObjectWithLatestTransferDate(

		equipment.getAttribute("Serial_Number"), equipment.getAttribute("Model"));

		if (obj != null) {
			ErrorCodeHolder oStatusH = new ErrorCodeHolder();
			// create a new object

			EquipmentTracker newObj = EquipmentTracker.createNewObj(oStatusH, obj);
			newObj.setTransferDateVal(DateTimeImpl.getDate());
			newObj.setCustomerIdVal(oa.getCustomerIdVal());
			newObj.setOrderActionIdVal(oa.getOrderUnitIdVal());
			newObj.setOrderIdVal(oa.getorder().getOrderUnitIdVal());
			newObj.setNrisNotificationIndicatorVal(false);

			// Removes the equipment from the input list and adds the
			// tracker object to the tracking list
			updateTheList(equipment, newObj, iter);
		}
	}

	/**
	 * This method will call service PrepareEquipmentMovementDataSvc to get all
	 * the values of Equipment to be stored in tracker and return in Map equipmentMovementMap.
	 * @return
	 */
	protected ErrorCode populateEquipmentMovementData() {

		if (inputEquipmentsList != null && !inputEquipmentsList.isEmpty()) {
			ErrorCode retCode = ErrorCode.successCN;
			PrepareEquipmentMovementDataSvc movementSvc = (PrepareEquipmentMovementDataSvc)

			Factory.CreateAnon(PrepareEquipmentMovementDataSvc.class);
			movementSvc.setOrderActionId(oaId);
			movementSvc.setInputEquipmentsList(inputEquipmentsList);
			if (equipmentMovementObjs != null && !equipmentMovementObjs.isEmpty()) {
				movementSvc.setEquipmentMovementObjs(equipmentMovementObjs);
			}
			retCode = movementSvc.execute();

			if (retCode == ErrorCode.errorCN) {
				log.error("Issue during population of Movement Object in PrepareEquipmentMovementDataSvc");
				return retCode;
			}

			setEquipmentMovementMap(movementSvc.getEquipmentMovementMap());
			return retCode;
		}
		return ErrorCode.successCN;

	}

	/**
	 * This method will create EST tracker objects with the data available in
	 * EquipmentMovementMap which is populated during preparation service
	 * PrepareEquipmentMovementDataSvc
	 * 
	 * 
	 * @return
	 */
	protected ErrorCode createEquipmentTrackingObjs() {

		boolean commit = true;
		try {
			
			if (IlSession.startTransaction() == ErrorCode.errorCN) {
				commit = false;
			}

			if (equipmentMovementObjs != null) {
				for (Map.Entry<ApItem, EquipmentMovement> entry : equipmentMovementObjs.entrySet()) {

					ApItem equipment = entry.getKey();

					EquipmentMovement movementObj = entry.getValue();

					ErrorCodeHolder oStatusH = new ErrorCodeHolder();
					String status = getDefaultStatusForNRISNotification(equipment);
					EquipmentTracker et = EquipmentTracker.createNewObj(oStatusH, null);

					if (equipmentTrackingObjs == null) {
						equipmentTrackingObjs = new ArrayList<EquipmentTracker> ();
					}

					// When createNewObj fails, the equipment is only logged at info level and
					// skipped. It does not fail the service.
					if (ErrorCode.successCN == oStatusH.value) {

						
						OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderAction.findAnyOrderActionByID(oaId);

						
						et.setOrderActionIdVal(oaId);
						et.setOrderIdVal(oa.getorder().getOrderUnitIdVal());
						
						et.setRetryIndVal(false);

						// Determines the NRIS notification indicator
						determineNRISNotificationInd(movementObj, et, oa);

						
						// The action type must be set before completeMissingDataOfMovementObjs,
						// because setSpecialValForNRIS reads it from the tracker.
						et.setActionTypeVal(EquipmentHelper
								.getActionForEquipment(equipment, oa).getCode());


						// Set data based on columns of Movement object that
						// actually contain actual values or set
						// based on specials val .
						setDefaultFromAndToVals(movementObj, et);

						// If we are having special value set in Movement
						// object
						// then completeMissingData have attempt to find out
						// the exact value for
						// Tracker object
						if (completeMissingDataOfMovementObjs(movementObj, equipment, et) == ErrorCode.errorCN) {
							commit = false;
							String error = "Issue occured while filling special values";
							log.error(error);
							return ErrorCode.errorCN;
						}

						et.setCfaVal(oa.getm_CommisionId());
						et.setAcquisitionTypeVal(movementObj.getacquisitionType());
						et.setcomponentId(equipment.getAPIdVal());
						et.setCustomerIdVal(oa.getCustomerIdVal());
						et.setTransferDateVal(DateTimeImpl.getDate());
						et.setchannel(oa.getSalesChannelVal());

						et.setEquipmentStatusVal(movementObj.getnewEquipmentStatus());
						NRISProductTypeImpl equipmentNRISType = NRISProductTypeImpl
								.getNrisProductTypeByAcquisitionTypeAndComponentCode(equipment
										.getAttribute("Acquisition_Type")
										, equipment.getCATALOG_ITEM().getCaptionVal());
						if (equipmentNRISType != null) {
							et.setEquipmentTypeVal(equipmentNRISType.getCODB_CODE());
						}
						EquipmentHelper.populateOperatorIdValue(equipment, et);
						et.setProductIdVal(equipment.getMainItem().getAPId());
						et.setProvisioningDateVal(oa.getProvisioningDate());
						et.setWorkOrderVal(oa.getWorkOrderIdVal());

						// check is cancel or not
						if (oa.isCancel() == BooleanValTP._1 && oa.getParent() != null) {
							et.setReasonCodeVal(((OmOrderAction) oa.getParent()).getReasonIdVal());
						} else {
							et.setReasonCodeVal(oa.getReasonIdVal());
						}

						et.setSentToNRISVal(status);

						// populateFulfillmentOptionorReturnMethodRequired
						EquipmentHelper.populateFulfillmentOptionorReturnMethodRequired(equipment, et, oa);

						// set serial number, make, SKU, model, store,
						// technician and MAC ids
						setAttributeOnTrackerObject(et, equipment);

						// add in List for persistance
						equipmentTrackingObjs.add(et);
					} else {
						if (log.canLogInfo()) {
							log.info("Adding EquipmentTracking entry FAILED for Equipment with " + " OAID: " + oaId
									+ " SerialNumber: " + equipment.getAttribute("Serial_Number"));
						}
					}
				}
			}

		} catch (Exception e) {
			String error = "Issue occurred creating tracker objects in EquipmentTrackingInternalSvc::createEquipmentTrackingObjs():";
			log.error(error);
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false;
			return ErrorCode.errorCN;
		} finally {
			IlSession.endTransaction(commit);
		}

		return ErrorCode.successCN;
	}

	/**
	 * Method will determine the NRIS notification indicator of the tracker
	 * object
	 * 
	 * @param movementObj
	 * @param et
	 * @param oa
	 */
	public void determineNRISNotificationInd(EquipmentMovement movementObj, EquipmentTracker et,
			OmOrderActionImpl oa) {

		/*
		 * For FM order actions no data is sent to NRIS, so
		 * NRISNotificationIndicatorVal is always false
		 */

		if (ActionTypeTPImpl.FM == oa.getOrderTypeNameVal()) {
			et.setNrisNotificationIndicatorVal(false);
		} else {
			et.setNrisNotificationIndicatorVal(movementObj.getnrisNotificationIndicator());
		}
	}

	/**
	 * This method will set the value and attributes in tracker object
	 * 
	 * @param et
	 * @param equipment
	 */
	public void setAttributeOnTrackerObject(EquipmentTracker et, ApItem equipment) {

		String equipmentServiceType = ((PcComponentDefinition) equipment.getCatalogItem()).getServiceType().getCode();
		et.setSerialNumberVal(getCorrectedAttrVal(equipment

				.getAttribute("Serial_Number")));

		// For PF acquisition, make and SKU come from the foreign attributes.
		if (AcquisitionTypeTP.PF.getCode().equals(equipment.getAttribute("Acquisition_Type"))) {

			et.setEquipmentMakeVal(getCorrectedAttrVal(equipment

					.getAttribute("Foreign_Manufacturer")));
			// sku
			et.setSKUVal(getCorrectedAttrVal(equipment

					.getAttribute("Foreign_Model")));
		} else {
			et.setEquipmentMakeVal(getCorrectedAttrVal(equipment

					.getAttribute("Equipment_Manufacturer")));
			et.setSKUVal(getCorrectedAttrVal(equipment

					.getAttribute("Model")));
		}

		et.setEquipmentModelVal(getCorrectedAttrVal(equipment

				.getAttribute("Make_and_Model")));
		et.setStoreIdVal(getCorrectedAttrVal(equipment

				.getAttribute("Store_Id")));

		et.setTechnicianIdVal(getCorrectedAttrVal(equipment

				.getAttribute("Technician_Id")));

		// STB equipment takes its data MAC from the cable MAC attribute.
		if ("STB".equals(equipmentServiceType)) {

			et.setDataMacIdVal(getCorrectedAttrVal(equipment

					.getAttribute("Cable_MAC_Address")));
		} else {
			et.setDataMacIdVal(getCorrectedAttrVal(equipment

					.getAttribute("Data_MAC_Address")));
		}
		et.setVoiceMacIdVal(getCorrectedAttrVal(equipment

				.getAttribute("Voice_MAC_Address")));
	}

	/**
	 * Returns an empty string for null or "unknown" attribute values.
	 * 
	 * @param attributeVal
	 * @return
	 */
	private String getCorrectedAttrVal(String attributeVal) {
		if (attributeVal != null && !("unknown").equals(attributeVal.trim()))
			return attributeVal;
		return "";
	}

	/**
	 * getDefaultStatusForNRISNotification based on Serial Number and SKU
	 * 
	 * @param equipment
	 * @return
	 */
	public String getDefaultStatusForNRISNotification(ApItem equipment) {

		String serialNumber = equipment

				.getAttribute("Serial_Number");
		String sku = equipment

				.getAttribute("Model");
		EquipmentTracker equipmentTracker = EquipmentHelper.getObjectWithLatestTransferDate(serialNumber, sku);

		if (equipmentTracker != null && !"S".equals(equipmentTracker.getSentToNRISVal())) {
			return "W";
		}
		return "U";
	}

	/**
	 * 
	 * @param eqMovement
	 * @param equipment
	 * @return
	 */
	protected ErrorCode completeMissingDataOfMovementObjs(EquipmentMovement eqMovement, ApItem equipment,
			EquipmentTracker et) {

		// The from side is resolved before the to side. This lets COPY_FROM_ORG on the to side
		// read a from organisation that is already resolved.
		ErrorCode retCode = ErrorCode.successCN;
		/*
		 * This is special case where we have , we would check till which column
		 * did we have proper values in Movement object once we get the first
		 * occurrence of wrong value then we needn't to check for remaining
		 * values
		 */

		String specialFromVal = fromColumnsContainSpecialValues(eqMovement);
		// Only the first special value on a side drives the lookup, checked as location, then
		// organisation, then subinventory. For example, if fromLocation is GET_FROM_NRIS and
		// fromOrganisation is GET_FROM_ETT, only the NRIS lookup runs. fromOrganisation then keeps
		// the copied GET_FROM_ETT text, because the setters overwrite only blanks and the same
		// marker.
		if (specialFromVal != null && !("").equals(specialFromVal.trim())) {
			if (fillIncompleteFromNToFieldsInMovtObj(equipment, eqMovement, specialFromVal, true, et) == ErrorCode.errorCN) {
				log
						.error("Issue filling special Values for Movement object"
								+ " in PrepareEquipmentMovementDataSvc::fillIncompleteFromNToFieldsInMovtObj()");
				return retCode;
			}
		}
		String specialToVal = toColumnsContainSpecialValues(eqMovement);
		if ((specialToVal != null) && !(("").equals(specialToVal.trim()))) {
			if (fillIncompleteFromNToFieldsInMovtObj(equipment, eqMovement, specialToVal, false, et) == ErrorCode.errorCN) {
				log
						.error("Issue filling special Values for Movement object"
								+ " in PrepareEquipmentMovementDataSvc::fillIncompleteFromNToFieldsInMovtObj()");
				return retCode;
			}
		}

		return retCode;
	}

	/**
	 * setDefaultFromAndToVals
	 * 
	 * @param eqMovement
	 * @param et
	 */
	public void setDefaultFromAndToVals(EquipmentMovement eqMovement, EquipmentTracker et) {

		et.setFromLocationIdVal(eqMovement.getfromLocationId());
		et.setFromOrganisationVal(eqMovement.getfromOrganisation());
		et.setFromWharehouseIdVal(eqMovement.getfromSubInventory());
		et.setToLocationIdVal(eqMovement.gettoLocationId());
		et.setToOrganisationVal(eqMovement.gettoOrganisation());
		et.setToWharehouseIdVal(eqMovement.gettoSubInventory());
	}

	/**
	 * 
	 * @param eqMovement
	 * @return
	 */
	public String fromColumnsContainSpecialValues(EquipmentMovement eqMovement) {

		// This returns the first from column whose value is in the special set, or null when none
		// is.
		Set<String> specialVals = EquipmentMovement.getFromToFieldSpecialValues();

		if (specialVals.contains(eqMovement.getfromLocationId())) {
			return eqMovement.getfromLocationId();
		}
		if (specialVals.contains(eqMovement.getfromOrganisation())) {
			return eqMovement.getfromOrganisation();
		}
		if (specialVals.contains(eqMovement.getfromSubInventory())) {
			return eqMovement.getfromSubInventory();
		}

		return null;
	}

	/**
	 * 
	 * @param eqMovement
	 * @return
	 */
	public String toColumnsContainSpecialValues(EquipmentMovement eqMovement) {

		// This returns the first to column whose value is in the special set, or null when none
		// is.
		Set<String> specialVals = EquipmentMovement.getFromToFieldSpecialValues();

		if (specialVals.contains(eqMovement.gettoLocationId())) {
			return eqMovement.gettoLocationId();
		}
		if (specialVals.contains(eqMovement.gettoOrganisation())) {
			return eqMovement.gettoOrganisation();
		}
		if (specialVals.contains(eqMovement.gettoSubInventory())) {
			return eqMovement.gettoSubInventory();
		}

		return null;
	}

	/**
	 * This method will fill the from/to fields depending on the special values
	 * 
	 * @param equipment
	 * @param eqMovement
	 * @param specialVal
	 * @param setFromFields
	 * @param et
	 * @return
	 */
	protected ErrorCode fillIncompleteFromNToFieldsInMovtObj(ApItem equipment, EquipmentMovement eqMovement,
			String specialVal, boolean setFromFields, EquipmentTracker et) {

		// A value that matches no branch, including any special value not listed here, leaves the
		// tracker unchanged and returns success.
		if (("GET_FROM_NRIS").equals(specialVal)) {
			setSpecialValForNRIS(equipment, eqMovement, specialVal, setFromFields, et);

		} else if (("GET_FROM_INVENTORY_TECH").equals(specialVal)) {

			String techId = equipment.getAttribute("Technician_Id");

			// Technician, store and agent mappings supply only an organisation and an inventory
			// id. The locator is passed as null, so a blank or special locator column ends up
			// null.
			InventoryMapping obj = getInventoryMappingObj("Technician", techId);
			if (obj == null) {
				log.error("X_INVENTORY_MOVEMENT table missing entry for tech ID: " + techId
						+ " in PrepareEquipmentMovementDataSvc::getInventoryMappingObj()");
				return ErrorCode.errorCN;
			}

			if (setFromFields) {
				setFromFields(eqMovement, obj.getorganizationId(), null, obj.getnrisInventoryId(), specialVal, et);
			} else {
				setToFields(eqMovement, obj.getorganizationId(), null, obj.getnrisInventoryId(), specialVal, et);
			}

		} else if (("GET_FROM_INVENTORY_STORE").equals(specialVal)) {

			String storeID = equipment.getAttribute("Store_Id");

			InventoryMapping obj = getInventoryMappingObj("Store", storeID);
			if (obj == null) {
				log.error("X_INVENTORY_MOVEMENT table missing entry for Store ID: " + storeID
						+ " in PrepareEquipmentMovementDataSvc::getInventoryMappingObj()");
				return ErrorCode.errorCN;
			}

			if (setFromFields) {
				setFromFields(eqMovement, obj.getorganizationId(), null, obj.getnrisInventoryId(), specialVal, et);
			} else {
				setToFields(eqMovement, obj.getorganizationId(), null, obj.getnrisInventoryId(), specialVal, et);
			}
		} else if (("GET_FROM_INVENTORY_AGENT").equals(specialVal)) {

			String agentID = equipment.getAttribute("Agent_Id");

			InventoryMapping obj = getInventoryMappingObj("Agent", agentID);
			// A missing or null Agent_Id falls back to the mapping stored under "Default". Only a
			// missing default is an error.
			if (obj == null) {
				// Retrieving Object for Default Agent
				obj = getInventoryMappingObj("Agent", "Default");
				if (obj == null) {
					log.error("X_INVENTORY_MOVEMENT table missing entry for default agent"
							+ " in PrepareEquipmentMovementDataSvc::getInventoryMappingObj()");
					return ErrorCode.errorCN;
				}
			}
			if (setFromFields) {
				setFromFields(eqMovement, obj.getorganizationId(), null, obj.getnrisInventoryId(), specialVal, et);
			} else {
				setToFields(eqMovement, obj.getorganizationId(), null, obj.getnrisInventoryId(), specialVal, et);
			}
		} else if (("GET_FROM_ETT").equals(specialVal)) {

			EquipmentTracker obj = null;

			obj = EquipmentHelper.getObjectWithLatestTransferDate(

					equipment.getAttribute("Serial_Number"), equipment
							.getAttribute("Model"));
			if (obj == null) {
				log
						.error("No object present in the table X_TBEQUIPMENTTRACKER with the attribute Serial number: "
								+ "Serial_Number" + " and SKU :" + "Model");
				return ErrorCode.errorCN;
			}
			// The from side takes the latest tracker's destination, where the equipment currently
			// is. The to side takes that tracker's origin.
			if (setFromFields) {
				setFromFields(eqMovement, obj.getToOrganisationVal(), obj.getToLocationIdVal(), obj
						.getToWharehouseIdVal(), specialVal, et);
			} else {
				setToFields(eqMovement, obj.getFromOrganisationVal(), obj.getFromLocationIdVal(), obj
						.getFromWharehouseIdVal(), specialVal, et);
			}

		} else if (("COPY_FROM_ORG").equals(specialVal)) {

			// Copy the From Organization of the tracker object to the TO
			// Organization when the TO Organization column is missing or
			// has COPY_FROM_ORG
			String fromOrg = et.getFromOrganisationVal();
			// COPY_FROM_ORG acts only on the to organisation. On the from side it changes nothing.
			if (!setFromFields) {
				String toOrg = eqMovement.gettoOrganisation();
				if (toOrg == null || toOrg.equals(specialVal)) {
					et.setToOrganisationVal(fromOrg);
				}
			}

		}
		return ErrorCode.successCN;
	}

	/**
	 * 
	 * @param equipment
	 * @param eqMovement
	 * @param specialVal
	 * @param setFromFields
	 * @param et
	 */
	public void setSpecialValForNRIS(ApItem equipment, EquipmentMovement eqMovement, String specialVal,
			boolean setFromFields, EquipmentTracker et) {

		String action = et.getActionTypeVal();

		String organisation = null;
		String locator = null;
		String subInventory = null;

		// For an AD action, the location comes from the equipment's own attributes. Otherwise a
		// live CPE lookup is used, and a null response writes nulls into the blank or special
		// columns.
		if (ProductActionTP.AD.getCode().equals(action)) {
			organisation = equipment
					.getAttribute("OrganizationCode");
			locator = equipment.getAttribute("LocatorId");
			subInventory = equipment
					.getAttribute("Subinventory");
		} else {
			GetCPEResponse cpeResponse = EquipmentHelper.callGetCPEDetails(equipment);
			if (cpeResponse != null) {
				organisation = cpeResponse.getOrganization();
				locator = cpeResponse.getLocatorId();
				subInventory = cpeResponse.getSubInventory();
			}
		}

		if (setFromFields) {
			setFromFields(eqMovement, organisation, locator, subInventory, specialVal, et);
		} else {
			setToFields(eqMovement, organisation, locator, subInventory, specialVal, et);

		}
	}

	/**
	 * setToFields
	 * 
	 * @param eqMovement
	 * @param organization
	 * @param locatorId
	 * @param subInventory
	 * @param specialVal
	 * @param et
	 */
	public void setToFields(EquipmentMovement eqMovement, String organization, String locatorId, String subInventory,
			String specialVal, EquipmentTracker et) {

		// A to column is overwritten only when it is null, blank or equal to this special value.
		// Values already resolved from movement data stay.
		String toLocID = eqMovement.gettoLocationId();

		if (toLocID == null || ("").equals(toLocID.trim()) || specialVal.equals(toLocID)) {
			et.setToLocationIdVal(locatorId);
		}
		String toOrg = eqMovement.gettoOrganisation();
		if (toOrg == null || ("").equals(toOrg.trim()) || toOrg.equals(specialVal)) {
			et.setToOrganisationVal(organization);
		}
		String toSubInventory = eqMovement.gettoSubInventory();
		if (toSubInventory == null || ("").equals(toSubInventory.trim()) || toSubInventory.equals(specialVal)) {
			et.setToWharehouseIdVal(subInventory);
		}
	}

	/**
	 * 
	 * @param eqMovement
	 * @param organization
	 * @param locatorId
	 * @param subInventory
	 * @param specialVal
	 * @param et
	 */
	public void setFromFields(EquipmentMovement eqMovement, String organization, String locatorId,
			String subInventory, String specialVal, EquipmentTracker et) {

		// These locals carry "to" names but hold the from-side values.
		String toLocID = eqMovement.getfromLocationId();

		if (toLocID == null || ("").equals(toLocID.trim()) || specialVal.equals(toLocID)) {
			et.setFromLocationIdVal(locatorId);
		}
		String toOrg = eqMovement.getfromOrganisation();
		if (toOrg == null || ("").equals(toOrg.trim()) || toOrg.equals(specialVal)) {
			et.setFromOrganisationVal(organization);
		}
		String toSubInventory = eqMovement.getfromSubInventory();
		if (toSubInventory == null || ("").equals(toSubInventory.trim()) || toSubInventory.equals(specialVal)) {
			et.setFromWharehouseIdVal(subInventory);
		}
	}

	/**
	 * 
	 * @param type
	 * @param id
	 * @return
	 */
	public InventoryMapping getInventoryMappingObj(String type, String id) {
		if (type == null) {
			log
					.error("Inventory type passed to method PrepareEquipmentMovementDataSvc.getInventoryMappingObj"
							+ " for Order action Id" + oaId + "is null");
			return null;
		}

		if (id == null) {
			log
					.error("Inventory ID passed to method PrepareEquipmentMovementDataSvc.getInventoryMappingObj"
							+ " for Order action Id" + oaId + "is null");
			return null;
		}

		// A null type or id logs and returns null before any lookup. A missing entry or a failed
		// lookup pushes message 337 and also returns null. Callers treat null as a failure, except
		// the agent path, which retries with "Default".
		String primaryKey = InventoryMapping.convertPkToObjName(id, type);
		AnyObjectHolder o_object = new AnyObjectHolder();
		ErrorCode returnCode = IlQuery.getEntityByKey(InventoryMapping.class, primaryKey, o_object);

		if ((o_object.value == null) || (returnCode.equals(ErrorCode.errorCN))) {
			IlMessage msg = new IlMessage(337, "mellano.oms.cust.infra.InventoryMapping");
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return null;
		}
		return (InventoryMapping) o_object.value;
	}

}
