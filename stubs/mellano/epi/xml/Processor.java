// Stand-in for the host platform's Processor; derived from this project's calls.
package mellano.epi.xml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import javax.xml.parsers.DocumentBuilderFactory;
import mellano.epi.host.Instances;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads an interface or context document into its objects: the root element and each contract element name a class of
 * the interface (Interface is _Interface) or context package; a child element sets the field of that name, else it is
 * put on an element object under its name. No grammar is configured in this host, so nothing is validated.
 */
public class Processor {
    private static final String[] PACKAGES = {"mellano.oms.omsinterface._", "mellano.oms.omscontext.", "mellano.oms.omsinterface."};

    public Processor(boolean arg0) {
    }

    public Object process(InputSource arg0) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(arg0).getDocumentElement();
            Object value = element(root.getTagName());
            if (value == null) throw new IllegalArgumentException("no interface class for " + root.getTagName());
            fill(value, root);
            return value;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read the document", e);
        }
    }

    /** A new object of the class that the element name names, or null. */
    private static Object element(String name) {
        for (String prefix : PACKAGES)
            try {
                return Instances.create(Class.forName(prefix + name));
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        return null;
    }

    private static void fill(Object target, Element element) throws IllegalAccessException {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element child = (Element) n;
            Field field = field(target.getClass(), child.getTagName());
            if (field != null) {
                field.set(target, read(field.getType(), child));
            } else if (target instanceof XmlElement) {
                Object value = element(child.getTagName());
                if (value != null) fill(value, child);
                ((XmlElement) target).putElement(child.getTagName(), value != null ? value : child.getTextContent());
            }
        }
    }

    private static Object read(Class<?> type, Element element) throws IllegalAccessException {
        boolean leaf = true;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) leaf = false;
        if (!leaf) {
            Object value = type == Object.class ? element(element.getTagName()) : Instances.create(type);
            if (value != null) fill(value, element);
            return value;
        }
        String text = element.getTextContent().trim();
        if (type == int.class || type == Integer.class) return Integer.valueOf(text);
        if (type == long.class || type == Long.class) return Long.valueOf(text);
        if (type == double.class || type == Double.class) return Double.valueOf(text);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text);
        return text;
    }

    /** The instance field of that name (or the stand-in's host-prefixed name), in the class or a superclass. */
    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class && c != XmlElement.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers()) && (f.getName().equalsIgnoreCase(name) || f.getName().equalsIgnoreCase("host" + name))) {
                    f.setAccessible(true);
                    return f;
                }
        return null;
    }
}
