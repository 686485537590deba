package mellano.oms.phd.connector;

import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.epi.jms.JmsEpiException;
import mellano.epi.jms.JmsManager;
import mellano.epi.jms.JmsManagerFactory;
import mellano.epi.jms.JmsProducer;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.xml.IllegalValueException;
import mellano.epi.xml.XmlElement;
import mellano.oms.api.APILog;
import mellano.oms.api.APISPController;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.connector.ServiceResponseExtractor;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface._Interface;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.jms.Destination;
import javax.jms.Message;
import javax.jms.TextMessage;

/**
 * Purpose: POJO Implementation for Generic JMS Message Dispatcher Class: - the
 * class is instantiated with a JMS Incoming Message Object and the implementing
 * class name. - the class extracts the message content and all the required
 * params from the JMS Message - the class initiates the required OMS Service
 * Bean for execution and passes it the required parameters - the class parses
 * the results, creates a reply message and sends it to the JMS Queue
 * configured for the contract - the dispatcher class logs the transaction.
 */
public class GenericJmsMessagesDispatcherPHD implements Runnable {
	/**
	 * Retries run while the attempt number is at most this value. run() starts at attempt 1, so a
	 * reply is tried up to six times.
	 */
	private static final int RETRY_MAX_ATTEMPTS = 5;

	public static final String MSG_EXTRACT_ERROR = "Error: Unable to Extract content of input JMS message: ";
	public static final String MSG_WRONG_MESSAGE_TYPE_ERROR = "Error: Wrong type of Message received. the only supported message type is TextMessage!!";

