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

    /** The order actions that wait on the source one; the stand-in's host holds none. */
    protected ErrorCode collectTargetList() {
        targetOrderActions = new ArrayList<OmOrderAction>();
        return ErrorCode.successCN;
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
