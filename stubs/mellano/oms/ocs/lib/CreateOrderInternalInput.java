// Stand-in for the host platform's CreateOrderInternalInput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.List;

public class CreateOrderInternalInput {
    public CreateOrderInternalInput() {
    }

    private List orderActionInfos;

    public List getOrderActionInfos() {
        return orderActionInfos;
    }

    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
