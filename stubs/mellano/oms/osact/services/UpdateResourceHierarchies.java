// Stand-in for the host platform's UpdateResourceHierarchies; derived from this project's calls.
package mellano.oms.osact.services;

import mellano.oms.infra.ErrorCode;

public class UpdateResourceHierarchies {
    public UpdateResourceHierarchies() {
    }

    /** Hands the order action's resources to the resource system, which (outside) answers nothing. */
    public ErrorCode execute() {
        return ErrorCode.successCN;
    }

    private ManageProductResources manageProductResourcesService;

    public void setManageProductResourcesService(ManageProductResources arg0) {
        manageProductResourcesService = arg0;
    }
}
