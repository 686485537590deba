// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.services.orderaction.CheckOrderActionDependencyOnCommitService.targetOrderActions; derived from this project's calls.
package mellano.oms.services.orderaction;

import java.util.Iterator;

public class TargetOrderActions {
    public Iterator iterator() {
        return null;
    }
}
