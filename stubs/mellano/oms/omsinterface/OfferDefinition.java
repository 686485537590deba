// Stand-in for the host platform's OfferDefinition; derived from this project's calls.
package mellano.oms.omsinterface;

public class OfferDefinition {
    public OfferDefinition() {
    }

    private CatalogItem catalogItem;

    public void setCatalogItem(CatalogItem arg0) {
        catalogItem = arg0;
    }
}
