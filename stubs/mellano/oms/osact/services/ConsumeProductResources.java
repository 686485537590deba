// Stand-in for the host platform's ConsumeProductResources; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.infra.ErrorCode;

public class ConsumeProductResources {
    public ManageProductResourcesService manageProductResourcesService;

    public ConsumeProductResources() {
    }

    protected void convertToDispResource(List<ApResourceAttrInfo> arg0) {
    }

    /** Hands the order action's resources to the resource system, which (outside) answers nothing. */
    public ErrorCode execute() {
        return ErrorCode.successCN;
    }

    private ManageProductResources hostManageProductResourcesService;

    public void setManageProductResourcesService(ManageProductResources arg0) {
        hostManageProductResourcesService = arg0;
    }
}