	/**
	 * There is one formatter per dispatcher, because SimpleDateFormat is not thread-safe and must
	 * not be shared between threads.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	private static final Log _plog = LogManagerFactory.get().findPerformance(GenericJmsMessagesDispatcherPHD.class);

	private Message message = null;
	private String callingClassName = null;

	// Constructor
	GenericJmsMessagesDispatcherPHD(Message iMessage, String iCallingClassName) {
		message = iMessage;
		callingClassName = iCallingClassName;
	}

	// Overriding Runnable's Run Function
	@Override
	public void run() {
		ServiceResponseExtractor responseExtractor = null;
		String contractName = null;
		String data = null;
		String context = null;
		String contextRequestID = null;
		String contextSalesChannel = null;
		Serializable response = null;
		APILogPHD _log = (APILogPHD) APILog.getLog("");
		XMLUtils utils = XMLUtils.getInstance();

		// startTime is 0 while performance logging is off. It is used only after
		// canLogPerformance() is checked again.
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
		try {
			// check input parameters. The only supported message is of TextMessage
			// type.
			if (!(message instanceof TextMessage)) {
				// "unknown" is passed because the contract name is not known yet.
				_log.logError(MSG_WRONG_MESSAGE_TYPE_ERROR, "unknown", callingClassName);
				return;
			}

			// Create a Service Response Extractor Object.
			responseExtractor = IlConnectorBase.createServiceResponseExtractorObject(message);
			if (responseExtractor == null) {
				_log.logError(MSG_EXTRACT_ERROR + ((TextMessage) message).getText(), "unknown", callingClassName);
				return;
			}

			// extract the contract name from the JMS message
			contractName = responseExtractor.getContractName();

			// initiate all parameters
			data = responseExtractor.getDataObject().toString();
			context = responseExtractor.getContextObject().toString();
			// The ID and channel are read from the context before it is rewritten and feed only
			// log lines; either may be null.
			contextRequestID = utils.getContextRequestID(context);
			contextSalesChannel = utils.getContextSalesChannel(context);

			// Call a function which is responsible to log the recieved message;
			// processing stops if that fails
			try
			{
				// The incoming message is logged before any work. If that logging fails, the
				// message is dropped with no reply.
				_log.logIncomingJmsMessage((TextMessage) message, contractName, callingClassName);
			}
			catch (Exception e)
			{
				_log.logException(e, contractName, callingClassName);
				return;
			}
			finally
			{
				_log.flush();
			}


			// Logging the diff between request time and JMS timestamp
			if (_plog.canLogPerformance())
			{
				String requestTimeAsStr = utils.getContextRequestTime(context);
				if (requestTimeAsStr != null)
				{
					try
					{
						// The requestTime is parsed in local time and compared with the JMS
						// timestamp. For example, 10:00:00 against a timestamp of 10:00:02.5 gives
						// a diff of 2500 ms. A value that does not parse skips this log entry.
						Date requestTimeAsDate = sdf.parse(requestTimeAsStr);
						long jmsTimeStamp = message.getJMSTimestamp();
						long diff = jmsTimeStamp - requestTimeAsDate.getTime();
						if (_plog.canLogPerformance(diff))
						{
							_plog.performance(diff, "LATE JMS MESSAGE | diff " + diff + " ms | " + contractName + " | requestID= " + contextRequestID + " | salesChannel= "
									+ contextSalesChannel);
						}
					}
					catch (ParseException pe)
					{
						// do nothing
					}
				}
			}

			// The rewritten context is what doRequest parses and what goes back into the reply.
			context = utils.replaceValidationFileLocation(context, XMLUtils.PathLookup.OmsContext);

			// Run OMS Service. If fail exists then treat it as regular Exception
			// object.
			String responseStr = null;

			// doRequest reports failures by returning the Exception, not by throwing it, so each
			// outcome is sorted by type here.
			Object responseData = doRequest(contractName, data, context);

			if (responseData == null) {
				responseStr = "request execution has failed";
				_log.logError(responseStr, contractName, callingClassName);
			} else if (responseData instanceof Exception) {
				_log.logException((Exception) responseData, contractName, callingClassName);
				responseStr = responseData.toString();
			} else if (responseData instanceof XmlElement) {
				XmlDataStoreManager dm = XmlDataStoreManagerFactory.get();
				responseStr = dm.writeXml((XmlElement) responseData, false);
			} else {
				responseStr = "request execution has failed";
				_log.logError(responseStr, contractName, callingClassName);
			}

			// Create a new Object which will be the response to return back to the
			// caller
			response = responseExtractor.createObject(contractName, responseStr, context);

			// Send a JMS reply back to the initiator caller by calling sendReply().
			sendReply(message, response, contractName, 1);
		} catch (Exception e) {
			_log.logException(e, contractName, callingClassName);
		} finally {
			// The log is flushed on every path, including the early returns.
			_log.flush();

			if (_plog.canLogPerformance()) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(elapsedTime, this.getClass().getName() + ".run() - " + contractName + " requestID= " + contextRequestID + ", salesChannel="
							+ contextSalesChannel);
				}
			}
		}
	}

	/**
	 * Maps the contract name to a business call by naming convention and invokes it through
	 * reflection. For contract "CreateOrder", the data object must expose getCreateOrder(), and
	 * its result must expose getCreateOrderRequest(). The class configured for the contract must
	 * have createOrder(mellano.oms.omsinterface.CreateOrderRequest, Context). Any failure is
	 * returned as the Exception instead of being thrown.
	 */
	public Object doRequest(String iContractName, String iData, String iContext) {

		Object contractNameResponseObject = null;
		_Interface ifc = null;
		long startTime = 0;
		XMLUtils utils = XMLUtils.getInstance();
		String contextRequestID = utils.getContextRequestID(iContext);
		String contextSalesChannel = utils.getContextSalesChannel(iContext);

		try {
			_Interface dataObj = null;
			Context contextObj = null;

			startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
			try {
				// Parsing runs without validation. A failed parse yields null, which then surfaces
				// as an exception from the reflective calls below.
				dataObj = utils.xmlToInterfaceObj(iData, false);
			} finally {
				if (_plog.canLogPerformance()) {
					long elapsedTime = System.currentTimeMillis() - startTime;
					if (_plog.canLogPerformance(elapsedTime)) {
						_plog.performance(elapsedTime, getClass().getName() + ".doRequest().xmlToInterfaceObj() - " + iContractName + " requestID= "
								+ contextRequestID + ", salesChannel=" + contextSalesChannel);
					}
				}
			}

			startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
			try {
				contextObj = utils.xmlToContextObj(iContext, false);
			} finally {
				if (_plog.canLogPerformance()) {
					long elapsedTime = System.currentTimeMillis() - startTime;
					if (_plog.canLogPerformance(elapsedTime)) {
						_plog.performance(elapsedTime, getClass().getName() + ".doRequest().xmlToContextObj() - " + iContractName + " requestID= "
								+ contextRequestID + ", salesChannel=" + contextSalesChannel);
					}
				}
			}

			ConnectorInitializerPHD connectorInitializer = ConnectorInitializerPHD.getInstance();
			String className = connectorInitializer.getClassNameByValueItem(iContractName);
			if (className == null) {
				throw new IllegalArgumentException("No relevant class is found for the specified operation name: " + iContractName);
			}

			String getContractName = "get" + iContractName;
			String firstLetter = "" + iContractName.charAt(0);
			// Only the first character is lowered: "CreateOrder" becomes "createOrder".
			String methodName = iContractName.replaceFirst(firstLetter, firstLetter.toLowerCase());

			String getContractNameRequest = getContractName + "Request";
			String getMethodNameRequest = "mellano.oms.omsinterface." + iContractName + "Request";

			Method getContractNameMethod = dataObj.getClass().getMethod(getContractName, (Class[]) null);
			Object contractNameObject = getContractNameMethod.invoke(dataObj, (Object[]) null);

			Method getContractNameRequestMethod = contractNameObject.getClass().getMethod(getContractNameRequest, (Class[]) null);
			Object contractNameRequestObject = getContractNameRequestMethod.invoke(contractNameObject, (Object[]) null);

			Class clazz = Class.forName(className);
			Object clazzInst = Factory.CreateAnon(clazz);

			// disable now the exception log
			try {
				// Components without setLogRequired(boolean) are invoked unchanged.
				Method logRequiredMethod = clazz.getMethod("setLogRequired", new Class[] { Boolean.TYPE });
				logRequiredMethod.invoke(clazzInst, new Object[] { Boolean.FALSE });
			} catch (NoSuchMethodException nsme) {
				// do nothing
				// the business component does not have the setLogRequired method
			}

			Class[] paramTypes = new Class[] { Class.forName(getMethodNameRequest), Context.class };
			Object[] params = new Object[] { contractNameRequestObject, contextObj };

			Method createMethod = clazz.getMethod(methodName, paramTypes);
			contractNameResponseObject = createMethod.invoke(clazzInst, params);

			ifc = new _Interface();

			if (contractNameResponseObject == null) {
				throw new IllegalValueException("The response object is null");
			}

			// The result is wrapped as interface, then contract element, then response. The
			// wrapper class is the contract name in the response object's package, so package p
			// and contract CreateOrder give p.CreateOrder. That class must be an XmlElement with a
			// public no-argument constructor.
			String packageName = contractNameResponseObject.getClass().getPackage().getName();
			String parentName = iContractName;

			XmlElement parent = (XmlElement) Class.forName(packageName + '.' + parentName).newInstance();
			ifc.putElement(parentName, parent);

			parent.putElement(contractNameResponseObject.getClass().getSimpleName(), contractNameResponseObject);
		} catch (Exception e) {
			return e;
		}

		return ifc;
	}

