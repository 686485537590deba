/*
 * A JAX-WS SOAP handler that attaches an HTTP Basic Authorization header to each message it
 * handles. Credentials come from AmxInitializer unless the message context carries the standard
 * binding-provider username or password. Faults are dumped to standard output, and the handler
 * declares no SOAP headers of its own.
 */
package mellano.oms.cust.infra;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Soap Authorization Handler.
 */
public class SoapAuthorizationHandler implements SOAPHandler<SOAPMessageContext> {
	
	private static Log log = LogManagerFactory.get().find(SoapAuthorizationHandler.class);

	/**
	 * This method will add the authorization header to the soap request message.
	 */
	public boolean handleMessage(SOAPMessageContext context) {
		log.info("SoapAuthorizationHandler handleMessage() begins....");
		if(null != context){
			// These start from the configured SAP credentials, and each one is replaced
			// individually when the context carries its own value.
			String soapMsgUsr = "", soapMsgPwd = "";
			Map<String, List<String>> authMap = new HashMap<String, List<String>>();
			soapMsgUsr = AmxInitializer.getInstance().getSapUserName();
			soapMsgPwd = AmxInitializer.getInstance().getSapPassword();
			
			if(null != context.get(BindingProvider.USERNAME_PROPERTY))
			{
				soapMsgUsr = context.get(BindingProvider.USERNAME_PROPERTY).toString();
			}
			
			if(null != context.get(BindingProvider.PASSWORD_PROPERTY))
			{
				soapMsgPwd = context.get(BindingProvider.PASSWORD_PROPERTY).toString();
			}
			String authStr = soapMsgUsr + ":" + soapMsgPwd;
			// The header value is "Basic " followed by the Base64 encoding of "user:password",
			// using the platform default charset.
			authMap.put("Authorization", Collections.singletonList("Basic " + DatatypeConverter.printBase64Binary(authStr.getBytes())));
			log.info("Basic Authorizaton header set");
			// This replaces the whole HTTP request header map, so the Authorization header is the
			// only entry it holds.
			context.put(MessageContext.HTTP_REQUEST_HEADERS,authMap);
		}else{
			log.info("SoapAuthorizationHandler::handleMessage --> Context is NULL");
		}
		// Returning true lets the handler chain continue, including when the context is null.
		return true;
	}
	
	/**
	 * Makes sure the SOAP envelope of the message has a header.
	 */
	private boolean addUsernameToken(SOAPMessageContext smc)
	{
		try
		{
			SOAPMessage message = smc.getMessage();
			SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
			SOAPHeader header = envelope.getHeader();
			if(null == header)
			{
				header = envelope.addHeader();
			}			
		}catch(Exception e)
		{
			log.error("Exception occured at method addUsernameToken(SOAPMessageContext smc)", e);
			return false;
		}
		log.info("XESBSoapAuthorizationHandler handleMessage() ends....");
		return true;
	}

	public boolean handleFault(SOAPMessageContext context) {
		SOAPMessage msg = context.getMessage();
		try {
			log.debug("\n Printing fault Message");
			// Failures while writing are only logged, and true is still returned so fault
			// processing goes on.
			msg.writeTo(System.out);
		} catch (Exception e) {
			log.error("Exception in handler: handleFault "+e);
		}
		return true;
	}

	/**
	 * An empty set means this handler claims no mustUnderstand headers.
	 */
	@Override
	public Set<QName> getHeaders() {
		return Collections.emptySet();
	}

	@Override
	public void close(MessageContext context){}
}
