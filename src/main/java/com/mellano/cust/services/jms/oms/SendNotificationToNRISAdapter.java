/*
 * Builds an InventoryMovementRequest XML document from the object under the BODY input key and
 * sends it as a JMS text message, with the operation name in the OPR string property. execute
 * opens a JmsUtil, asks composeTextMessage for the message, applies setJmsParams, sends, and
 * closes the JmsUtil in a finally block. composeTextMessage writes a fixed header and root
 * element, then walks InventoryMovementRequestEnum in declaration order, and each constant appends
 * one escaped child element. Any failure while building the XML is pushed onto the IlSession
 * message stack and turned into a null message, which execute skips without sending.
 */
package com.mellano.cust.services.jms.oms;

import mellano.core.CoreSession;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.aif.consumer.JmsUtil;
import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.services.jms.BaseJmsAdapter;
import com.prilano.rci.schemas.CPEMovementNotifications.InventoryMovementRequest;

import java.util.Map;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/**
 * Used to send notification to NRIS about an inventory movement.
 */

public class SendNotificationToNRISAdapter extends BaseJmsAdapter {
	/**
	 * Constant used to store xml header in message.
	 */
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n";
	/**
	 * Constant used to store root start in message.
	 */
	private static final String ROOT_START = "<InventoryMovementRequest xmlns=\"http://www.prilano.com/EnterpriseManagement/NRIS/v1.0\"  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"MellanoTransferRequest.xsd\"> \n";
	/**
	 * Constant used to store root end in message.
	 */
	private static final String ROOT_END = "</InventoryMovementRequest>";
	/**
	 * Constant used to store method name in message.
	 */
	private static final String METHOD_NAME = "com.prilano.www.CPEMovementNotificationsInterface.SendNotification";
	/**
	 * Logger used to log the message.
	 */
	private static Log _log = LogManagerFactory.get().find(SendNotificationToNRISAdapter.class);
	/**
	 * Operation name property.
	 */
	private static final String OPERATION_NAME_PROPERTY = "OPR";

	protected String getOperationName() {
		return METHOD_NAME;
	}

	/**
	 * Our execute method - Called from the framework.
	 *
	 * @param coreSession the core session.
	 * @param input the operation inputs.
	 * @param result the operation result.
	 *
	 * @throws Exception if an exception occurs.
	 */
	public void execute(final CoreSession coreSession, 
			final OperationInputs input, final OperationResults result)
			throws Exception {

		// These start as null so the finally block can tell whether the JmsUtil was ever created.
		JmsUtil jmsUtil = null;
		String operationName = null;
		TextMessage textMessage = null;

		try {
			jmsUtil = new JmsUtil(coreSession, getResourceName());
			// This is resolved through the override, so a subclass that changes getOperationName
			// changes the OPR property without touching this method.
			operationName = getOperationName();
			textMessage = composeTextMessage(jmsUtil, operationName, input);
			// A null message means composeTextMessage already recorded the failure; nothing is
			// sent and no exception reaches the caller.
			if (textMessage != null) {
				setJmsParams(jmsUtil);
				jmsUtil.sendMessage(textMessage);
			}
		} finally {
			// The check is needed because the JmsUtil constructor can throw, which leaves jmsUtil
			// null when the finally block runs.
			if (jmsUtil != null) {
				jmsUtil.close();
			}
		}

	}

	/**
	 * Convert the input message in format that should be sent out to external
	 * system.
	 *
	 * @param jmsUtil the jms Util.
	 * @param operationName the operation name.
	 * @param input the operation inputs.
	 *
	 * @return the text message, or null if composing the message failed.
	 */
	protected TextMessage composeTextMessage(final JmsUtil jmsUtil,
			final String operationName, final OperationInputs input)
			throws JMSException {
		// Creating the message and setting OPR happen before the try, so a JMSException here
		// propagates to execute instead of being turned into a null return.
		TextMessage sendMessage = (TextMessage) jmsUtil.createMessage(TextMessage.class);
		sendMessage.setStringProperty(OPERATION_NAME_PROPERTY, operationName);

		InventoryMovementRequest inventoryMovReq = null;
		try {
			// The unchecked cast assumes toMap returns a map keyed by String; a ClassCastException
			// on the BODY entry is caught below like any other failure.
			@SuppressWarnings("unchecked")
			final Map < String, ? > inputMap = (Map < String, ? >) input.toMap();
			// If BODY is missing, inventoryMovReq stays null and the first enum constant throws
			// NullPointerException, which the catch turns into a null return with no transaction
			// ID logged.
			inventoryMovReq = (InventoryMovementRequest) inputMap.get("BODY");
			StringBuffer xmlBuffer = new StringBuffer();
			xmlBuffer.append(XML_HEADER);
			xmlBuffer.append(ROOT_START);

			// values() returns constants in declaration order, so reordering the enum constants
			// reorders the XML elements.
			for (final InventoryMovementRequestEnum reqElement : InventoryMovementRequestEnum.values()) {
                reqElement.getXMLString(inventoryMovReq,xmlBuffer);
            }

			xmlBuffer.append(ROOT_END);
			String xmlString = xmlBuffer.toString();
			// The full XML, including user ID and serial, is logged at info level on every
			// successful build.
			_log.info("\n \n \n *************************ORACLE INVENTORY MOVEMENT REQUEST************************* \n \n");
			_log.info(xmlString);
			sendMessage.setText(xmlString);

			return sendMessage;
		} catch (Exception e) {
			// Any exception from the mapping or XML building lands here; the message is recorded
			// on the session's message stack rather than rethrown.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// The if covers only the log call; the return null below runs for every caught
			// exception.
			if (null != inventoryMovReq) 
				_log.error("Issue while Notifying NRIS for transaction ID" + inventoryMovReq.getTransactionId());			
				return null;
		}
	}

