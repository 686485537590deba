// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.GetProposedResourcesService.getProposedResourcesInput(...); derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;

public class ProposedResourcesInput {
    private LogicalResource[] proposedResourcesListForRelease;

    public Object getActivityForResourceX9() {
        return null;
    }

    public String getCategory() {
        return null;
    }

    public OrderActionID getOrderActionID() {
        return null;
    }

    public String getPattern() {
        return null;
    }

    public LogicalResource[] getProposedResourcesListForRelease() {
        return proposedResourcesListForRelease;
    }

    public Object getResourceType() {
        return null;
    }

    public void setProposedResourcesListForRelease(LogicalResource[] arg0) {
        proposedResourcesListForRelease = arg0;
    }
}
