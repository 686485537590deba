package mellano.oms.cust.algorithms;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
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
 * To process CPECompletedOtherThanOrdered external activity Set the values received from external system
 */
public abstract class CPECompletedOtherThanOrderedAlg extends ErrorHandler {

	/**
	 * 
	 * reference to Log
	 */
	private static final Log log = LogManagerFactory.get().find(CPECompletedOtherThanOrderedAlg.class);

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
			log.info("Starting CPECompletedOtherThanOrderedAlg algorithm");
			ExternalMessage externalMsg = getDataObj().getExternalMessage();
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
			if (errCode != ErrorCode.successCN) {
				log.error("CPECompletedOtherThanOrderedAlg - Can not start transaction");
				oErrHolder.value = ErrorCode.errorCN;
				return commit;
			}
			started = true;
			commit = true;
			if (ActivityServicesImpl.shouldAlgBeSkippedInStandalone(equipment)) {
				log.info("Skipping Execution of CPECompletedOtherThanOrderedAlg for APID" + equipment.getAPIdVal() + " because its not equipment");
				return commit;
			}

			// The status change to T happens before any attribute from the message is applied and
			// does not depend on the message content. It requires the equipment to be CE now or
			// finally, to belong to this order action, and the order not to be RD.
			if ((APStatusTP.CE.getCode().equals(equipment.getStatus()) || APStatusTP.CE == equipment.getFinalStatusVal())
					&& orderAction.getOrderUnitIdVal().equals(equipment.getOrderActionIdVal()) && ActionTypeTPImpl.RD != orderAction.getOrderTypeNameVal()) {
				log.info("CPECompletedOtherThanOrderedAlg - " + "Changing Equipment Status to Partial Unreturned for Equipment having apid =" + equipment.getAPIdVal()
						+ " in Order Action = " + orderAction.getReferenceNumberVal());
				// This change is inside the open transaction, so a later attribute failure ends it
				// with commit false together with this update.
				equipment.setAtrValue("Equipment_Status", CPEStatusTP.T.getCode());
			}

			for (ProductResponse productResponse : productOrderItemResponse.getProductResponse()) {
				// check if the incoming amss service ap id matches the ap id from the message

				if (productResponse.getID().equals(equipmentApId)) {
					// gets the additional componentInfo from message
					addComponentInfo = productResponse.getAdditionalComponentInfoX2();
					// Unlike CPEActivatedAlg, a matching response without additional info is
					// skipped and the remaining responses are still examined.
					if (addComponentInfo == null) {
						continue;
					}
					// gets the AttributeInfo[] from AddComponentInfo to update equipment attributes
					attrList = addComponentInfo.getComponentDetailsX2();
					// Update the Attribute of the found Equipment with the values from the message

					ErrorCode errorCode = EquipmentHelper.setEquipmentRelatedAttributes(equipment, attrList);

					// The first failing attribute update stops the loop and returns false, and the
					// transaction ends with commit false.
					if (errorCode != ErrorCode.successCN) {

						log.error("CPECompletedOtherThanOrderedAlg - An error Occured during updating the equipment attributes");
						commit = false;
						return commit;
					} else {
						log.info("CPECompletedOtherThanOrderedAlg - Equipment Attributes were updated successfully");
					}
				}
			}

		} catch (Exception e) {
			// Any exception is pushed to the session message stack as message 3009. The finally
			// block then ends a started transaction with commit false.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false;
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
