// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.services.ConsumeProductResources.manageProductResourcesService; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class ManageProductResourcesService {
    public <T extends OmOrderAction> T getOa() {
        return null;
    }

    public List getResourcesToHandle() {
        return null;
    }
}
