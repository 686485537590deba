// Stand-in for the host platform's CheckOrderActionDependencyOnCommitService; derived from this project's calls.
package mellano.oms.services.orderaction;

import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrderAction;

public class CheckOrderActionDependencyOnCommitService {
    public SourceOrderAction sourceOrderAction;
    public TargetOrderActions targetOrderActions;

    public CheckOrderActionDependencyOnCommitService() {
    }

    protected ErrorCode collectTargetList() {
        return null;
    }

    public ErrorCode execute() {
        return null;
    }

    private List resolvedList;

    public List getResolvedList() {
        return resolvedList;
    }

    public void setSourceOrderAction(OmOrderAction arg0) {
    }
}
