// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.CreateOrderService.getInput(...); derived from this project's calls.
package mellano.oms.cih.services.order;

import com.mellano.cih.services.orderaction.lib.OrderActionData;
import java.util.List;

public class Input {
    public Input_getOrder getOrder() {
        return null;
    }

    public OrderActionData[] getOrderActions() {
        return null;
    }
}
