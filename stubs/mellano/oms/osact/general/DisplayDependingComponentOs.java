// Stand-in for the host platform's DisplayDependingComponentOs; derived from this project's calls.
package mellano.oms.osact.general;

import mellano.oms.apcore.ApDependencySolution;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.osproduct.ResolveServiceOs;

public class DisplayDependingComponentOs {
    public DisplayDependingComponentOs() {
    }

    public Boolean checkIfDependencyExist() {
        return null;
    }

    protected void formatDDC(ApItem arg0, ApItem arg1, ErrorCodeHolder arg2) {
    }

    public DependingItemValResult getDependingItemVal() {
        return null;
    }

    public ApDependencySolution getProposedSolutionVal() {
        return null;
    }

    public RemovalOrderAction getRemovalOrderAction() {
        return null;
    }

    public ResolveServiceOs getresolveService() {
        return null;
    }

    public void setAllowContinueVal(boolean arg0) {
    }

    public void setIsMandatoryRelationVal(boolean arg0) {
    }

    public void setisEnabledAllowContinue(boolean arg0) {
    }
}