	/**
	 * Escapes the five XML-reserved characters so a field value cannot break the markup. For
	 * example, a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;. The value must not be null; callers
	 * check for that first.
	 */
	private static String escapeXml(final String value) {
		// The builder is presized to the input length; escaped characters grow it beyond that
		// automatically.
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&apos;"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Each constant reads one getter of InventoryMovementRequest and appends one element line. The
	 * tag text comes from the string literals, not from the constant name: FromSubInventory and
	 * ToSubInventory write FromSubinventory and ToSubinventory.
	 */
	public	enum InventoryMovementRequestEnum {
		/**
		 * Trace: a null or all-space ID such as "  " gives <TransactionId/>; " A&B " is kept
		 * untrimmed and gives <TransactionId> A&amp;B </TransactionId>.
		 */
		TransactionId{
		public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
			String temp = inventoryMovReq.getTransactionId();
			// The blank test trims only for the check, so escapeXml never receives null.
			if(temp == null || "".equals(temp.trim())) 	{
				 xml.append("<TransactionId/> \n");
				 return;
				}
				 xml.append("<TransactionId>");
				 xml.append(escapeXml(temp));
				 xml.append("</TransactionId>  \n");
			     return;
		}},
		TransactionDate {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getTransactionDate();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<TransactionDate/> \n");
					 return;
					}
					 xml.append("<TransactionDate>");
					 xml.append(escapeXml(temp));
					 xml.append("</TransactionDate> \n");
				     return;
			}
		},TransactionReference {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getTransactionReference();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<TransactionReference/> \n");
					 return;
					}
					 xml.append("<TransactionReference>");
					 xml.append(escapeXml(temp));
					 xml.append("</TransactionReference> \n");
				     return;
			}
		},
		FromOrganization {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getFromOrganisation();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<FromOrganization/> \n");
					 return;
					}
					 xml.append("<FromOrganization>");
					 xml.append(escapeXml(temp));
					 xml.append("</FromOrganization> \n");
				     return;
			}
		},
		FromSubInventory {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getFromSubInventory();
				if(temp == null || "".equals(temp.trim())) 	{
					 // The lowercase "i" in this tag differs from the enum constant's spelling.
					 xml.append("<FromSubinventory/> \n");
					 return;
					}
					 xml.append("<FromSubinventory>");
					 xml.append(escapeXml(temp));
					 xml.append("</FromSubinventory> \n");
				     return;
			}
		},
		FromLocator {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getFromLocator();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<FromLocator/> \n");
					 return;
					}
					 xml.append("<FromLocator>");
					 xml.append(escapeXml(temp));
					 xml.append("</FromLocator> \n");
				     return;
			}
		},
		ToOrganization {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getToOrganisation();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<ToOrganization/> \n");
					 return;
					}
					 xml.append("<ToOrganization>");
					 xml.append(escapeXml(temp));
					 xml.append("</ToOrganization> \n");
				     return;
			}
		},
		ToSubInventory {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				// The getter here is getToSubinventory, while FromSubInventory calls
				// getFromSubInventory.
				String temp = inventoryMovReq.getToSubinventory();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<ToSubinventory/> \n");
					 return;
					}
					 xml.append("<ToSubinventory>");
					 xml.append(escapeXml(temp));
					 xml.append("</ToSubinventory> \n");
				     return;
			}
		},
		ToLocator {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getToLocator();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<ToLocator/> \n");
					 return;
					}
					 xml.append("<ToLocator>");
					 xml.append(escapeXml(temp));
					 xml.append("</ToLocator> \n");
				     return;
			}
		},
		SKU {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getSKU();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<SKU/> \n");
					 return;
					}
					 xml.append("<SKU>");
					 xml.append(escapeXml(temp));
					 xml.append("</SKU> \n");
				     return;
			}
		},
		Serial {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getSerial();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<Serial/> \n");
					 return;
					}
					 xml.append("<Serial>");
					 xml.append(escapeXml(temp));
					 xml.append("</Serial> \n");
				     return;
			}
		},
		TransactionType {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getTransactionType();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<TransactionType/> \n");
					 return;
					}
					 xml.append("<TransactionType>");
					 xml.append(escapeXml(temp));
					 xml.append("</TransactionType> \n");
				     return;
			}
		},
		UserId {
			public void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml){
				String temp = inventoryMovReq.getUserId();
				if(temp == null || "".equals(temp.trim())) 	{
					 xml.append("<UserId/> \n");
					 return;
					}
					 xml.append("<UserId>");
					 xml.append(escapeXml(temp));
					 xml.append("</UserId> \n");
				     return;
			}
		};	
		/**
		 * Every constant must supply this body, and each body assumes inventoryMovReq is non-null.
		 */
		public abstract void getXMLString(InventoryMovementRequest inventoryMovReq, StringBuffer xml);

	}
}
