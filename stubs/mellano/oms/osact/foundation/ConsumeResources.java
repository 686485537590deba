// Stand-in for the host platform's ConsumeResources; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.ofc.process.AbstractActivity;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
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

    public ErrorCode run(BooleanHolder arg0, ActivityCompletionStatusHolder arg1) {
        return null;
    }
}
