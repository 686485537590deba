// Stand-in for the host platform's ValidateCancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import java.util.List;
import java.util.Map;

public class ValidateCancelOrderService {
    public ValidateCancelOrderService() {
    }

    public List getOfferInfos() {
        return null;
    }

    public List getOrderActionInfos() {
        return null;
    }

    public List getOrderInfos() {
        return null;
    }

    public Map getValidOrderActions() {
        return null;
    }
}
