// Stand-in for the host platform's GetCatalogExtractRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetCatalogExtractRequest {
    private Object delegate;

    public Object _getDelegateGetCatalogExtractRequest() {
        return delegate;
    }
}
