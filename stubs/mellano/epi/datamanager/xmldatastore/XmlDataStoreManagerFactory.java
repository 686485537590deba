// Stand-in for the host platform's XmlDataStoreManagerFactory; derived from this project's calls.
package mellano.epi.datamanager.xmldatastore;

import mellano.oms.infra.xmldatastore.OmsXmlDataStoreManager;

public class XmlDataStoreManagerFactory {
    public static OmsXmlDataStoreManager get() {
        return mellano.epi.host.Instances.single(OmsXmlDataStoreManager.class);
    }
}
