// Stand-in for the host platform's ValidateCancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import java.util.List;
import java.util.Map;

public class ValidateCancelOrderService extends CihStatelessServiceBase {
    public ValidateCancelOrderService() {
    }

    private List offerInfos;

    public List getOfferInfos() {
        return offerInfos;
    }

    private List orderActionInfos;

    public List getOrderActionInfos() {
        return orderActionInfos;
    }

    private List orderInfos;

    public List getOrderInfos() {
        return orderInfos;
    }

    private Map validOrderActions;

    public Map getValidOrderActions() {
        return validOrderActions;
    }
}
