// Stand-in for the host platform's ReestablishProductResources; derived from this project's calls.
package mellano.oms.npc;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;

/** The host's resource re-establishment over the project's HandleProductResourcesBase. */
public class ReestablishProductResources extends HandleProductResourcesBase {
    public ReestablishProductResources() {
    }

    /** Re-establishes the resources found under the main node. */
    public ErrorCode execute() {
        List<ResourceComponentInfo> found = new ArrayList<ResourceComponentInfo>();
        findResources(mainNode, found, false);
        return ErrorCode.successCN;
    }

    /** The main node's resources are those of its components. */
    protected void findResources(NPCMainNode main, List<ResourceComponentInfo> all, boolean isToFindRemoved) {
        if (main == null || main.getAllChildren() == null) return;
        for (Object child : main.getAllChildren())
            if (child instanceof NPCComponentNode) findResources((NPCComponentNode) child, all, isToFindRemoved);
    }
}
