// Stand-in for the host platform's XmlDataStoreManager; derived from this project's calls.
package mellano.epi.datamanager.xmldatastore;

import java.io.Serializable;
import java.util.List;
import mellano.epi.xml.XmlElement;

public class XmlDataStoreManager {
    public Serializable writeInterface(List arg0, XmlInterface arg1) {
        return null;
    }

    /**
     * The element as XML: an element object writes its child elements in order (Interface for _Interface), any other
     * object its fields that hold a value, a domain value its code.
     */
    public String writeXml(XmlElement arg0, boolean arg1) {
        StringBuilder xml = new StringBuilder();
        write(xml, arg0.getClass().getSimpleName().replaceFirst("^_", ""), arg0);
        return xml.toString();
    }

    private static void write(StringBuilder xml, String name, Object value) {
        if (value == null) return;
        if (value.getClass().isArray()) {
            for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) write(xml, name, java.lang.reflect.Array.get(value, i));
            return;
        }
        if (value instanceof java.util.Collection) {
            for (Object item : (java.util.Collection<?>) value) write(xml, name, item);
            return;
        }
        xml.append('<').append(name).append('>');
        Object code = value instanceof CharSequence || value instanceof Number || value instanceof Boolean ? null : mellano.epi.host.DomainValues.codeOf(value);
        if (value instanceof XmlElement) {
            try {
                for (Object e : value == null ? java.util.Collections.emptySet() : ((XmlElement) value).getElements().values())
                    write(xml, ((mellano.epi.xml.NameValuePair) e).getName(), ((mellano.epi.xml.NameValuePair) e).getValue());
            } catch (mellano.epi.xml.IllegalValueException e) {
                throw new IllegalStateException(e);
            }
        } else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof Character
                || value instanceof java.util.Date || code != null) {
            String text = String.valueOf(code != null ? code : value);
            xml.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        } else {
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass())
                for (java.lang.reflect.Field f : c.getDeclaredFields())
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.isSynthetic())
                        try {
                            f.setAccessible(true);
                            write(xml, f.getName().replaceFirst("^host", ""), f.get(value));
                        } catch (ReflectiveOperationException | RuntimeException e) {
                            // not readable: left out
                        }
        }
        xml.append("</").append(name).append('>');
    }
}
