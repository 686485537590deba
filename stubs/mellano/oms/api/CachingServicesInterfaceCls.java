// Stand-in for the host platform's CachingServicesInterfaceCls; derived from this project's calls.
package mellano.oms.api;

public class CachingServicesInterfaceCls {
}
