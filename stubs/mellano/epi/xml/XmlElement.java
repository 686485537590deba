// Stand-in for the host platform's XmlElement; derived from this project's calls.
package mellano.epi.xml;

import java.util.Map;
import mellano.oms.omsinterface.DynamicProperty;

public class XmlElement extends DynamicProperty {
    private Map attributes;

    public Map getAttributes() throws IllegalValueException {
        return attributes;
    }

    private Map elements = new java.util.LinkedHashMap();

    public Map getElements() throws IllegalValueException {
        return elements;
    }

    private Grammar grammar;

    public Grammar getGrammar() {
        return grammar;
    }

    /** Keeps the child element under its name, in order. */
    @SuppressWarnings("unchecked")
    public void putElement(String arg0, Object arg1) {
        elements.put(arg0, arg1);
    }
}
