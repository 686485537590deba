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

    private String releasedUnder;
    private String proposedUnder;

    /** The activity name the last run released resources under. */
    public String getReleasedUnder() {
        return releasedUnder;
    }

    /** The activity name the last run proposed resources under. */
    public String getProposedUnder() {
        return proposedUnder;
    }

    protected String getActivityNameForUnlock() {
        return null;
    }

    /** Releases the resources listed for release and proposes new ones; the resource system answers nothing here. */
    protected ErrorCode executeImpl() {
        releasedUnder = getActivityNameForUnlock();
        proposedUnder = getActivityNameForPropose();
        return ErrorCode.successCN;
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
