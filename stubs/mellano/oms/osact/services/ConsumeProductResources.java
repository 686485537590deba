// Stand-in for the host platform's ConsumeProductResources; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.osmediation.OssInterface;

/** Consumes the resources of an order action's items: collects them, converts them and hands them to the resource system. */
public class ConsumeProductResources {
    public ManageProductResources manageProductResourcesService;

    public ConsumeProductResources() {
    }

    /** Each resource becomes the host's request for it among the resources to handle. */
    protected void convertToDispResource(List<ApResourceAttrInfo> arg0) {
        for (ApResourceAttrInfo info : arg0) manageProductResourcesService.resourcesToHandle.add(ManageProductResources.dispResource(info));
    }

    /** A resource without a value stops the consumption (the service notes it missing); the resource system answers the rest. */
    public ErrorCode execute() {
        List<ApResourceAttrInfo> found = manageProductResourcesService.collectResources(false);
        if (manageProductResourcesService.isResourceValueMissing()) return ErrorCode.successCN;
        convertToDispResource(found);
        return OssInterface.getOssInstance().handleResources(manageProductResourcesService.getResourcesToHandle(), false);
    }

    public void setManageProductResourcesService(ManageProductResources arg0) {
        manageProductResourcesService = arg0;
    }
}
