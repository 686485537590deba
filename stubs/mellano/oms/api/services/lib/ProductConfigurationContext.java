// Stand-in for the host platform's ProductConfigurationContext; derived from this project's calls.
package mellano.oms.api.services.lib;

public class ProductConfigurationContext {
    public Object isQuotationRequired() {
        return null;
    }
}
