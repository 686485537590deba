package mellano.oms.cust.algorithms;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;

import com.mellano.services.servicedomain.AdditionalComponentInfo;
import com.mellano.services.servicedomain.AttributeInfo;
import com.mellano.services.servicedomain.ProductOrderItemResponse;
import com.mellano.services.servicedomain.ProductResponse;

/**
 * To process CPEActivated external activity Set the values received from external system
 */
public abstract class CPEActivatedAlg extends ErrorHandler {

	/**
	 * 
	 * reference to Log
	 */
	private static final Log log = LogManagerFactory.get().find(CPEActivatedAlg.class);

	/**
	 * 
	 * @returns true if the algorithm was successfully run, otherwise false this algorithm responsible for updating the
	 *          Equipment Attributes that received from external system in the activity message
	 */
	public boolean run() {
		// Flow: resolve the equipment and order action from the message, open a transaction, then
		// apply the attributes from the product response matching the equipment. The transaction always ends in the
		// finally block with the commit flag.
		ExternalMessage externalMsg;
		ProductOrderItemResponse productOrderItemResponse = null;
		ErrorCodeHolder oErrHolder = new ErrorCodeHolder();
		OmOrderAction orderAction = null;

		boolean commit = false;
		boolean started = false;
		ErrorCode errCode = null;
		AttributeInfo[] attrList = null;
		AdditionalComponentInfo addComponentInfo = null;
		String equipmentApId = null;

		OmOrderActionHolder omOrderActionHolder = new OmOrderActionHolder();
		oErrHolder.value = ErrorCode.successCN;
		try {
			// gets the external message from the data object
			log.info("Starting CPE Activated algorithm");
			externalMsg = getDataObj().getExternalMessage();
			// the data of the external message is representing ProductOrderItemResponse
			// to be processed by this algorithm
			productOrderItemResponse = (ProductOrderItemResponse) externalMsg.getData();

			ApItem equipment = EquipmentHelper.getEquipmentItemFromProdResponse(productOrderItemResponse, omOrderActionHolder);
			if (equipment == null || omOrderActionHolder.value == null) {
				throw new AlgorithmException("Either the Equipment or the OrderAction is retieved as null");
			}
			equipmentApId = equipment.getAPIdVal();
			orderAction = omOrderActionHolder.value;

			// Start the transaction
			errCode = IlSession.startTransaction();
			// If the transaction fails to start, the method returns false. The finally block ends
			// only a transaction started here.
			if (errCode != ErrorCode.successCN) {
				log.error("CPEActivatedAlg - Can not start transaction");
				oErrHolder.value = ErrorCode.errorCN;
				return commit;
			}
			// From here commit stays true unless a step fails. A skip, or no matching response,
			// still commits.
			started = true;
			commit = true;

			// A skipped run returns true, and the open transaction is committed in finally.
			if (ActivityServicesImpl.shouldAlgBeSkippedInStandalone(equipment)) {
				log.info("Skipping Execution of CPEActivatedAlg for APID" + equipment.getAPIdVal() + " because its not equipment");
				return commit;
			}

			// product responses are examined until one matches the equipment
			for (ProductResponse productResponse : productOrderItemResponse.getProductResponse()) {
				// check if the incoming amss service ap id matches the ap id from the message

				if (productResponse.getID().equals(equipmentApId)) {
					// gets the additional componentInfo from message
					addComponentInfo = productResponse.getAdditionalComponentInfoX2();
					// Missing additional component info ends the loop with no error, so the
					// transaction commits with nothing changed.
					if (addComponentInfo == null) {
						break;
					}
					// gets the AttributeInfo[] from AddComponentInfo to update equipment attributes
					attrList = addComponentInfo.getComponentDetailsX2();
					// Update the Attribute of the found Equipment with the values from the message
					ErrorCode errorCode = EquipmentHelper.setEquipmentRelatedAttributes(equipment, attrList);

					if (errorCode == ErrorCode.successCN) {

						log.info("CPEActivatedAlg - Equipment Attributes were updated successfully for equipment:" + equipment.getAPIdVal());
						// The MAC address handling runs only after the attributes were set
						// successfully. If it fails, the attribute changes are not committed.
						if (EquipmentHelper.handleFixMacAddressOA(orderAction) != ErrorCode.successCN) {
							log.error("CPEActivatedAlg - handleFixMacAddressOA() failed for OA " + orderAction.getOrderUnitIdVal());
							commit = false;
						}

					} else {
						log.error("CPEActivatedAlg - An error Occured during updating the equipment attributes for equipment:" + equipment.getAPIdVal());
						commit = false;
					}

					// Stop once the matching product response has been processed.
					break;
				}
			}

		} catch (Exception e) {
			// Any exception, including a failed cast of the message data or a failed lookup, is
			// pushed to the session message stack as message 3009. The transaction then ends with
			// commit false.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false;
		} finally {
			// End the transaction
			errCode = started ? IlSession.endTransaction(commit) : ErrorCode.successCN;
			// A failure to end the transaction is only logged. The returned value still reflects
			// commit.
			if (errCode != ErrorCode.successCN) {
				log.error("CPEActivatedAlg - Can not stop transaction");
				oErrHolder.value = ErrorCode.errorCN;
			}
		}
		return commit;
	}

}
