// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.services.ConsumeProductResources.manageProductResourcesService; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class ManageProductResourcesService {
    private OmOrderAction oa;

    public <T extends OmOrderAction> T getOa() {
        return (T) oa;
    }

    private List resourcesToHandle;

    public List getResourcesToHandle() {
        return resourcesToHandle;
    }
}
