// Stand-in for the host platform's ValidateProductResourceValues; derived from this project's calls.
package mellano.oms.npc;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;

/** The host's validation of resource values over the project's HandleProductResourcesBase. */
public class ValidateProductResourceValues extends HandleProductResourcesBase {
    public ValidateProductResourceValues() {
    }

    /** Offers each resource attribute found under the main node to the skip hook. */
    public ErrorCode execute() {
        List<ResourceComponentInfo> found = new ArrayList<ResourceComponentInfo>();
        if (mainNode != null && mainNode.getAllChildren() != null)
            for (Object child : mainNode.getAllChildren())
                if (child instanceof NPCComponentNode) findResources((NPCComponentNode) child, found, false);
        for (ResourceComponentInfo component : found)
            for (ResourceAttributeInfo attribute : component.getResourceAttributes())
                skipValidateAttrResourceValueHook(attribute);
        return ErrorCode.successCN;
    }

    protected boolean skipValidateAttrResourceValueHook(ResourceAttributeInfo resAttrInfo) {
        return false;
    }
}
