// Stand-in for the host platform's GetBasicProductDefinitionResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetBasicProductDefinitionResponse {
    private CatalogItem catalogItem;
    private TypedCollection<ItemProperty> itemProperty = new TypedCollection<>();

    public CatalogItem getCatalogItem() {
        return catalogItem;
    }

    public void setCatalogItem(CatalogItem arg0) {
        catalogItem = arg0;
    }

    public TypedCollection<ItemProperty> getItemProperty() {
        return itemProperty;
    }
}
