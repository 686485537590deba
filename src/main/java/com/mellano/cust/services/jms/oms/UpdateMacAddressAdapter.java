/*
 * Builds a MacAddressUpdateRequest XML document from the MacAddressUpdateRequest under the BODY
 * input key and sends it over JMS as a text message with its operation name in the OPR property.
 * execute creates the JmsUtil, has convertInput2Xml build the XML, fills and sends the message,
 * then closes the JmsUtil in a finally block. convertInput2Xml writes six elements in a fixed
 * order: five pass through escapeXml and the timestamp is formatted as a date. Unlike the NRIS
 * adapter, no exception is caught here, so every failure reaches the caller.
 */
package com.mellano.cust.services.jms.oms;

import mellano.core.CoreSession;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;

import com.mellano.aif.consumer.JmsUtil;
import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import com.mellano.services.jms.BaseJmsAdapter;
import com.prilano.www.eif.MacAddressUpdate.MacAddressUpdateRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.jms.TextMessage;

public class UpdateMacAddressAdapter extends BaseJmsAdapter {
	private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n";
	private static final String ROOT_START = 
			"<MacAddressUpdateRequest xmlns=\"http://www.prilano.com/eif/MacAddressUpdate\" \n" +
			"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" \n" + 
			"xsi:schemaLocation=\"http://www.prilano.com/eif/MacAddressUpdate.xsd\"> \n";
	private static final String ROOT_END = "</MacAddressUpdateRequest>";
	private static final String METHOD_NAME = "com.prilano.www.eif.MacAddressUpdateInterface.macAddressUpdate";
	private static final String OPERATION_NAME_PROPERTY = "OPR";
	private static final String PRIORITY_LOW = "Low";
	
	/**
	 * Logger use to log the message.
	 */
	private static Log _log = LogManagerFactory.get().find(UpdateMacAddressAdapter.class);

	@Override
	protected String getOperationName() {
		return METHOD_NAME;
	}
	
	public void execute(CoreSession coreSession, OperationInputs input, OperationResults result) throws Exception {
		// The JmsUtil is created outside the try, so if its constructor throws, close is not
		// reached and the exception goes straight to the caller.
		JmsUtil jmsUtil = new JmsUtil(coreSession, getResourceName());

		try {
			// The XML is built before any message exists, so a bad input fails before any JMS
			// message is created.
			String xmlString = convertInput2Xml(input);
			TextMessage textMessage = (TextMessage)jmsUtil.createMessage(TextMessage.class);
			textMessage.setText(xmlString);
			textMessage.setStringProperty(OPERATION_NAME_PROPERTY, METHOD_NAME);
			setJmsParams(jmsUtil);
			jmsUtil.sendMessage(textMessage);

			// This runs only after sendMessage returns, so a failed send leaves no debug copy of
			// the XML.
			_log.debug("MAC Address Update request \n " + xmlString);

		} finally {
			jmsUtil.close();
		}
	}

	private String convertInput2Xml(OperationInputs input) {
		@SuppressWarnings("unchecked")
		Map <String, ? > inputMap = (Map < String, ? >) input.toMap();
		
		// get inputs
		MacAddressUpdateRequest updateRequest = (MacAddressUpdateRequest) inputMap.get("BODY");
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// callers; the pattern keeps only year, month and day.
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		
		// compose XML
		StringBuilder xmlBuilder = new StringBuilder();
		xmlBuilder.append(XML_DECLARATION);
		xmlBuilder.append(ROOT_START);
	
		// A null getter result is written as the literal text null inside the element; no empty
		// element is produced. A null updateRequest throws NullPointerException on this line.
		xmlBuilder.append("<Priority>").append(escapeXml(updateRequest.getPriority())).append("</Priority>").append(" \n");
		xmlBuilder.append("<SKU>").append(escapeXml(updateRequest.getSKU())).append("</SKU>").append(" \n");
		xmlBuilder.append("<SerialNumber>").append(escapeXml(updateRequest.getSerialNumber())).append("</SerialNumber>").append(" \n");
		xmlBuilder.append("<FromMACAddress>").append(escapeXml(updateRequest.getFromMACAddress())).append("</FromMACAddress>").append(" \n");
		xmlBuilder.append("<ToMACAddress>").append(escapeXml(updateRequest.getToMACAddress())).append("</ToMACAddress>").append(" \n");
		// The timestamp is not escaped because the pattern yields only digits and hyphens; a null
		// timestamp makes format throw.
		xmlBuilder.append("<Timestamp>").append(formatter.format(updateRequest.getTimestamp())).append("</Timestamp>").append(" \n");

		xmlBuilder.append(ROOT_END);
		
		return xmlBuilder.toString();
	}

	/**
	 * Takes any object and escapes its String.valueOf text. For example, a<b & 'c' becomes a&lt;b
	 * &amp; &apos;c&apos;, and null becomes "null".
	 */
	private static String escapeXml(final Object value) {
		String text = String.valueOf(value);
		StringBuilder escaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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

}
