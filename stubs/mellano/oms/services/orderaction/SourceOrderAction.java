// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.services.orderaction.CheckOrderActionDependencyOnCommitService.sourceOrderAction; derived from this project's calls.
package mellano.oms.services.orderaction;

import mellano.oms.infra.domains.ActionTypeTP;

public class SourceOrderAction {
    private ActionTypeTP.ActionType orderTypeNameVal;

    public ActionTypeTP.ActionType getOrderTypeNameVal() {
        return orderTypeNameVal;
    }
}
