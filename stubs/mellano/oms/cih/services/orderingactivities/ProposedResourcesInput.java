// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderingactivities.GetProposedResourcesService.getProposedResourcesInput(...); derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;

public class ProposedResourcesInput {
    private LogicalResource[] proposedResourcesListForRelease;

    private Object activityForResourceX9;

    public Object getActivityForResourceX9() {
        return activityForResourceX9;
    }

    private String category;

    public String getCategory() {
        return category;
    }

    private OrderActionID orderActionID;

    public OrderActionID getOrderActionID() {
        return orderActionID;
    }

    private String pattern;

    public String getPattern() {
        return pattern;
    }

    public LogicalResource[] getProposedResourcesListForRelease() {
        return proposedResourcesListForRelease;
    }

    private Object resourceType;

    public Object getResourceType() {
        return resourceType;
    }

    public void setProposedResourcesListForRelease(LogicalResource[] arg0) {
        proposedResourcesListForRelease = arg0;
    }
}
