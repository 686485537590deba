// Stand-in for the host platform's Service; derived from this project's calls.
package mellano.oms.ics;

import java.util.List;
import mellano.epi.xml.IllegalValueException;

public class Service {
    public void addAll(List arg0) {
    }

    private String name;

    public String getName() {
        return name;
    }

    public OrderActionRequestElement getOrderActionRequestElement(Object arg0) throws IllegalValueException {
        return null;
    }

    private XmlStore xmlStore;

    public XmlStore getXmlStore() {
        return xmlStore;
    }
}
