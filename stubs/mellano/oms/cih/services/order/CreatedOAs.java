// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.StartOrderService.createdOAs; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.oem.OmOrderAction;

/** The order actions a start of order created. */
public class CreatedOAs extends java.util.ArrayList<OmOrderAction> {
}
