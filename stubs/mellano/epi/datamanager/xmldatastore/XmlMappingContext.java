// Stand-in for the host platform's XmlMappingContext; derived from this project's calls.
package mellano.epi.datamanager.xmldatastore;

/** The context of a mapping the host runs: an interface's (InterfaceMappingContext) or an ICS service's. */
public class XmlMappingContext extends MappingContext {
}
