// Stand-in for the host platform's ChangeMSISDN contract element; derived from this project's calls (by name, in the JMS dispatcher).
package mellano.oms.omsinterface;

import mellano.epi.xml.IllegalValueException;
import mellano.epi.xml.XmlElement;

public class ChangeMSISDN extends XmlElement {
    public ChangeMSISDN() {
    }

    public ChangeMSISDNRequest getChangeMSISDNRequest() {
        try {
            mellano.epi.xml.NameValuePair element = (mellano.epi.xml.NameValuePair) getElements().get("ChangeMSISDNRequest");
            return element == null ? null : (ChangeMSISDNRequest) element.getValue();
        } catch (IllegalValueException e) {
            return null;
        }
    }
}
