package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import javax.jms.ObjectMessage;
import javax.jms.TextMessage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Handles the inventory movement response from NRIS.
 */
public class NRISMovementResponseHandler extends AIFJMSBase {
	/**
	 * Read once at class load. A response carrying this error code is treated like a processed one
	 * and marked "S".
	 */
	private static String duplicationCode = ConfigItemServices.getConfigValueByName("duplicateCode");
	protected Log _log = LogManagerFactory.get().find(NRISMovementResponseHandler.class);

	public ErrorCode handleObjectMessage(ObjectMessage message) {
		return null;
	}

	/**
	 * Returns errorCN when the XML cannot be mapped or an exception escapes. A response with no
	 * matching tracker still returns successCN.
	 */
	public ErrorCode handleTextMessage(Document doc, TextMessage message) {
		try {
			_log.info("Inside NRISMovementResponseHandler class");

			// build the response business object from the XML
			NRISResponseBusObject resBusObject = processMessageForBusObj(message.getText(), doc);

			if (resBusObject == null) {
				_log.error("Issue processing text message");
				return ErrorCode.errorCN;
			}

			// update the equipment tracker
			updateTrackingTable(resBusObject);

			_log.info("Exiting NRISMovementResponseHandler class");
		} catch (Exception e) {
			// Catches failures from reading the text or parsing, and tracker update errors rethrown
			// by updateTrackingTable.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		return ErrorCode.successCN;

	}

	/**
	 * Generates the business object from the response.
	 * 
	 * @param responseXML
	 * @param doc
	 * @return the business object, or null if an element is missing or repeated
	 */
	public NRISResponseBusObject processMessageForBusObj(String responseXML, Document doc) {
		NRISResponseBusObject resBusObject = new NRISResponseBusObject();
		String prefix = "";
		_log.info("***********************************ORACLE INVENTORY MOVEMENT RESPONSE******************************");
		_log.info(responseXML);
		// The root element's prefix is reused for every lookup, e.g. "soap:TransactionId".
		// Elements under any other prefix are not found.
		if (!Utils.isNullOrEmpty(doc.getDocumentElement().getPrefix())) {
			prefix = doc.getDocumentElement().getPrefix() + ":";
		}

		// iterate over the enumeration of values and find the value of every element
		// while generating the NRISResponseBusObject
		for (InventoryMovementResponseEnum resElement : InventoryMovementResponseEnum.values()) {
			String resElementString = resElement.toString();
			NodeList nl = doc.getElementsByTagName(prefix + resElementString);
			// not handling in case where multiple values are returned. We need a hard fail
			if ((nl != null) && (nl.getLength() != 1)) {
				return null;
			}
			if (null != nl) {
				Element childElement = (Element) nl.item(0);
				// An empty element has no child node, so its field stays unset (null).
				if ((childElement != null) && (null != childElement.getFirstChild())) {
					resElement.setValue(resBusObject, childElement.getFirstChild().getNodeValue());
				}
			}
		}
		return resBusObject;
	}

	/**
	 * Updates the equipment tracker from the response business object.
	 * 
	 * @param resBusObject
	 */
	public void updateTrackingTable(NRISResponseBusObject resBusObject) {

		// The tracker is matched by the TransactionId taken from the response.
		EquipmentTracker equipmentTracker = EquipmentHelper.getETObjByTransactionId(resBusObject.getTransactionID());
		// Validate equipment tracker object
		if (equipmentTracker == null) {
			_log.error("Equipment tracker object not found for transaction id: " + resBusObject.getTransactionID());
			return;
		}

		// The finally block always ends the transaction, even when the start failed. It commits
		// only if this flag is still true.
		boolean commit = true;
		try {
			// Start Transaction
			if (IlSession.startTransaction() != ErrorCode.successCN) {
				commit = false;
				_log.error("NRISMovementResponseHandler::updateTrackingTable() - Can not start transaction");
				return;
			}
			String errCode = resBusObject.getErrorCode();
			String errDesc = resBusObject.getErrorDescription();
			// Blank values leave the tracker's existing error fields untouched.
			if ((errCode != null) && (!"".equals(errCode))) {
				equipmentTracker.setErrorTypeVal(errCode);
			}
			if ((errDesc != null) && (!"".equals(errDesc))) {
				equipmentTracker.setErrorMessageVal(errDesc);
			}

			// NRIS processed the message without errors or if the duplicate message error
			// code is returned, set the movement status to completed
			if ((!"Yes".equals(resBusObject.getProcessed())) && (!duplicationCode.equals(resBusObject.getErrorCode()))) {
				// "R" is set only when Processed is not exactly "Yes" (case-sensitive) and the
				// error code is not the duplicate code.
				equipmentTracker.setSentToNRISVal("R");
			} else {
				equipmentTracker.setSentToNRISVal("S");
				// "SUCCESS" is written only when both code and description are blank after
				// trimming. A duplicate reply with an error code keeps its own values.
				if (((errCode == null) || ("".equals(errCode.trim())))
						&& ((errDesc == null) || ("".equals(errDesc.trim())))) {
					equipmentTracker.setErrorMessageVal("SUCCESS");
				}
			}

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			commit = false;

			throw new RuntimeException(e);
		} finally {
			// End Transaction
			if (IlSession.endTransaction(commit) != ErrorCode.successCN) {
				_log.error("NRISMovementResponseHandler::updateTrackingTable() - Can not stop transaction");
			}
		}

	}

	// Enum to store the order of elements in the soap:response message
	// Used for parsing the elements from the response
	// sent back from the service provider
	public enum InventoryMovementResponseEnum {
		/**
		 * Each constant name is used verbatim via toString() as the XML tag to look up. Renaming a
		 * constant changes which element is read.
		 */
		TransactionId {
			public void setValue(NRISResponseBusObject inventoryMovRes, String val) {
				inventoryMovRes.setTransactionID(val);
			}
		},
		TransactionReference {
			public void setValue(NRISResponseBusObject inventoryMovRes, String val) {
				inventoryMovRes.setTransactionReference(val);
			}
		},
		Processed {
			public void setValue(NRISResponseBusObject inventoryMovRes, String val) {
				inventoryMovRes.setProcessed(val);
			}
		},
		ErrorCode {
			public void setValue(NRISResponseBusObject inventoryMovRes, String val) {
				inventoryMovRes.setErrorCode(val);
			}
		},
		ErrorDescription {
			public void setValue(NRISResponseBusObject inventoryMovRes, String val) {
				inventoryMovRes.setErrorDescription(val);
			}
		};
		public abstract void setValue(NRISResponseBusObject inventoryMovRes, String val);
	}

}
