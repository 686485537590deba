// Stand-in for the host platform's XmlElement; derived from this project's calls.
package mellano.epi.xml;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element of the host's XML binding. Its attributes are the text values it holds, its child elements the other
 * values (elements, lists of elements) and those put in it; each by its name, as a name and value pair.
 */
public class XmlElement implements java.io.Serializable {
    public Map getAttributes() throws IllegalValueException {
        return values(true);
    }

    private Map elements = new java.util.LinkedHashMap();

    @SuppressWarnings("unchecked")
    public Map getElements() throws IllegalValueException {
        Map<String, NameValuePair> all = values(false);
        if (elements != null)
        for (Object e : elements.entrySet()) {
            Map.Entry<?, ?> put = (Map.Entry<?, ?>) e;
            all.put(put.getKey().toString(), new NameValuePair(put.getKey().toString(), put.getValue()));
        }
        return all;
    }

    /** The values of the element's own fields (those of its types below this one): the text ones or the others. */
    private Map<String, NameValuePair> values(boolean text) {
        Map<String, NameValuePair> found = new LinkedHashMap<>();
        for (Class<?> c = getClass(); c != null && c != XmlElement.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                try {
                    f.setAccessible(true);
                    Object value = f.get(this);
                    boolean isText = value instanceof String;
                    if (value != null && isText == text && !found.containsKey(f.getName())) found.put(f.getName(), new NameValuePair(f.getName(), value));
                } catch (IllegalAccessException | RuntimeException e) {
                    // not readable: not a value of the element
                }
            }
        return found;
    }

    private Grammar grammar;

    public Grammar getGrammar() {
        return grammar;
    }

    /** Keeps the child element under its name, in order. */
    @SuppressWarnings("unchecked")
    public void putElement(String arg0, Object arg1) {
        if (elements == null) elements = new LinkedHashMap();
        elements.put(arg0, arg1);
    }
}
