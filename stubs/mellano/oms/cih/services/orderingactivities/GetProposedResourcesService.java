// Stand-in for the host platform's GetProposedResourcesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesOutput;
import com.mellano.cih.services.orderingactivities.lib.LogicalResource;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.OssInterface;

/**
 * Proposes resources: unlocks those listed for release, asks the resource system for available ones of the type,
 * category and pattern asked (the project's hook adjusts the request), and locks those it answers; they are the output.
 */
public class GetProposedResourcesService extends CihStatelessServiceBase {
    public boolean IsExternal;
    private GetProposedResourcesInput getProposedResourcesInput;
    private GetProposedResourcesOutput proposedResourcesOutput;
    private final List<DispResource> proposed = new ArrayList<>();

    public GetProposedResourcesService() {
    }

    protected String getActivityNameForUnlock() {
        return null;
    }

    protected String getActivityNameForPropose() {
        return ResourceActivityNameTP.LO.getDecode(IlSession.getSession().getLocale());
    }

    protected void preGetAvailableResourcesHook(SnCriteria criteria, DispResource resource) {
    }

    protected ErrorCode executeImpl() throws com.mellano.cih.exception.CihBaseException {
        GetProposedResourcesInput in = getProposedResourcesInput;
        OssInterface oss = OssInterface.getOssInstance();
        List<DispResource> release = new ArrayList<>();
        if (in.getProposedResourcesListForRelease() != null)
            for (LogicalResource each : in.getProposedResourcesListForRelease())
                release.add(resource(each.getResourceType(), each.getResourceValue(), getActivityNameForUnlock()));
        if (!release.isEmpty() && oss.handleResources(release, false) != ErrorCode.successCN) return ErrorCode.errorCN;
        SnCriteria criteria = (SnCriteria) Factory.CreateAnon(SnCriteria.class);
        criteria.setCategory(in.getCategory());
        criteria.setPageSize(in.getNumberOfProposedResources());
        DispResource asked = resource(in.getResourceType(), in.getPattern(), null);
        preGetAvailableResourcesHook(criteria, asked);
        proposed.clear();
        OmOrderAction oa = in.getOrderActionID() == null ? null : OmOrderAction.getOrderActionByUnitId(EntityIDBaseAssist.getOMSMasterId(in.getOrderActionID()));
        oss.getAvailableResources(oa, criteria, asked, proposed);
        for (DispResource each : proposed) each.setactivityName(getActivityNameForPropose());
        return proposed.isEmpty() ? ErrorCode.successCN : oss.handleResources(new ArrayList<>(proposed), false);
    }

    private static DispResource resource(Object type, String value, String activity) {
        DispResource resource = (DispResource) Factory.CreateAnon(DispResource.class);
        resource.setexternalType(type);
        resource.setvalueVal(value);
        resource.setactivityName(activity);
        return resource;
    }

    public GetProposedResourcesInput getProposedResourcesInput() {
        return getProposedResourcesInput;
    }

    public GetProposedResourcesOutput getProposedResourcesOutput() {
        return proposedResourcesOutput;
    }

    public GetProposedResourcesOutput getGetProposedResourcesOutput() {
        return proposedResourcesOutput;
    }

    protected void inputMapping() throws com.mellano.cih.exception.CihBaseException {
    }

    /** The proposed resources: their types and values. */
    protected Object outputMapping() throws com.mellano.cih.exception.CihBaseException {
        LogicalResource[] resources = new LogicalResource[proposed.size()];
        for (int i = 0; i < resources.length; i++) {
            resources[i] = new LogicalResource();
            resources[i].setResourceType(String.valueOf(proposed.get(i).getexternalType()));
            resources[i].setResourceValue(proposed.get(i).getvalueVal());
        }
        proposedResourcesOutput = new GetProposedResourcesOutput();
        proposedResourcesOutput.setResources(resources);
        return proposedResourcesOutput;
    }

    public GetProposedResourcesInput getGetProposedResourcesInput() {
        return getProposedResourcesInput;
    }

    public void setGetProposedResourcesInput(GetProposedResourcesInput arg0) {
        getProposedResourcesInput = arg0;
    }
}
