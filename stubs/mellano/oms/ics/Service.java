// Stand-in for the host platform's Service; derived from this project's calls.
package mellano.oms.ics;

import java.util.List;
import mellano.epi.xml.IllegalValueException;

public class Service {
    public void addAll(List arg0) {
    }

    public String getName() {
        return null;
    }

    public OrderActionRequestElement getOrderActionRequestElement(Object arg0) throws IllegalValueException {
        return null;
    }

    public XmlStore getXmlStore() {
        return null;
    }
}
