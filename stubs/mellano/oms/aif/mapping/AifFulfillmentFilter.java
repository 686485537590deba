// Stand-in for the host platform's AifFulfillmentFilter; derived from this project's calls.
package mellano.oms.aif.mapping;

import com.mellano.informationmodel.commonbusinessentities.location.GeographicAddress;
import com.mellano.informationmodel.customerdomain.customerorder.ProductActionType;
import com.mellano.informationmodel.productdomain.product.Product;
import mellano.oms.apcore.ApItem;
import mellano.oms.osproduct.ApTech;

public class AifFulfillmentFilter {
    public AifFulfillmentFilter() {
    }

    public static Product apItemToProduct(ApTech arg0) {
        return null;
    }

    public static GeographicAddress getGeographicAddress(ApItem arg0) {
        return null;
    }

    public static ProductActionType getProductActionType(ApItem arg0) {
        return null;
    }
}
