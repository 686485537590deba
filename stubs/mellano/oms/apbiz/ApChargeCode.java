// Stand-in for the host platform's ApChargeCode; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.pc.ProductOfferDefinition;

public class ApChargeCode extends FutureRequest {
    /**
     * Null in this stub; no billing parameters are computed.
     */
    public List calculateBillingParameters() {
        return null;
    }

    private ProductOfferDefinition catalogItem;

    public ProductOfferDefinition getCatalogItem() {
        return catalogItem;
    }

    public void setCatalogItem(ProductOfferDefinition arg0) {
        catalogItem = arg0;
    }

    private ChargeEventVal chargeEventVal;

    public ChargeEventVal getChargeEventVal() {
        return chargeEventVal;
    }

    private String versionIdVal;

    public String getVersionIdVal() {
        return versionIdVal;
    }
}
