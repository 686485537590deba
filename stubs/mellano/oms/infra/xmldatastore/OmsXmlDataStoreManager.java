// Stand-in for the host platform's OmsXmlDataStoreManager; derived from this project's calls.
package mellano.oms.infra.xmldatastore;

import java.util.List;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManager;
import mellano.oms.omsinterface.ProductTransformationRequest;

public class OmsXmlDataStoreManager extends XmlDataStoreManager {
    public Object fillXmlElements(List arg0, Class arg1) {
        return null;
    }

    public String generateSubXml(ProductTransformationRequest arg0, boolean arg1) {
        return null;
    }

    public List map(Object arg0, Class arg1, Direction arg2) {
        return null;
    }

    public mellano.oms.omsinterface._Interface parseXml(String arg0, boolean arg1, boolean arg2) {
        return null;
    }
}
