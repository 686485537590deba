// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.RunProductInheritance.orderAction; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.infra.domains.ActionTypeTP;

public class RunProductInheritance_orderAction {
    private ActionTypeTP.ActionType orderTypeName;

    public ActionTypeTP.ActionType getorderTypeName() {
        return orderTypeName;
    }
}
