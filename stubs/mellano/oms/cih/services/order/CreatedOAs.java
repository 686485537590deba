// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.StartOrderService.createdOAs; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.oem.OmOrderAction;

public class CreatedOAs {
    public <T extends OmOrderAction> T get(int arg0) {
        return null;
    }

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }
}
