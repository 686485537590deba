package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;

import com.mellano.services.servicedomain.AdditionalComponentInfo;
import com.mellano.services.servicedomain.AttributeInfo;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;

/**
 * To process CPECompleted external activity Set the values received from external system
 */
public abstract class CPECompletedAlg extends ErrorHandler {

	/**
	 * 
	 * reference to Log
	 */
	private static final Log log = LogManagerFactory.get().find(CPECompletedAlg.class);

	/**
	 * Finds an object
	 * 
	 * @param pk
	 *            The name of the object
	 * @return The relevant object or null if it does not exist
	 */
	public static ErrorHandler find(String pk) {
		// Lookup and creation go through the data manager, keyed by the CPECompletedAlg class and
		// the given name.
		return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(CPECompletedAlg.class, pk);
	}

	/**
	 * Creates a new object
	 * 
	 * @param pk
	 *            The name of the object to create
	 * @return The created object
	 */
	public static ErrorHandler create(String pk) throws DataManagerException {
		return (ErrorHandler) DataManagerFactory.get().create(CPECompletedAlg.class, pk);
	}

	/**
	 * 
	 * @returns true if the algorithm was successfully run, otherwise false this algorithm responsible for updating the
	 *          Equipment Attributes that received from external system in the activity message
	 */
	public boolean run() {
		ProductOrderItemResponse productOrderItemResponse = null;
		ErrorCodeHolder oErrHolder = new ErrorCodeHolder();
		OmOrderAction orderAction = null;

		boolean commit = false;
		boolean started = false;
		ErrorCode errCode = null;

		OmOrderActionHolder omOrderActionHolder = new OmOrderActionHolder();

		String equipmentApId = null;

		AttributeInfo[] attrList = null;
		AdditionalComponentInfo addComponentInfo = null;
		oErrHolder.value = ErrorCode.successCN;
		try {
			// gets the external message from the data object
			log.info("Starting CPECompletedAlg algorithm");
			ExternalMessage externalMsg = getDataObj().getExternalMessage();
			// the data of the external message is representing ProductOrderItemResponse
			// to be processed by this algorithm
			productOrderItemResponse = (ProductOrderItemResponse) externalMsg.getData();

			ApItem equipment = EquipmentHelper.getEquipmentItemFromProdResponse(productOrderItemResponse, omOrderActionHolder);
			// A missing equipment or order action aborts before any transaction starts.
			if (equipment == null || omOrderActionHolder.value == null) {

				throw new AlgorithmException("Either the Equipment or the OrderAction is retieved as null");
			}
			equipmentApId = equipment.getAPIdVal();
			orderAction = omOrderActionHolder.value;

			// Start the transaction
			errCode = IlSession.startTransaction();
			if (errCode != ErrorCode.successCN) {
				log.error("CPECompletedAlg - Can not start transaction");
				oErrHolder.value = ErrorCode.errorCN;
				return commit;
			}
			started = true;
			commit = true;
			if (ActivityServicesImpl.shouldAlgBeSkippedInStandalone(equipment)) {
				log.info("Skipping Execution of CPECompletedAlg for APID" + equipment.getAPIdVal() + " because its not equipment");
				return commit;
			}
			// Acquisition type is read from the equipment and return method from its main item,
			// both before the loop.
			String acquisitiontype = equipment.getAttribute("Acquisition_Type");
			String returnMethod = equipment.getMainItem().getAttribute("Return_Method");

			// Every product response is examined, so each one matching the equipment APID is
			// applied in turn.
			for (ProductResponse productResponse : productOrderItemResponse.getProductResponse()) {
				// check if the incoming amss service ap id matches the ap id from the message
				ErrorCode errorCode;

				if (productResponse.getID().equals(equipmentApId)) {
					// gets the additional componentInfo from message
					addComponentInfo = productResponse.getAdditionalComponentInfoX2();
					// Missing additional info skips only the attribute update. The status change
					// below is still evaluated.
					if (addComponentInfo != null) {
						// gets the AttributeInfo[] from AddComponentInfo to update equipment attributes
						attrList = addComponentInfo.getComponentDetailsX2();

						// Update the Attribute of the found Equipment with the values from the message

						errorCode = EquipmentHelper.setEquipmentRelatedAttributes(equipment, attrList);

						// An attribute update failure returns false at once. The finally block
						// then ends the transaction with commit false.
						if (errorCode != ErrorCode.successCN) {
							log.error("CPECompletedAlg - An error Occured during updating the equipment attributes");
							commit = false;
							return commit;
						} else {
							log.info("CPECompletedAlg - Equipment Attributes were updated successfully");
						}
					}

					// Order types are compared by reference, which relies on the domain constants
					// being shared instances. RD order actions never change the equipment status
					// here.
					if (orderAction.getOrderTypeNameVal() != ActionTypeTPImpl.RD) {
						// Status becomes D only when the equipment's current or final status is
						// CE, its acquisition type is RE, and the return method is not IM.
						if ((APStatusTP.CE.getCode().equals(equipment.getStatus()) || APStatusTP.CE == equipment.getFinalStatusVal())
								&& AcquisitionTypeTP.RE.getCode().equals(acquisitiontype) && !ReturnMethodTP.IM.getCode().equals(returnMethod)) {
							log.info("CPECompletedAlg - Equipment: " + equipmentApId + " is changed to status Deprovisioned " + " in the order action: "
									+ orderAction.getReferenceNumberVal());
							equipment.setAtrValue("Equipment_Status", CPEStatusTP.D.getCode());
							// The returned indicator can be set only on the OmOrderActionImpl
							// implementation. Other implementations keep only the status change.
							if ((orderAction instanceof OmOrderActionImpl)) {
								((OmOrderActionImpl) orderAction).setm_IsEquipmentReturnedIndicator(true);

							}

						} else {
							log.info("CPECompletedAlg - No Change of Equipment Status was performed" + " for Equipment: " + equipmentApId + " in the order action: "
									+ orderAction.getReferenceNumberVal());
						}
					}

				}
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false;
			// This returns false, but the finally block still runs first and ends a started
			// transaction with commit false.
			return false;
		} finally {
			// End the transaction
			errCode = started ? IlSession.endTransaction(commit) : ErrorCode.successCN;
			if (errCode != ErrorCode.successCN) {
				log.error("CPEActivatedAlg - Can not stop transaction");
				oErrHolder.value = ErrorCode.errorCN;
			}
		}
		return commit;
	}

}
