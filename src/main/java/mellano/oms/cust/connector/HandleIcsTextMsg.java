package mellano.oms.cust.connector;

import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.epi.datamanager.xmldatastore.XmlInterface;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.IoUtil;
import mellano.epi.util.TypedList;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.connector.ServiceResponseExtractor;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.XmlMessageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.TextMessage;

public class HandleIcsTextMsg implements ServiceResponseExtractor {
	public static final String DELIMITER = "@~@";

	private String inputString;

	private String contractName;

	private String data;

	private String context;

	private static final Log log = LogManagerFactory.get() .find(HandleIcsTextMsg.class);

	/**
	 * Constructor.
	 */
	public HandleIcsTextMsg() {
	}

	/**
	 * Get the webservice method (contract) name.
	 * 
	 * @return the webservice method (contract) name.
	 */
	public String getContractName() {
		return contractName;
	}

	/**
	 * Get the input context.
	 * 
	 * @return the input context.
	 */
	public Object getContextObject() {
		return context;
	}

	/**
	 * Get the data string.
	 * 
	 * @return the data string.
	 */
	public Object getDataObject() {
		return data;
	}

	/**
	 * Get the input string.
	 * 
	 * @return the input string.
	 */
	public Object getObject() {
		return inputString;
	}

	/**
	 * Set the input string.
	 * 
	 * @param obj
	 *            a text message or any object whose string form is the input.
	 */
	public void setObject(Object obj) {
		if (obj instanceof TextMessage) {
			try {
				inputString = ((TextMessage) obj).getText();
			} catch (JMSException e) {
				// The failure is pushed onto the session message stack before rethrowing, so the
				// caller gets both.
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				throw new IllegalArgumentException("JMSException caught in IomTextExtractor:setObject", e);
			}
		} else {

			// A null object throws NullPointerException here.
			inputString = obj.toString();
		}
		// Runs on every set. If parsing fails, inputString already holds the new text while the
		// three fields keep the previous message's values.
		parseInput();
	}

	/**
	 * Parse the input string.
	 */
	private void parseInput() {

		// split takes a regular expression, but "@~@" has no special characters and so splits
		// literally. Trailing empty parts are dropped, so "a@~@b@~@" gives two parts and is
		// rejected, as is any input with four or more parts.
		String[] strs = inputString.split(DELIMITER); 
		if (strs != null && strs.length == 3) {
			contractName = strs[0];
			data = strs[1];
			context = strs[2];

			
			if (context != null) {
				String omsContextFullName = IlConnectorBase.getcontextValidationFileName();
				// Every literal "%s" in the context becomes the validation file name.
				context = context.replace("%s", omsContextFullName);
			}
		} else {
			log.info("IomTextExtractor.parseInput-invalidInputString");
			throw new IllegalArgumentException("input string " + inputString + " cannot be parsed");
		}
	}

	/**
	 * Create an error object.
	 * 
	 * @param i_errorType
	 *            the error object type.
	 * @param i_errorCode
	 *            the error code.
	 * @param i_errorDescription
	 *            the error description.
	 * @param i_replyData
	 *            no reply data is defined, so this argument is ignored.
	 * @return the error object.
	 */
	public Serializable createErrorObject(String i_errorType, String i_errorCode, String i_errorDescription,
	        String i_replyData) {
		try {
			// list of objects to form the response xml
			List objs = null;

			// Gets the interface object under which request object should get marshaled
			List path = new TypedList(String.class);
			// Builds the path Interface/<contract>/<contract>Response, e.g.
			// Interface/GetOrder/GetOrderResponse. The contract name is null until setObject has
			// succeeded.
			path.add("Interface");
			path.add(this.getContractName());
			path.add(this.getContractName() + "Response");
			XmlInterface interfaceObj = XmlInterface.getInterface(path);

			XmlDataStoreManager xmlMng = XmlDataStoreManagerFactory.get();

			// Creation of XML response object
			XmlMessageInfo xmlInfo = (XmlMessageInfo) Factory.CreateAnon(XmlMessageInfo.class);

			xmlInfo.setcode(i_errorCode);
			xmlInfo.setdescription(i_errorDescription);

			objs = new ArrayList();
			objs.add(xmlInfo);
			return xmlMng.writeInterface(objs, interfaceObj);
		} catch (Exception e) {
			log.error("IomTextExtractor.createErrorObject-" + e.toString());
			log.error(IoUtil.getStackTrace(e));
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			// On any failure, the error code constant is returned instead of XML. i_errorType is
			// not used.
			return ErrorCode.errorCN;
		}
	}

	/**
	 * Create a response object.
	 * 
	 * @param i_contractName
	 *            the contract name.
	 * @param i_data
	 *            the reply object.
	 * @param i_context
	 *            no reply data is defined, so this argument is ignored.
	 * @return the response object.
	 */
	public Serializable createObject(String i_contractName, Object i_data, Object i_context) {
		// The contract name and context are ignored. A null i_data throws NullPointerException.
		return i_data.toString();
	}

}
