// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getRootOffer(...); derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.omsinterface.CatalogItem;

public class RootOffer {
    private CatalogItem catalogItem;

    public CatalogItem getCatalogItem() {
        return catalogItem;
    }
}
