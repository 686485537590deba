// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.NegotiateInstallationAddressEmbedded_getOrderAction.getAPITEM_RELVal(...); derived from this project's calls.
package mellano.oms.osact.general;

import java.util.List;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.omsinterface.CatalogItem;

public class APITEM_RELValResult {
    private CatalogItem catalogItem;

    public CatalogItem getCatalogItem() {
        return catalogItem;
    }

    public ListSet getDominants(TypedList arg0, TypedList arg1, List arg2, Object arg3, Object arg4) {
        return null;
    }

    private Object installationAddressId;

    public Object getinstallationAddressId() {
        return installationAddressId;
    }

    private boolean fictitious;

    public boolean isFictitious() {
        return fictitious;
    }
}
