// Stand-in for the host platform's XmlMappingContext; derived from this project's calls.
package mellano.epi.datamanager.xmldatastore;

import mellano.oms.osmediation.InterfaceMappingContext;

public class XmlMappingContext extends InterfaceMappingContext {
}
