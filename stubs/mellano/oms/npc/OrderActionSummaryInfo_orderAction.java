// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.OrderActionSummaryInfo.orderAction; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.oem.OmOrderAction;

public class OrderActionSummaryInfo_orderAction extends OmOrderAction {
}
