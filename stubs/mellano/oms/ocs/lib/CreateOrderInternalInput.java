// Stand-in for the host platform's CreateOrderInternalInput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.List;

public class CreateOrderInternalInput {
    public CreateOrderInternalInput() {
    }

    public List getOrderActionInfos() {
        return null;
    }

    public OrderInfo getOrderInfo() {
        return null;
    }
}
