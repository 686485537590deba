// Stand-in for the host platform's HandleDistribution; derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class HandleDistribution {
    public HandleDistribution() {
    }

    public void setDistribution(List<OmOrderAction> arg0, List<ImplementedProduct> arg1) {
    }
}
