// Stand-in for the host platform's ServiceObjectExtractor; derived from this project's calls.
package mellano.oms.connector;

public class ServiceObjectExtractor implements ServiceResponseExtractor {
    public ServiceObjectExtractor() {
    }
}
