// Stand-in for the host platform's MappingContext; derived from this project's calls.
package mellano.oms.ics;

public class MappingContext extends mellano.epi.datamanager.xmldatastore.XmlMappingContext {
    private Service service;

    public Service getService() {
        return service;
    }
}
