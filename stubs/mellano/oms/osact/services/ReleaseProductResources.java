// Stand-in for the host platform's ReleaseProductResources; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.infra.ErrorCode;

public class ReleaseProductResources {
    public ManageProductResources manageProductResourcesService;

    public ReleaseProductResources() {
    }

    public ErrorCode execute() {
        return null;
    }

    public void filterResourcesForReestablish(List arg0) {
    }

    protected List findResourcesForCancel() {
        return null;
    }

    protected List findResourcesFromChanges() {
        return null;
    }

    private boolean releaseDueToCancel;

    public boolean isReleaseDueToCancel() {
        return releaseDueToCancel;
    }

    public void setManageProductResourcesService(ManageProductResources arg0) {
        this.manageProductResourcesService = arg0;
    }
}
