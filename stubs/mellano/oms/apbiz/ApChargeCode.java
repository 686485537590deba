// Stand-in for the host platform's ApChargeCode; derived from this project's calls.
package mellano.oms.apbiz;

import java.util.List;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.pc.ProductOfferDefinition;

public class ApChargeCode extends FutureRequest {
    public List calculateBillingParameters() {
        return null;
    }

    public ProductOfferDefinition getCatalogItem() {
        return null;
    }

    public ChargeEventVal getChargeEventVal() {
        return null;
    }

    public String getVersionIdVal() {
        return null;
    }
}
