// Stand-in for the host platform's MappingContext; derived from this project's calls.
package mellano.epi.datamanager.xmldatastore;

public class MappingContext {
}
