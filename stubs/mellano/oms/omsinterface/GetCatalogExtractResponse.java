// Stand-in for the host platform's GetCatalogExtractResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetCatalogExtractResponse {
    private TypedCollection<CatalogItem> catalogItem = new TypedCollection<>();

    public TypedCollection<CatalogItem> getCatalogItem() {
        return catalogItem;
    }
}
