// Stand-in for the host platform's ProductConfigurationContext; derived from this project's calls.
package mellano.oms.api.services.lib;

public class ProductConfigurationContext {
    private Object quotationRequired;

    public Object isQuotationRequired() {
        return quotationRequired;
    }

    public void setQuotationRequired(Object arg0) {
        quotationRequired = arg0;
    }
}
