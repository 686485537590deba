// Stand-in for the host platform's GetCatalogExtractResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetCatalogExtractResponse {
    private final Object delegate;

    public GetCatalogExtractResponse(mellano.oms.omsinterface.GetCatalogExtractResponse arg0) {
        delegate = arg0;
    }
}
