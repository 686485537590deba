// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.RequestOrderFulfillment.productsConfigurationDiff; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.oms.oem.OmOrderAction;
import mellano.oms.osproduct.ProductDiff;

public class ProductsConfigurationDiff {
    public ProductDiff get(OmOrderAction arg0) {
        return null;
    }
}
