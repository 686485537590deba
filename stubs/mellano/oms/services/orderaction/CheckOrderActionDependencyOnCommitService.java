// Stand-in for the host platform's CheckOrderActionDependencyOnCommitService; derived from this project's calls.
package mellano.oms.services.orderaction;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

public class CheckOrderActionDependencyOnCommitService {
    public OmOrderAction sourceOrderAction;
    public List<OmOrderAction> targetOrderActions;

    public CheckOrderActionDependencyOnCommitService() {
    }

    /** The order actions that depend on the source one: those built on its product version. */
    protected ErrorCode collectTargetList() {
        mellano.epi.util.params.ListSetHolder dependent = new mellano.epi.util.params.ListSetHolder();
        ErrorCode status = sourceOrderAction.getDependentOrderActions(dependent, new mellano.epi.util.params.BooleanHolder(false));
        targetOrderActions = new ArrayList<OmOrderAction>(dependent.value);
        return status;
    }

    /** Collects the target order actions; they are the resolved list. */
    public ErrorCode execute() {
        ErrorCode errorCode = collectTargetList();
        resolvedList = targetOrderActions;
        return errorCode;
    }

    private List resolvedList;

    public List getResolvedList() {
        return resolvedList;
    }

    public void setSourceOrderAction(OmOrderAction arg0) {
        sourceOrderAction = arg0;
    }
}
