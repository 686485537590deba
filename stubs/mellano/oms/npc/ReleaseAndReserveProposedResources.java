// Stand-in for the host platform's ReleaseAndReserveProposedResources; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.infra.ErrorCode;

public class ReleaseAndReserveProposedResources {
    public ReleaseAndReserveProposedResources_mainNode mainNode;

    public ReleaseAndReserveProposedResources() {
    }

    public ErrorCode execute() {
        return null;
    }

    protected List filterResources(List arg0) {
        return null;
    }

    private boolean resourceReserved;

    public boolean isResourceReserved() {
        return resourceReserved;
    }

    public boolean releaseResourcesHook(Object arg0) {
        return false;
    }

    public void setMainNode(NPCMainNode arg0) {
    }

    public void setResourceListToRelease(List arg0) {
    }

    public void setResourceTypesToHandle(List arg0) {
    }

    public void setSaveMode(boolean arg0) {
    }
}
