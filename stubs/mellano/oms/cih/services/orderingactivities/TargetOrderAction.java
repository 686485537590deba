// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.NegProd.getTargetOrderAction(...); derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.domains.ActionTypeTP;

public class TargetOrderAction {
    private ActionTypeTP.ActionType orderTypeNameVal;

    public ActionTypeTP.ActionType getOrderTypeNameVal() {
        return orderTypeNameVal;
    }
}