	/*
	 * Helper function which creates a JMS text reply message and sends it to
	 * the queue configured for the contract, retrying on JMS failures.
	 */
	private void sendReply(Message iMessage, Serializable response, String iContractName, int iAttempt) {
		// A JmsEpiException makes this method call itself after a three second pause, up to
		// attempt RETRY_MAX_ATTEMPTS + 1. Any other exception is logged with no retry.
		APILogPHD _log = (APILogPHD) APILog.getLog("");
		Log _mainLog = LogManagerFactory.get().find(GenericJmsListenerAndDispatcherPHD.class);
		IlSession sessionCon = null;
		JmsManager jm = JmsManagerFactory.get();
		JmsProducer jp = null;
		TextMessage generalMessage = null;
		Destination dest;

		try {
			// Set the OMS session context.
			if (!EpiSessionContext.isSessionSet()) {
				// A pooled client session is taken only when none is set on this thread, and it is
				// given back in finally. An already set session stays null here and is never
				// released by this method.
				sessionCon = APISPController.getController().GetAvailableClient(true);
				sessionCon.setCurrentSession(null);
			}

			ConnectorInitializerPHD connectorInitializer = ConnectorInitializerPHD.getInstance();
			String queueName = connectorInitializer.getQueueNameForContract(iContractName);
			// The reply goes to the contract's configured queue. Any reply-to set by the sender is
			// overwritten.
			dest = jm.getDestination(queueName);
			// set the reply to queue
			iMessage.setJMSReplyTo(dest);

			// get a jms producer instance based on the reply to field
			jp = jm.createProducer(iMessage.getJMSReplyTo());

			// crate a message
			generalMessage = jm.createTextMessage();
			// response must be a String. Any other type throws ClassCastException, which is logged
			// without retry.
			generalMessage.setText((String) response);

			// set JMS message properties
			generalMessage.setJMSTimestamp(System.currentTimeMillis());
			generalMessage.setJMSDestination(dest);
			// The request's message ID becomes the reply's correlation ID, so the caller can match
			// the reply to its request.
			generalMessage.setJMSCorrelationID(iMessage.getJMSMessageID());

			// set jms producer properties
			jp.setDeliveryMode(iMessage.getJMSDeliveryMode());

			// send a message
			jp.send(generalMessage);

			_log.logOutgoingJmsMessage(generalMessage, iContractName, queueName);
		} catch (JmsEpiException jmse) {
			jmse.printStackTrace(System.out);

			if (iAttempt <= RETRY_MAX_ATTEMPTS) {
				_mainLog.info(callingClassName + "::SendReply - Attempt #" + iAttempt + " to send JMS Reply has failed. Retrying again.");
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					_log.logException(jmse, iContractName, callingClassName);
					return;
				}

				// Each retry opens its own destination and producer. This attempt's producer is
				// closed only after the retry returns.
				sendReply(iMessage, response, iContractName, iAttempt + 1);
			} else {
				_mainLog.error(callingClassName + "::SendReply - Attempt #" + iAttempt + " to send JMS Reply has failed. Stopping to retry.");
				_log.logException(jmse, iContractName, callingClassName);
			}
		} catch (Exception e) {
			_log.logException(e, iContractName, callingClassName);
		} finally {
			try {
				// jp is still null when the failure came before the producer was created. The
				// empty catch absorbs that case as well as close errors.
				jp.close();
			} catch (Exception e) {
			}

			if (sessionCon != null) {
				APISPController.getController().MakeClientAvailable(sessionCon);
			}
		}
	}
}
