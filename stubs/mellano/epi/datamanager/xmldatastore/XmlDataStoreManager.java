// Stand-in for the host platform's XmlDataStoreManager; derived from this project's calls.
package mellano.epi.datamanager.xmldatastore;

import java.io.Serializable;
import java.util.List;
import mellano.epi.xml.XmlElement;

public class XmlDataStoreManager {
    public Serializable writeInterface(List arg0, XmlInterface arg1) {
        return null;
    }

    public String writeXml(XmlElement arg0, boolean arg1) {
        return null;
    }
}
