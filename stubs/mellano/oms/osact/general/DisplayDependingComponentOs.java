// Stand-in for the host platform's DisplayDependingComponentOs; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.oms.apcore.ApDependencySolution;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.osproduct.ResolveServiceOs;

public class DisplayDependingComponentOs {
    public DisplayDependingComponentOs() {
    }

    /** A dependency remains while the depending item stays active (its final status). */
    public Boolean checkIfDependencyExist() {
        return dependingItemVal != null && dependingItemVal.getFinalStatusVal() == mellano.oms.infra.domains.APStatusTP.AC;
    }

    protected void formatDDC(ApItem arg0, ApItem arg1, ErrorCodeHolder arg2) {
    }

    private ApItem dependingItemVal;

    public ApItem getDependingItemVal() {
        return dependingItemVal;
    }

    private ApDependencySolution proposedSolutionVal;

    public ApDependencySolution getProposedSolutionVal() {
        return proposedSolutionVal;
    }

    private RemovalOrderAction removalOrderAction;

    public RemovalOrderAction getRemovalOrderAction() {
        return removalOrderAction;
    }

    private ResolveServiceOs resolveService;

    public ResolveServiceOs getresolveService() {
        return resolveService;
    }

    private boolean allowContinueVal;

    public void setAllowContinueVal(boolean arg0) {
        allowContinueVal = arg0;
    }

    private boolean isMandatoryRelationVal;

    public void setIsMandatoryRelationVal(boolean arg0) {
        isMandatoryRelationVal = arg0;
    }

    private boolean isEnabledAllowContinue;

    public void setisEnabledAllowContinue(boolean arg0) {
        isEnabledAllowContinue = arg0;
    }
}
