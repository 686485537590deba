// Stand-in for the host platform's GetProposedResourcesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import mellano.oms.infra.ErrorCode;

public class GetProposedResourcesService extends CihStatelessServiceBase {
    public boolean IsExternal;

    public GetProposedResourcesService() {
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

    private GetProposedResourcesInput getProposedResourcesInput;

    public GetProposedResourcesInput getGetProposedResourcesInput() {
        return getProposedResourcesInput;
    }

    public void setGetProposedResourcesInput(GetProposedResourcesInput arg0) {
        getProposedResourcesInput = arg0;
    }

}
