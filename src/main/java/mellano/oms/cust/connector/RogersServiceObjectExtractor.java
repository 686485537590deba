package mellano.oms.cust.connector;

import mellano.oms.connector.ServiceMessage;
import mellano.oms.connector.ServiceObject;
import mellano.oms.connector.ServiceObjectExtractor;
import mellano.oms.connector.ServiceResponseExtractor;

import java.io.Serializable;

import javax.jms.ObjectMessage;

/**
 * Wrapper extractor that delegates to ServiceObjectExtractor for service objects
 * and to HandleIcsTextMsg for all other messages.
 */
public class RogersServiceObjectExtractor implements ServiceResponseExtractor {

	/**
	 * Null until setObject or createObject runs. The getters and createErrorObject throw
	 * NullPointerException before then.
	 */
	private ServiceResponseExtractor extractor = null;

	/**
	 * Constructor.
	 */
	public RogersServiceObjectExtractor() {
	}

	/* (non-Javadoc)
	 * @see mellano.oms.connector.ServiceResponseExtractor#getContractName()
	 */
	public String getContractName() {
		return extractor.getContractName();
	}

	/* (non-Javadoc)
	 * @see mellano.oms.connector.ServiceResponseExtractor#getContextObject()
	 */
	public Object getContextObject() {
		return extractor.getContextObject();
	}

	/* (non-Javadoc)
	 * @see mellano.oms.connector.ServiceResponseExtractor#getDataObject()
	 */
	public Object getDataObject() {
		return extractor.getDataObject();
	}

	/* (non-Javadoc)
	 * @see mellano.oms.connector.ServiceResponseExtractor#getObject()
	 */
	public Object getObject() {
		return extractor.getObject();
	}

	/* (non-Javadoc)
	 * @see mellano.oms.connector.ServiceResponseExtractor#setObject(java.lang.Object)
	 */
	public void setObject(Object obj) {
		// A new delegate is created for every message, so nothing from the previous message
		// carries over.
		initializeExtractor(obj);
		extractor.setObject(obj);
	}

	/* (non-Javadoc)
	 * @see mellano.oms.connector.ServiceResponseExtractor#createErrorObject(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public Serializable createErrorObject(String i_errorType, String i_errorCode, String i_errorDescription, String i_replyData) {
		return extractor.createErrorObject(i_errorType,i_errorCode, i_errorDescription, i_replyData);
	}

	/* (non-Javadoc)
	 * @see mellano.oms.connector.ServiceResponseExtractor#createObject(java.lang.String, java.lang.Object, java.lang.Object)
	 */
	public Serializable createObject(String i_contractName, Object i_data, Object i_context) {
		// createObject may come without setObject. The text handler then just returns
		// i_data.toString().
		if (extractor == null)
			extractor = new HandleIcsTextMsg();
		return extractor.createObject(i_contractName, i_data, i_context);
	}

	/**
	 * If the incoming message is an ObjectMessage, a ServiceObject or a ServiceMessage,
	 * initialize the extractor to ServiceObjectExtractor, else use HandleIcsTextMsg
	 * @param obj the incoming object message or text message
	 */
	private void initializeExtractor(Object obj) {
		// ObjectMessage, ServiceObject and ServiceMessage go to ServiceObjectExtractor. Everything
		// else goes to HandleIcsTextMsg, including TextMessage and null, and null then fails in
		// its setObject.
		if ((obj instanceof ObjectMessage) || (obj instanceof ServiceObject) || (obj instanceof ServiceMessage)) {
			extractor = new ServiceObjectExtractor();
		} else
			extractor = new HandleIcsTextMsg();
	}
}
