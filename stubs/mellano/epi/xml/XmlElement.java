// Stand-in for the host platform's XmlElement; derived from this project's calls.
package mellano.epi.xml;

import java.util.Map;
import mellano.oms.omsinterface.DynamicProperty;

public class XmlElement extends DynamicProperty {
    public Map getAttributes() throws IllegalValueException {
        return null;
    }

    public Map getElements() throws IllegalValueException {
        return null;
    }

    public Grammar getGrammar() {
        return null;
    }

    public void putElement(String arg0, Object arg1) {
    }
}
