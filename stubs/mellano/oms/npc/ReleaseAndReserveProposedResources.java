// Stand-in for the host platform's ReleaseAndReserveProposedResources; derived from this project's calls.
package mellano.oms.npc;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.osact.resource.DispResource;

/**
 * The host's release and reservation of the proposed resources over the project's HandleProductResourcesBase: finds the
 * resources under the main node, offers each component to the release hook, filters them and hands them to the
 * resource interface.
 */
public class ReleaseAndReserveProposedResources extends HandleProductResourcesBase {
    private boolean resourceReserved;
    private boolean saveMode;
    private List resourceListToRelease;

    public ReleaseAndReserveProposedResources() {
    }

    public ErrorCode execute() {
        List<ResourceComponentInfo> found = new ArrayList<ResourceComponentInfo>();
        if (mainNode != null && mainNode.getAllChildren() != null)
            for (Object child : mainNode.getAllChildren())
                if (child instanceof NPCComponentNode) findResources((NPCComponentNode) child, found, true);
        List<ResourceComponentInfo> toHandle = new ArrayList<ResourceComponentInfo>();
        for (ResourceComponentInfo component : found)
            if (!releaseResourcesHook(component)) toHandle.add(component);
        List<DispResource> resources = filterResources(toHandle);
        if (resources == null || resources.isEmpty()) return ErrorCode.successCN;
        ErrorCode status = callResourcesInterface(resources, !saveMode);
        resourceReserved = status == ErrorCode.successCN;
        return status;
    }

    /** The resources of the components, as the resource interface takes them. */
    protected List<DispResource> filterResources(List<ResourceComponentInfo> components) {
        return new ArrayList<DispResource>();
    }

    public boolean isResourceReserved() {
        return resourceReserved;
    }

    /** True when the component's resources are released here and need no further handling. */
    public boolean releaseResourcesHook(ResourceComponentInfo component) {
        return false;
    }

    public void setResourceListToRelease(List resources) {
        this.resourceListToRelease = resources;
    }

    public void setSaveMode(boolean saveMode) {
        this.saveMode = saveMode;
    }
}
