// Stand-in for the host platform's ReleaseAndReserveProposedResources; derived from this project's calls.
package mellano.oms.npc;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ResourceActivityNameTP;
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

    /**
     * The resources of the components (not removed) as the resource interface takes them: a proposed value other than
     * the one the component's item holds is reserved (RS), the item's former value released (RE).
     */
    protected List<DispResource> filterResources(List<ResourceComponentInfo> components) {
        List<DispResource> resources = new ArrayList<DispResource>();
        for (ResourceComponentInfo component : components) {
            if (component.getResourceComp().isRemoved()) continue;
            for (ResourceAttributeInfo attribute : component.getResourceAttributes()) {
                String proposed = attribute.getResourceAttr().getSelectedValue();
                String held = component.getResourceComp().getItemVal() == null ? null
                        : component.getResourceComp().getItemVal().getAttribute(attribute.getResourceAttr().getPcItemProperty().getPropertyName());
                if (proposed != null && !proposed.isEmpty() && !proposed.equals(held))
                    resources.add(resource(ResourceActivityNameTP.RS, attribute.getResourceType(), proposed));
                if (held != null && !held.isEmpty() && !held.equals(proposed))
                    resources.add(resource(ResourceActivityNameTP.RE, attribute.getResourceType(), held));
            }
        }
        return resources;
    }

    private static DispResource resource(ResourceActivityNameTP.ResourceActivityName activity, String type, String value) {
        DispResource resource = mellano.epi.host.Instances.create(DispResource.class);
        resource.setactivityName(activity.getDecode(null));
        resource.setexternalType(type);
        resource.setvalueVal(value);
        return resource;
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
