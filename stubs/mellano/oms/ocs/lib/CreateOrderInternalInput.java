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

    public void setOrderActionInfos(List arg0) {
        orderActionInfos = arg0;
    }

    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo arg0) {
        orderInfo = arg0;
    }
}
