// Stand-in for the host platform's GetProposedResourcesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import mellano.oms.infra.ErrorCode;

public class GetProposedResourcesService {
    public boolean IsExternal;

    public GetProposedResourcesService() {
    }

    public void execute() {
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    private String activityNameForPropose;

    protected String getActivityNameForPropose() {
        return activityNameForPropose;
    }

    private ProposedResourcesInput proposedResourcesInput;

    public ProposedResourcesInput getProposedResourcesInput() {
        return proposedResourcesInput;
    }

    private GetProposedResourcesOutput proposedResourcesOutput;

    public GetProposedResourcesOutput getProposedResourcesOutput() {
        return proposedResourcesOutput;
    }

    protected void inputMapping() {
    }

    protected Object outputMapping() {
        return null;
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setGetProposedResourcesInput(GetProposedResourcesInput arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }
}
