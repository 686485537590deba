// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.DynamicProduct.getProductDefinition(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class ProductDefinitionResult {
    private CatalogItem catalogItem;

    public CatalogItem getCatalogItem() {
        return catalogItem;
    }
}
