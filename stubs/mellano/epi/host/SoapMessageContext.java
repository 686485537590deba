// Stand-in for the host's SOAP message context: the context a SOAP handler is called with, holding the input's SOAP message.
package mellano.epi.host;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.xml.bind.JAXBContext;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * The context of a SOAP message: the message (the input's SOAP envelope, {@code message}, read by the SAAJ of the
 * host's SOAP stack) and the context's properties ({@code properties}, such as the request's user name and password).
 */
public class SoapMessageContext extends AbstractMap<String, Object> implements SOAPMessageContext {
    private String message;
    private Map<String, Object> properties = new HashMap<>();
    private transient SOAPMessage parsed;

    @Override
    public Set<Entry<String, Object>> entrySet() {
        return properties.entrySet();
    }

    @Override
    public Object put(String key, Object value) {
        return properties.put(key, value);
    }

    @Override
    public SOAPMessage getMessage() {
        if (parsed == null && message != null)
            try {
                parsed = new org.apache.axis.soap.MessageFactoryImpl().createMessage(null, new ByteArrayInputStream(message.getBytes(StandardCharsets.UTF_8)));
            } catch (java.io.IOException | SOAPException e) {
                throw new WebServiceException(e);
            }
        return parsed;
    }

    @Override
    public void setMessage(SOAPMessage message) {
        parsed = message;
    }

    /** The message's header elements of that name (as SAAJ elements). */
    @Override
    public Object[] getHeaders(QName header, JAXBContext context, boolean allRoles) {
        List<Object> found = new ArrayList<>();
        try {
            SOAPHeader headers = getMessage() == null ? null : getMessage().getSOAPPart().getEnvelope().getHeader();
            if (headers != null)
                for (Iterator<?> it = headers.getChildElements(header); it.hasNext();) found.add(it.next());
        } catch (SOAPException e) {
            throw new WebServiceException(e);
        }
        return found.toArray();
    }

    @Override
    public Set<String> getRoles() {
        return java.util.Collections.emptySet();
    }

    @Override
    public void setScope(String name, Scope scope) {
    }

    @Override
    public Scope getScope(String name) {
        return Scope.APPLICATION;
    }
}
