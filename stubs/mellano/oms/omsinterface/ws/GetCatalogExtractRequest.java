// Stand-in for the host platform's GetCatalogExtractRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetCatalogExtractRequest {
    private mellano.oms.omsinterface.GetCatalogExtractRequest delegate;

    public mellano.oms.omsinterface.GetCatalogExtractRequest _getDelegateGetCatalogExtractRequest() {
        return delegate;
    }
}
