package mellano.oms.cust.osmediation;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.io.StringReader;

import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.TextMessage;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Base of the handlers of messages that AIF delivers over JMS (the handler classes are named in the
 * "AIFJMSHandlers" setting that RogersInitializer reads into its handler map).
 * handleMessage passes an ObjectMessage to handleObjectMessage, and a TextMessage, with its text
 * parsed into a namespace-aware DOM document, to handleTextMessage.
 */
public abstract class AIFJMSBase {

	/**
	 * Dispatches the message by its kind. A text that cannot be parsed, or a message of another
	 * kind, pushes message 3009 and returns errorCN.
	 */
	public ErrorCode handleMessage(Message message) {
		try {
			if (message instanceof ObjectMessage) {
				return handleObjectMessage((ObjectMessage) message);
			}
			if (message instanceof TextMessage) {
				TextMessage textMessage = (TextMessage) message;
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(textMessage.getText())));
				return handleTextMessage(doc, textMessage);
			}
			throw new IllegalArgumentException("Unsupported JMS message type: " + (message == null ? null : message.getClass().getName()));
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
	}

	public abstract ErrorCode handleObjectMessage(ObjectMessage message);

	public abstract ErrorCode handleTextMessage(Document doc, TextMessage message);
}
