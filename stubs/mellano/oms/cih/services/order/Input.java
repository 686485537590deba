// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.CreateOrderService.getInput(...); derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.orderaction.lib.OrderActionData;
import java.util.List;

public class Input {
    private Input_getOrder order;

    public Input_getOrder getOrder() {
        return order;
    }

    private OrderActionData[] orderActions;

    public OrderActionData[] getOrderActions() {
        return orderActions;
    }
}
