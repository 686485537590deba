// Stand-in for the host platform's ApOffer; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.APStatusTP;

public class ApOffer extends ApItem {
    private List forcedProducts;

    public List getForcedProducts() {
        return forcedProducts;
    }

    private ListSet products;

    public ListSet getProducts() {
        return products;
    }

    /**
     * Null in this stub; no status is stored.
     */
    public ErrorCode setOfferStatus(APStatusTP.APStatus arg0) {
        return null;
    }
}
