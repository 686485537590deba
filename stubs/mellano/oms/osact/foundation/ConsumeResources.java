// Stand-in for the host platform's ConsumeResources; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.ofc.process.AbstractActivity;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osact.services.ConsumeProductResources;
import mellano.oms.osact.services.ManageProductResources;
import mellano.oms.osact.services.UpdateResourceHierarchies;

public class ConsumeResources extends AbstractActivity {
    public ConsumeProductResources consumeService;
    public ManageProductResources manageProductResourcesService;
    public UpdateResourceHierarchies updateResourceHierarchiesService;

    public ConsumeResources() {
    }

    private Object resourcesTypesToHandle;

    public Object getResourcesTypesToHandle() {
        return resourcesTypesToHandle;
    }

    /**
     * Consumes the resources of the order action's product, then updates the resource hierarchies: the activity completes
     * with Success, or with Referral when a resource value is missing.
     */
    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        manageProductResourcesService = (ManageProductResources) mellano.oms.infra.Factory.CreateAnon(ManageProductResources.class);
        manageProductResourcesService.setOa(getorderActionRef());
        manageProductResourcesService.setResourceTypesToHandle(getResourcesTypesToHandle());
        consumeService = (ConsumeProductResources) mellano.oms.infra.Factory.CreateAnon(ConsumeProductResources.class);
        consumeService.setManageProductResourcesService(manageProductResourcesService);
        ErrorCode status = consumeService.execute();
        if (manageProductResourcesService.isResourceValueMissing()) {
            arg1.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Referral;
            arg0.value = true;
            return ErrorCode.successCN;
        }
        if (status != ErrorCode.successCN) return status;
        updateResourceHierarchiesService = (UpdateResourceHierarchies) mellano.oms.infra.Factory.CreateAnon(UpdateResourceHierarchies.class);
        updateResourceHierarchiesService.setManageProductResourcesService(manageProductResourcesService);
        status = updateResourceHierarchiesService.execute();
        if (status == ErrorCode.successCN) {
            arg1.value = mellano.oms.infra.domains.ActivityCompletionStatusTP.Success;
            arg0.value = true;
        }
        return status;
    }
}
